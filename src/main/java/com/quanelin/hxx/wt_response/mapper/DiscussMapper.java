/*
 * Plain mutable data holder for one top-level discussion record, combining scalar fields with
 * three nested lists: file of FileMapper, son of DiscussInnerMapper and thumb of ImageMapper.
 * Every scalar field, ids and counts included, is a String, so numeric use such as comparing
 * praise_count or replay_count needs parsing, and a field never set reads null rather than 0. Each
 * getter returns the stored reference and each setter stores the one it is given, so a list handed
 * out by getSon, getFile or getThumb is the same object this instance holds, and changes to it
 * show up here.
 */
package com.quanelin.hxx.wt_response.mapper;

import java.util.List;

public class DiscussMapper {
    private String course_id;
    private String create_id;
    private String create_time;
    private String debate_file_path;
    private String debate_icon_path;
    private String debate_name_path;
    private String description;
    private String excuse;
    private String excuse_time;
    /**
     * Null until setFile is called, because no empty list is created here; callers need a null
     * check before looping over it.
     */
    private List<FileMapper> file;
    private String file_path;
    private String icon_path;
    /**
     * Comparing id or parent_id values with equals is a text comparison, so "07" and "7" count as
     * different.
     */
    private String id;
    private String order;
    private String parent_id;
    private String praise;
    private String praise_count;
    /**
     * A count stored as text: ordering records by it as strings compares characters, so "10" sorts
     * before "9" unless both are parsed to numbers first.
     */
    private String replay_count;
    private String short_name;
    private String size;
    /**
     * Nested DiscussInnerMapper entries; their ids and update_time are int even though the
     * matching fields here are String, so values moving between parent and child need conversion.
     */
    private List<DiscussInnerMapper> son;
    /**
     * Null until setThumb is called; setThumb stores the caller's list itself, so later changes
     * the caller makes to that list are visible through getThumb.
     */
    private List<ImageMapper> thumb;
    private String true_name;
    private String type;
    /**
     * A String here, though DiscussInnerMapper and QuestionMapper hold update_time as an int.
     */
    private String update_time;
    private String user_name;

    public String getCourse_id() {
        return this.course_id;
    }

    public String getCreate_id() {
        return this.create_id;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getDebate_file_path() {
        return this.debate_file_path;
    }

    public String getDebate_icon_path() {
        return this.debate_icon_path;
    }

    public String getDebate_name_path() {
        return this.debate_name_path;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExcuse() {
        return this.excuse;
    }

    public String getExcuse_time() {
        return this.excuse_time;
    }

    public List<FileMapper> getFile() {
        return this.file;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public String getIcon_path() {
        return this.icon_path;
    }

    public String getId() {
        return this.id;
    }

    public String getOrder() {
        return this.order;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public String getPraise() {
        return this.praise;
    }

    public String getPraise_count() {
        return this.praise_count;
    }

    public String getReplay_count() {
        return this.replay_count;
    }

    public String getShort_name() {
        return this.short_name;
    }

    public String getSize() {
        return this.size;
    }

    public List<DiscussInnerMapper> getSon() {
        return this.son;
    }

    public List<ImageMapper> getThumb() {
        return this.thumb;
    }

    public String getTrue_name() {
        return this.true_name;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public String getUser_name() {
        return this.user_name;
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

    public void setDebate_file_path(String debate_file_path) {
        this.debate_file_path = debate_file_path;
    }

    public void setDebate_icon_path(String debate_icon_path) {
        this.debate_icon_path = debate_icon_path;
    }

    public void setDebate_name_path(String debate_name_path) {
        this.debate_name_path = debate_name_path;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExcuse(String excuse) {
        this.excuse = excuse;
    }

    public void setExcuse_time(String excuse_time) {
        this.excuse_time = excuse_time;
    }

    public void setFile(List<FileMapper> file) {
        this.file = file;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setReplay_count(String replay_count) {
        this.replay_count = replay_count;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSon(List<DiscussInnerMapper> son) {
        this.son = son;
    }

    public void setThumb(List<ImageMapper> thumb) {
        this.thumb = thumb;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
