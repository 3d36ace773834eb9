/*
 * Describes one course as a flat set of fields: id, code and names, numeric codes and counts,
 * related ids, a price, several time values in both int and String form, descriptive text and
 * paths with pc_ and app_ variants, and a nested CoursePubliunceMapper. Every member is a plain
 * getter or setter with no validation or derived values. It is the element type of
 * CourseListMpaaer.course_list and of three HomeResopnse lists, so a field change here affects all
 * of them.
 */
package com.quanelin.hxx.wt_response.mapper;

public class CourseMapper {

    /**
     * id is an int while teacher_id is a String, unlike college_id, create_id and school_id, so
     * code matching ids across fields must convert one side.
     */
    private int id;
    private String code;
    private String course_name;
    /**
     * course_classify, course_model, course_type, course_credit, status, course_exam and
     * course_discuss are ints whose allowed values are not checked here; each reads 0 when unset,
     * the same as an explicit 0.
     */
    private int course_classify;
    private int course_model;
    private int course_type;
    private int course_credit;
    private int college_id;
    private int create_id;
    /**
     * create_time and update_time are ints, limited to the signed 32-bit range of at most
     * 2147483647.
     */
    private int create_time;
    private String description;
    private int student_number;
    private int status;
    private String file_path;
    private String dir;
    private String teacher_id;
    private int update_time;
    private String user_name;
    private String true_name;
    private String icon_path;
    private int course_exam;
    private int course_discuss;
    private int play_number;
    /**
     * course_price is a double, so amounts are stored as the nearest binary fraction; for example
     * 0.1 + 0.2 gives 0.30000000000000004, so formatting or summing prices should round
     * explicitly.
     */
    private double course_price;
    /**
     * end_time_str and open_time_str hold ints while end_time and open_time hold Strings; go by
     * these types, not the suffixes, when reading or setting them.
     */
    private int end_time_str;
    private int open_time_str;
    /**
     * The pc_ and app_ fields are held independently of description, icon_path and file_path;
     * nothing here falls back from one set to another when a value is null.
     */
    private String pc_icon_path;
    private String pc_description;
    private String pc_file_path;
    private String app_icon_path;
    private String app_description;
    private String app_file_path;
    private String prompt;
    private String open_time;
    private String end_time;
    /**
     * publiunce is a single nested CoursePubliunceMapper, not a list, and stays null when absent.
     */
    private CoursePubliunceMapper publiunce;
    private int school_id;
    /**
     * order, now_study and schedule are ints with no range enforced on any of them.
     */
    private int order;
    private int now_study;
    private int schedule;
    /**
     * student_open_time and student_end_time are ints kept separate from open_time and end_time,
     * and nothing here keeps the two pairs consistent.
     */
    private int student_open_time;
    private int student_end_time;

    /**
     * Getters appear in alphabetical order rather than field order, and each returns the stored
     * value or reference directly.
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

    public String getDir() {
        return dir;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getEnd_time_str() {
        return end_time_str;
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

    public String getOpen_time() {
        return open_time;
    }

    public int getOpen_time_str() {
        return open_time_str;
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

    public String getPrompt() {
        return prompt;
    }

    public CoursePubliunceMapper getPubliunce() {
        return publiunce;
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

    public int getStudent_end_time() {
        return student_end_time;
    }

    public int getStudent_number() {
        return student_number;
    }

    public int getStudent_open_time() {
        return student_open_time;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Setters assign without checks; passing null to a String or object setter clears that field,
     * while int and double setters cannot take null.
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

    public void setCourse_price(double course_price) {
        this.course_price = course_price;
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

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_time_str(int end_time_str) {
        this.end_time_str = end_time_str;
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

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setOpen_time_str(int open_time_str) {
        this.open_time_str = open_time_str;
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

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPubliunce(CoursePubliunceMapper publiunce) {
        this.publiunce = publiunce;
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

    public void setStudent_end_time(int student_end_time) {
        this.student_end_time = student_end_time;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }

    public void setStudent_open_time(int student_open_time) {
        this.student_open_time = student_open_time;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
