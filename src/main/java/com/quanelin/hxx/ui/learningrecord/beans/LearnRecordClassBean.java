/*
 * Holds one record of the learning-record list as a mutable bag of values. Every field starts at
 * its Java default: null for the String fields, 0 for the int fields and 0.0 for course_price. A
 * field changes only through its own setter, and no method checks, converts or combines values.
 * The class defines no constructor, equals, hashCode or toString, so two instances with identical
 * contents are still unequal and print in the inherited Object form. LearnRecordInfo keeps a list
 * of these under dataan.
 */
package com.quanelin.hxx.ui.learningrecord.beans;

public class LearnRecordClassBean {
    /**
     * The app_, pc_ and plain variants of description, file_path and icon_path are separate
     * fields. Setting one never fills or clears the others, so code that reads one variant sees
     * null unless that exact setter ran.
     */
    private String app_description;
    private String app_file_path;
    private String app_icon_path;
    /**
     * code is a String, so it reads null rather than 0 when it was never set.
     */
    private String code;
    private int college_id;
    private int course_classify;
    private int course_credit;
    private int course_discuss;
    private int course_exam;
    private int course_model;
    private String course_name;
    /**
     * course_price is the only double field. Being binary floating point, a value such as 0.1 is
     * held approximately, so exact comparisons or sums of prices can drift by tiny amounts.
     */
    private double course_price;
    private int course_score;
    private int course_type;
    private int create_id;
    /**
     * create_time, end_time, open_time and update_time are 32-bit ints, so they hold at most
     * 2147483647. Nothing here widens or validates them, and an unset time reads as 0.
     */
    private int create_time;
    private String description;
    private int end_time;
    private String file_path;
    private String icon_path;
    /**
     * id is an int here but a String in NewLearnRecordClassBean, so the two bean types cannot
     * share an id lookup without a conversion.
     */
    private int id;
    private int now_study;
    private int open_time;
    private int order;
    private String pc_description;
    private String pc_file_path;
    private String pc_icon_path;
    private int play_number;
    /**
     * resource_count and resource_log_count are independent counters, and no method keeps one at
     * or below the other. A ratio built from them must handle a resource_count of 0, which is also
     * the unset value.
     */
    private int resource_count;
    private int resource_log_count;
    private int schedule;
    private int school_id;
    private int status;
    /**
     * teacher_id is a String while college_id, school_id and create_id are ints, so it starts as
     * null and needs a null check before use.
     */
    private String teacher_id;
    /**
     * The testp and question counts come in total and user pairs with no link enforced between
     * them. For example, total_course_question_count 20 and user_course_question_count 5 read as 5
     * of 20, but nothing stops the user count from exceeding the total.
     */
    private int testp_num_count;
    private int total_course_question_count;
    private int total_course_score;
    private int update_time;
    private int user_course_question_count;
    private int user_testp_num_count;

    /**
     * Getters copy nothing and apply no defaults. An unset int getter returns 0, exactly as a
     * stored 0 would, so callers cannot tell "never set" from zero.
     */
    public String getApp_description() {
        return app_description;
    }

    public String getApp_file_path() {
        return app_file_path;
    }

    public String getApp_icon_path() {
        return app_icon_path;
    }

    public String getCode() {
        return code;
    }

    public int getCollege_id() {
        return college_id;
    }

    public int getCourse_classify() {
        return course_classify;
    }

    public int getCourse_credit() {
        return course_credit;
    }

    public int getCourse_discuss() {
        return course_discuss;
    }

    public int getCourse_exam() {
        return course_exam;
    }

    public int getCourse_model() {
        return course_model;
    }

    public String getCourse_name() {
        return course_name;
    }

    public double getCourse_price() {
        return course_price;
    }

    public int getCourse_score() {
        return course_score;
    }

    public int getCourse_type() {
        return course_type;
    }

    public int getCreate_id() {
        return create_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public int getId() {
        return id;
    }

    public int getNow_study() {
        return now_study;
    }

    public int getOpen_time() {
        return open_time;
    }

    public int getOrder() {
        return order;
    }

    public String getPc_description() {
        return pc_description;
    }

    public String getPc_file_path() {
        return pc_file_path;
    }

    public String getPc_icon_path() {
        return pc_icon_path;
    }

    public int getPlay_number() {
        return play_number;
    }

    public int getResource_count() {
        return resource_count;
    }

    public int getResource_log_count() {
        return resource_log_count;
    }

    public int getSchedule() {
        return schedule;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getStatus() {
        return status;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public int getTestp_num_count() {
        return testp_num_count;
    }

    public int getTotal_course_question_count() {
        return total_course_question_count;
    }

    public int getTotal_course_score() {
        return total_course_score;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getUser_course_question_count() {
        return user_course_question_count;
    }

    public int getUser_testp_num_count() {
        return user_testp_num_count;
    }

    /**
     * Setters overwrite the field unconditionally and accept any value, including null and
     * negative numbers. Whatever is passed is exactly what the matching getter later returns.
     */
    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public void setApp_file_path(String app_file_path) {
        this.app_file_path = app_file_path;
    }

    public void setApp_icon_path(String app_icon_path) {
        this.app_icon_path = app_icon_path;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public void setCourse_classify(int course_classify) {
        this.course_classify = course_classify;
    }

    public void setCourse_credit(int course_credit) {
        this.course_credit = course_credit;
    }

    public void setCourse_discuss(int course_discuss) {
        this.course_discuss = course_discuss;
    }

    public void setCourse_exam(int course_exam) {
        this.course_exam = course_exam;
    }

    public void setCourse_model(int course_model) {
        this.course_model = course_model;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    /**
     * A double parameter is stored without checks, so NaN, infinities and negative prices are all
     * kept as given.
     */
    public void setCourse_price(double course_price) {
        this.course_price = course_price;
    }

    public void setCourse_score(int course_score) {
        this.course_score = course_score;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNow_study(int now_study) {
        this.now_study = now_study;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPc_description(String pc_description) {
        this.pc_description = pc_description;
    }

    public void setPc_file_path(String pc_file_path) {
        this.pc_file_path = pc_file_path;
    }

    public void setPc_icon_path(String pc_icon_path) {
        this.pc_icon_path = pc_icon_path;
    }

    public void setPlay_number(int play_number) {
        this.play_number = play_number;
    }

    public void setResource_count(int resource_count) {
        this.resource_count = resource_count;
    }

    public void setResource_log_count(int resource_log_count) {
        this.resource_log_count = resource_log_count;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTestp_num_count(int testp_num_count) {
        this.testp_num_count = testp_num_count;
    }

    public void setTotal_course_question_count(int total_course_question_count) {
        this.total_course_question_count = total_course_question_count;
    }

    public void setTotal_course_score(int total_course_score) {
        this.total_course_score = total_course_score;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_course_question_count(int user_course_question_count) {
        this.user_course_question_count = user_course_question_count;
    }

    public void setUser_testp_num_count(int user_testp_num_count) {
        this.user_testp_num_count = user_testp_num_count;
    }
}
