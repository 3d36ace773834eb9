/*
 * Serializable holder for one class entry: its name, year, student count, creator and assistant
 * ids, and timestamps. Because it is Serializable, an instance can travel in an Intent extra or a
 * Bundle.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

public class ChooseClassBean implements Serializable{

    /**
     * Int fields such as this one default to 0 when never set.
     */
    private int id;
    private String cohort_name;
    private int year;
    /**
     * Times are stored as int here, whereas update_time in ChooseSchoolBean is a Long.
     */
    private int create_time;
    private int create_id;
    private int assistant_id;
    private int parent_id;
    private int student_number;
    private int update_time;
    /**
     * Typed Object, so whatever value is set is kept without conversion. For Java serialization to
     * succeed, that value must itself be Serializable.
     */
    private Object class_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCohort_name() {
        return cohort_name;
    }

    public void setCohort_name(String cohort_name) {
        this.cohort_name = cohort_name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public int getAssistant_id() {
        return assistant_id;
    }

    public void setAssistant_id(int assistant_id) {
        this.assistant_id = assistant_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns Object, so callers cast the result to the type they expect.
     */
    public Object getClass_id() {
        return class_id;
    }

    public void setClass_id(Object class_id) {
        this.class_id = class_id;
    }
}
