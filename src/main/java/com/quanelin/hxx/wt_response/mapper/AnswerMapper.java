/*
 * Describes one answer record: its content and title, course and creator ids, creation time,
 * attached files and images, the poster as a UserInfo, and two counters. Every field is read and
 * written only through plain getters and setters with no checks or derived values.
 */
package com.quanelin.hxx.wt_response.mapper;

import com.quanelin.hxx.beans.UserInfo;

import java.util.List;

public class AnswerMapper {
    /**
     * comment_count and user_count are ints that read 0 when never set, so 0 cannot be told apart
     * from a missing value.
     */
    private int comment_count;
    private String content;
    private String course_id;
    private String create_id;
    /**
     * create_time is kept as a String, so any ordering or formatting of it must parse the text
     * first.
     */
    private String create_time;
    /**
     * file and thumb hold FileMapper and ImageMapper lists; both stay null rather than empty when
     * not set.
     */
    private List<FileMapper> file;
    private String id;
    private List<ImageMapper> thumb;
    private String title;

    /**
     * top is a String rather than a boolean or int, so any check on it must compare text with
     * equals.
     */
    private String top;
    private UserInfo user;
    private int user_count;

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public String getCourse_id() {
        return course_id;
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

    public List<ImageMapper> getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTop() {
        return top;
    }

    public UserInfo getUser() {
        return user;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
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

    public void setThumb(List<ImageMapper> thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }
}
