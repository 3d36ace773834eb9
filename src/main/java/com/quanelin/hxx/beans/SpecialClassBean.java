/*
 * Holds one course record as plain mutable fields, with two nested value holders: ExtendBean for
 * study counters and TechinfoBean for a single name. Every accessor reads or writes one field
 * directly. There are no checks, conversions or defaults beyond Java's own, which are 0 for
 * numbers and null for references. This type is also the element type of the course list in
 * SpecialDetailsBean.DataanBean.ExtendBeanX, so instances travel inside that response graph. All
 * three classes implement Serializable, so a whole record, nested objects included, can be written
 * with Java serialization.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field makes bytes written before the change fail to read back, with
 * InvalidClassException.
 */
public class SpecialClassBean implements Serializable {

    private int course_classify;
    private String course_name;
    private int order;
    private String content;
    private int course_type;
    /**
     * The price is a binary double, so amounts such as 0.1 are held approximately;
     * SpecialDetailsBean.DataanBean keeps its price as a float instead.
     */
    private double course_price;
    private String description;
    private String teacher_id;
    private int course_model;
    /**
     * open_time and end_time are kept as raw strings; nothing here parses them or keeps end_time
     * later than open_time.
     */
    private String open_time;
    private String end_time;
    private String code;
    private String dir;
    private String icon_path;
    private String file_path;
    private int create_id;
    private String create_time;
    private String weburl;
    private String app_description;
    /**
     * Numeric codes such as status, course_type and course_model start at 0 when never set, so an
     * unset value reads the same as an explicit 0.
     */
    private int status;
    /**
     * extend and techinfo stay null until set, so a caller chaining getExtend().getStudy_sum() or
     * getTechinfo().getName() gets a NullPointerException on a record that lacked them.
     */
    private ExtendBean extend;
    private String app_icon_path;
    private String app_file_path;
    private TechinfoBean techinfo;
    private int id;
    private String update_time;

    public String getApp_description() {
        return this.app_description;
    }

    public String getApp_file_path() {
        return this.app_file_path;
    }

    public String getApp_icon_path() {
        return this.app_icon_path;
    }

    public String getCode() {
        return this.code;
    }

    public String getContent() {
        return this.content;
    }

    public int getCourse_classify() {
        return this.course_classify;
    }

    public int getCourse_model() {
        return this.course_model;
    }

    public String getCourse_name() {
        return this.course_name;
    }

    public double getCourse_price() {
        return this.course_price;
    }

    public int getCourse_type() {
        return this.course_type;
    }

    public int getCreate_id() {
        return this.create_id;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDir() {
        return this.dir;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public ExtendBean getExtend() {
        return this.extend;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public String getIcon_path() {
        return this.icon_path;
    }

    public int getId() {
        return this.id;
    }

    public String getOpen_time() {
        return this.open_time;
    }

    public int getOrder() {
        return this.order;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTeacher_id() {
        return this.teacher_id;
    }

    /**
     * Returns the stored object itself, not a copy, so calling setName on the result changes this
     * record.
     */
    public TechinfoBean getTechinfo() {
        return this.techinfo;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public String getWeburl() {
        return this.weburl;
    }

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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_classify(int course_classify) {
        this.course_classify = course_classify;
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

    public void setCreate_time(String time_create) {
        this.create_time = time_create;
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

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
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

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTechinfo(TechinfoBean techinfo) {
        this.techinfo = techinfo;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    /**
     * Study counters for this course. The three ints are independent, so nothing keeps
     * study_finish_sum at or below study_sum. Unlike ExtendBeanX in SpecialDetailsBean, it carries
     * no course count and no course list.
     */
    public static class ExtendBean implements Serializable {

        private int study_finish_sum;
        private int study_status;
        private int study_sum;

        public int getStudy_finish_sum() {
            return this.study_finish_sum;
        }

        public int getStudy_status() {
            return this.study_status;
        }

        public int getStudy_sum() {
            return this.study_sum;
        }

        public void setStudy_finish_sum(int study_finish_sum) {
            this.study_finish_sum = study_finish_sum;
        }

        public void setStudy_status(int study_status) {
            this.study_status = study_status;
        }

        public void setStudy_sum(int study_sum) {
            this.study_sum = study_sum;
        }
    }

    /**
     * Wraps a single name string. It has to be Serializable itself, because serializing a
     * SpecialClassBean whose techinfo is set would otherwise throw NotSerializableException.
     */
    public static class TechinfoBean implements Serializable {

        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
