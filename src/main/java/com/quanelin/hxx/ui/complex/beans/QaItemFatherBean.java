/*
 * Holds seventeen String fields and a list of QaItemSonBean children, the upper level of the
 * two-level structure that QaFgInfo lists. Each field has a plain getter and setter, and the child
 * list is stored and returned by the same reference, so adding to the list from getSon changes
 * this object. toString prints every field and then the child list, which calls each child's
 * toString in turn.
 */
package com.quanelin.hxx.ui.complex.beans;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field, son included, is null until
 * set, and code walking son must check for null before iterating.
 */
public class QaItemFatherBean {
    private String id;
    private String description;
    private String parent_id;
    private String course_id;
    private String create_id;
    /**
     * Both time fields are stored as given text; this class neither parses them nor checks their
     * format.
     */
    private String create_time;
    private String update_time;
    private String order;
    private String user_name;
    private String true_name;
    private String icon_path;
    private String file_path;
    private String short_name;
    /**
     * praise_count and replay_count are text, so a caller that does arithmetic on them must parse
     * them, and Integer.parseInt throws on null or non-numeric values.
     */
    private String praise_count;
    private String replay_count;
    private String dir;
    private String praise;
    /**
     * Children carry only their own String fields; there is no reference from a child back to this
     * object.
     */
    private List<QaItemSonBean> son;

    public String getCourse_id() {
        return course_id;
    }

    public String getCreate_id() {
        return create_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDir() {
        return dir;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPraise() {
        return praise;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getReplay_count() {
        return replay_count;
    }

    public String getShort_name() {
        return short_name;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change this object's children
     * through it.
     */
    public List<QaItemSonBean> getSon() {
        return son;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_name() {
        return user_name;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDir(String dir) {
        this.dir = dir;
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

    /**
     * Keeps the caller's list reference, so later changes to that list appear here, and passing
     * null removes the children.
     */
    public void setSon(List<QaItemSonBean> son) {
        this.son = son;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        // son is printed without quotes through the list's own toString, giving "null" when unset
        // and "[]" when empty.
        return "QaItemFatherBean{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", course_id='" + course_id + '\'' +
                ", create_id='" + create_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", order='" + order + '\'' +
                ", user_name='" + user_name + '\'' +
                ", true_name='" + true_name + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", file_path='" + file_path + '\'' +
                ", short_name='" + short_name + '\'' +
                ", praise_count='" + praise_count + '\'' +
                ", replay_count='" + replay_count + '\'' +
                ", dir='" + dir + '\'' +
                ", praise='" + praise + '\'' +
                ", son=" + son +
                '}';
    }
}
