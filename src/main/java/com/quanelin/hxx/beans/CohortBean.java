/*
 * Holds one cohort record tied to a course and a user, with a name, student count, creator,
 * updater and assistant ids, a year and timestamps. Unlike ChooseClassBean, it is not
 * Serializable, so it cannot be put in an Intent as a Serializable extra.
 */
package com.quanelin.hxx.beans;

public class CohortBean {

    /**
     * id and cohort_id are separate fields, so the record's own id and the cohort it points at can
     * differ.
     */
    private int id;
    private int cohort_id;
    private int course_id;
    private String cohort_name;
    private int student_number;
    private int create_id;
    /**
     * Typed Object, unlike the int create_id, so it can hold null or a value of any type.
     */
    private Object update_id;
    /**
     * Both timestamps are strings here, while ChooseClassBean stores fields with the same names as
     * ints.
     */
    private String create_time;
    private String update_time;
    private int year;
    private int parent_id;
    /**
     * Typed Object, so callers cast it to the type they expect.
     */
    private Object class_id;
    /**
     * Int fields default to 0 when never set, so a 0 here can also mean the value is absent.
     */
    private int user_id;
    private int assistant_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCohort_id() {
        return cohort_id;
    }

    public void setCohort_id(int cohort_id) {
        this.cohort_id = cohort_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCohort_name() {
        return cohort_name;
    }

    public void setCohort_name(String cohort_name) {
        this.cohort_name = cohort_name;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public Object getUpdate_id() {
        return update_id;
    }

    public void setUpdate_id(Object update_id) {
        this.update_id = update_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public Object getClass_id() {
        return class_id;
    }

    public void setClass_id(Object class_id) {
        this.class_id = class_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAssistant_id() {
        return assistant_id;
    }

    public void setAssistant_id(int assistant_id) {
        this.assistant_id = assistant_id;
    }
}
