/*
 * Models a nested reply: its content, the course_discuss_id it belongs to, a pid, creator and
 * creation time, attached files and images, the posting UserInfo, and both reply_user and
 * replay_user_name. It is the element type of AnswerReplyListResponse.data and of
 * AnswerReplyMapper.reply, so changes here affect both.
 */
package com.quanelin.hxx.wt_response.mapper;

import com.quanelin.hxx.beans.UserInfo;

import java.util.List;

public class AnswerReplyInnerMapper {


    private String content;
    /**
     * course_discuss_comment_like is a wildcard list, so its elements come back untyped and
     * callers must inspect or cast them.
     */
    private List<?> course_discuss_comment_like;
    private String course_discuss_id;
    private String create_id;
    private String create_time;
    private List<FileMapper> file;
    /**
     * id, pid and the other id fields are Strings, so comparisons between them must use equals,
     * not ==.
     */
    private String id;
    private String pid;
    /**
     * replay_user_name and reply_user are spelled differently; keep both as written, since
     * renaming a field changes the key a name-based mapper such as Gson looks for.
     */
    private String replay_user_name;
    private String reply_user;
    private List<ImageMapper> thumb;
    /**
     * user stays null when absent, so reading fields through it needs a null check.
     */
    private UserInfo user;

    public String getContent() {
        return content;
    }

    public List<?> getCourse_discuss_comment_like() {
        return course_discuss_comment_like;
    }

    public String getCourse_discuss_id() {
        return course_discuss_id;
    }

    public String getCreate_id() {
        return create_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<FileMapper> getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getReplay_user_name() {
        return replay_user_name;
    }

    public String getReply_user() {
        return reply_user;
    }

    public List<ImageMapper> getThumb() {
        return thumb;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_discuss_comment_like(List<?> course_discuss_comment_like) {
        this.course_discuss_comment_like = course_discuss_comment_like;
    }

    public void setCourse_discuss_id(String course_discuss_id) {
        this.course_discuss_id = course_discuss_id;
    }

    public void setCreate_id(String create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFile(List<FileMapper> file) {
        this.file = file;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReplay_user_name(String replay_user_name) {
        this.replay_user_name = replay_user_name;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }

    public void setThumb(List<ImageMapper> thumb) {
        this.thumb = thumb;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
