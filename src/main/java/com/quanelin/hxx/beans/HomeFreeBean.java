/*
 * Holds one course record as mutable fields, plus two nested types: TechinfoBean with a single
 * name and ExtendBean with three int counters. It declares the same fields and nested classes as
 * HomeIndexBean, but the nested types are distinct classes. A HomeFreeBean.ExtendBean cannot be
 * used where a HomeIndexBean.ExtendBean is expected, so moving data between them means copying
 * field by field. Nothing is computed; every getter returns exactly what its setter stored.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

/**
 * No constructor is declared, so the default one leaves the ints at 0, course_price at 0.0f and
 * every reference null, including techinfo and extend.
 */
public class HomeFreeBean implements Serializable {
    private int id;
    private String teacher_id;
    private String course_name;
    private String dir;
    private String file_path;
    private String icon_path;
    private String app_file_path;
    private String app_icon_path;
    private int create_id;
    private int order;
    private String create_time;
    private String update_time;
    /**
     * course_type, status, course_model and course_classify are plain ints; the class attaches no
     * meaning to their values and checks no range.
     */
    private int course_type;
    private String description;
    private int status;
    private int course_model;
    /**
     * A float, so decimal prices are approximate. For example, 19.9f widened to double reads
     * 19.899999618530273, so round before display or when comparing totals.
     */
    private float course_price;
    /**
     * open_time and end_time are Strings; no order between them is enforced.
     */
    private String open_time;
    private String end_time;
    /**
     * Null until setTechinfo is called, so a chained getTechinfo().getName() needs a null check
     * first.
     */
    private TechinfoBean techinfo;
    private int course_classify;
    private String app_description;
    private String content;
    private String weburl;
    /**
     * Null until setExtend is called; check it before reading any counter.
     */
    private ExtendBean extend;
    private String code;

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

    public String getContent() {
        return content;
    }

    public int getCourse_classify() {
        return course_classify;
    }

    public int getCourse_model() {
        return course_model;
    }

    public String getCourse_name() {
        return course_name;
    }

    public float getCourse_price() {
        return course_price;
    }

    public int getCourse_type() {
        return course_type;
    }

    public int getCreate_id() {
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

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Returns the stored object itself, so setters called on the result change this bean's data.
     */
    public ExtendBean getExtend() {
        return extend;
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

    public String getOpen_time() {
        return open_time;
    }

    public int getOrder() {
        return order;
    }

    public int getStatus() {
        return status;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public TechinfoBean getTechinfo() {
        return techinfo;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getWeburl() {
        return weburl;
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

    public void setCourse_price(float course_price) {
        this.course_price = course_price;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public void setCreate_id(int create_id) {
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

    public static class TechinfoBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Three counters with no constructor, so each reads 0 until set.
     */
    public static class ExtendBean {
        private int study_sum;
        /**
         * Set independently of study_sum; nothing keeps it at or below study_sum.
         */
        private int study_finish_sum;
        private int study_status;

        public int getStudy_finish_sum() {
            return study_finish_sum;
        }

        public int getStudy_status() {
            return study_status;
        }

        public int getStudy_sum() {
            return study_sum;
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
}
