/*
 * Holds one top-level chapter: numeric ids and counters, a name and a description, and its child
 * chapters in son. Each field has a plain getter and setter.
 */
package com.quanelin.hxx.beans;

import java.util.List;

/**
 * 一级章节
 */
public class BigChapter {

    /**
     * Int fields default to 0 when never set, so a stored 0 cannot be told apart from a missing
     * value.
     */
    private int id;
    private String tree_name;
    private int parent_id;
    private int order;
    private int is_end;
    private String description;
    private int course_id;
    private int study_number;
    /**
     * Spelled sutdy_count, and the accessors keep that spelling.
     */
    private int sutdy_count;
    /**
     * Child chapters as SmallChapter objects. This is null until set, so callers that iterate it
     * must check first.
     */
    private List<SmallChapter> son;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTree_name() {
        return tree_name;
    }

    public void setTree_name(String tree_name) {
        this.tree_name = tree_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getStudy_number() {
        return study_number;
    }

    public void setStudy_number(int study_number) {
        this.study_number = study_number;
    }

    public int getSutdy_count() {
        return sutdy_count;
    }

    public void setSutdy_count(int sutdy_count) {
        this.sutdy_count = sutdy_count;
    }

    public List<SmallChapter> getSon() {
        return son;
    }

    public void setSon(List<SmallChapter> son) {
        this.son = son;
    }

    @Override
    public String toString() {
        // The output includes son, so it also holds each child chapter's own toString.
        return "BigChapter{" +
                "id=" + id +
                ", tree_name='" + tree_name + '\'' +
                ", parent_id=" + parent_id +
                ", order=" + order +
                ", is_end=" + is_end +
                ", description='" + description + '\'' +
                ", course_id=" + course_id +
                ", study_number=" + study_number +
                ", sutdy_count=" + sutdy_count +
                ", son=" + son +
                '}';
    }
}
