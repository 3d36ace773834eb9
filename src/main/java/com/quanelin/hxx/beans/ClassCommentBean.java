/*
 * Serializable holder for one comment entry. It keeps the comment's ids, text, author names and
 * counts, a group of file fields, a set of fields with a debate_ prefix, and replies under son as
 * DiscussInnerMapper objects. Each field has a plain getter and setter. Types are mixed: most
 * values are strings, but update_time and debate_count are ints.
 */
package com.quanelin.hxx.beans;

import com.quanelin.hxx.wt_response.mapper.DiscussInnerMapper;

import java.io.Serializable;
import java.util.List;

public class ClassCommentBean implements Serializable {

    /**
     * Ids are kept as strings here, unlike the int ids in BigChapter and CohortBean.
     */
    private String id;
    private String parent_id;
    private String description;
    private String course_id;
    private String create_id;
    /**
     * This is an int, while create_time below is a String, so the two timestamps need different
     * handling.
     */
    private int update_time;
    private String create_time;
    private String true_name;
    private String user_name;
    private String order;
    /**
     * praise_count and replay_count are strings but debate_count is an int, so the counts cannot
     * be compared without parsing.
     */
    private String praise_count;
    private int debate_count;
    private String debate_dir;
    private String debate_file_path;
    private String debate_icon_path;
    private String praise;
    private String replay_count;
    /**
     * Replies nested under this comment. Java serialization of this bean also writes this list, so
     * each element must be Serializable, or writeObject throws NotSerializableException. The list
     * is null until set.
     */
    private List<DiscussInnerMapper> son;
    /**
     * type through icon_path are plain strings stored as given. Nothing in this class checks them
     * or links them to the debate_ fields.
     */
    private String type;
    private String dir;
    private String size;
    private String file_path;
    private String short_name;
    private String icon_path;
    /**
     * Declared last, but its accessors sit between those for praise_count and debate_count.
     */
    private String debate_name_path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * The accessors are not in field order: those for type through icon_path come right after
     * parent_id.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCreate_id() {
        return create_id;
    }

    public void setCreate_id(String create_id) {
        this.create_id = create_id;
    }

    /**
     * Returns 0 when update_time was never set, since it is a primitive int.
     */
    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getDebate_name_path() {
        return debate_name_path;
    }

    public void setDebate_name_path(String debate_name_path) {
        this.debate_name_path = debate_name_path;
    }

    /**
     * Returns 0 when never set, whereas the string counters return null.
     */
    public int getDebate_count() {
        return debate_count;
    }

    public void setDebate_count(int debate_count) {
        this.debate_count = debate_count;
    }

    public String getDebate_dir() {
        return debate_dir;
    }

    public void setDebate_dir(String debate_dir) {
        this.debate_dir = debate_dir;
    }

    public String getDebate_file_path() {
        return debate_file_path;
    }

    public void setDebate_file_path(String debate_file_path) {
        this.debate_file_path = debate_file_path;
    }

    public String getDebate_icon_path() {
        return debate_icon_path;
    }

    public void setDebate_icon_path(String debate_icon_path) {
        this.debate_icon_path = debate_icon_path;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getReplay_count() {
        return replay_count;
    }

    public void setReplay_count(String replay_count) {
        this.replay_count = replay_count;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<DiscussInnerMapper> getSon() {
        return son;
    }

    public void setSon(List<DiscussInnerMapper> son) {
        this.son = son;
    }

}
