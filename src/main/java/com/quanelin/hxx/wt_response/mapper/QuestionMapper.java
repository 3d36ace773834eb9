/*
 * Plain mutable data holder for one top-level question record plus its son list of
 * QuestionInnerMapper entries. Nearly every field is a String, including the ids, order and the
 * praise and replay counts; only update_time is an int, which reads 0 when unset, while any unset
 * String or list reads null. Getters hand back the stored references and setters keep the ones
 * passed in, so the son list is shared with whoever supplied or fetched it.
 */
package com.quanelin.hxx.wt_response.mapper;

import java.util.List;

public class QuestionMapper {
    private String course_id;
    private String create_id;
    private String create_time;
    /**
     * debate_dir and dir are separate fields; unlike PDFMapper.getFileDownUrl, nothing here
     * derives one from the other or combines either with file_path.
     */
    private String debate_dir;
    private String debate_file_path;
    private String debate_icon_path;
    private String debate_name_path;
    private String description;
    private String dir;
    private String file_path;
    private String icon_path;
    private String id;
    /**
     * Stored as text, so sorting questions by order with String.compareTo puts "10" before "2";
     * convert to a number to get numeric order.
     */
    private String order;
    private String parent_id;
    private String praise;
    private String praise_count;
    /**
     * A count stored as text and set independently of son; nothing here keeps it equal to
     * son.size().
     */
    private String replay_count;
    private String short_name;
    private String size;
    /**
     * Null until setSon is called, so iterate it only after a null check; the list passed to
     * setSon is stored as is, not copied.
     */
    private List<QuestionInnerMapper> son;
    private String true_name;
    private String type;
    /**
     * An int here, though DiscussMapper holds update_time as a String, so code that handles both
     * record types has to convert one side.
     */
    private int update_time;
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

    public String getDebate_dir() {
        return this.debate_dir;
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

    public String getDir() {
        return this.dir;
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

    public List<QuestionInnerMapper> getSon() {
        return this.son;
    }

    public String getTrue_name() {
        return this.true_name;
    }

    public String getType() {
        return this.type;
    }

    public int getUpdate_time() {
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

    public void setDebate_dir(String debate_dir) {
        this.debate_dir = debate_dir;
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

    public void setSize(String size) {
        this.size = size;
    }

    public void setSon(List<QuestionInnerMapper> son) {
        this.son = son;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
