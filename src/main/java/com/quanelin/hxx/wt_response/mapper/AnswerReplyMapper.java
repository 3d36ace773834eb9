/*
 * Models a top-level reply that shares most fields with AnswerReplyInnerMapper, lacks
 * replay_user_name, and adds isparise, praise_count, replay_count and a reply list of
 * AnswerReplyInnerMapper items. As the element type of AnswerDetailResponse.comment it gives a
 * two-level tree: each of these can hold inner replies, while the inner type has no typed reply
 * list of its own.
 */
package com.quanelin.hxx.wt_response.mapper;

import com.quanelin.hxx.beans.UserInfo;

import java.util.List;

public class AnswerReplyMapper {


    private String content;
    private List<?> course_discuss_comment_like;
    private String course_discuss_id;
    private String create_id;
    private String create_time;
    private List<FileMapper> file;
    private String id;
    /**
     * isparise is an int, not a boolean; its allowed values are not checked here and it reads 0
     * when unset.
     */
    private int isparise;
    private String pid;
    /**
     * praise_count and replay_count are stored as given and never recomputed from
     * course_discuss_comment_like or from the size of reply, so they can disagree with those
     * lists.
     */
    private int praise_count;
    private int replay_count;
    /**
     * reply stays null, not empty, when absent, so callers must null-check it before iterating
     * over inner replies.
     */
    private List<AnswerReplyInnerMapper> reply;
    private String reply_user;
    private List<ImageMapper> thumb;
    /**
     * user is a shared UserInfo reference; the setter stores it without copying.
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

    public int getIsparise() {
        return isparise;
    }

    public String getPid() {
        return pid;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getReplay_count() {
        return replay_count;
    }

    public List<AnswerReplyInnerMapper> getReply() {
        return reply;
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

    public void setIsparise(int isparise) {
        this.isparise = isparise;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setReplay_count(int replay_count) {
        this.replay_count = replay_count;
    }

    public void setReply(List<AnswerReplyInnerMapper> reply) {
        this.reply = reply;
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
