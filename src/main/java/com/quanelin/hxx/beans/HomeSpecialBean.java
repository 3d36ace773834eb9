/*
 * Carries one record as mutable fields plus a nested ExtendBean holding three int counters, all
 * reached through getters and setters that store and return values unchanged. The outer bean and
 * the nested bean both implement Serializable, so the pair is written and restored as one object
 * graph. A caller builds the nested part separately and attaches it with setExtend; until then
 * getExtend returns null. Nothing validates or links related fields such as course_id and
 * course_code.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

/**
 * Without a serialVersionUID the class shape fixes the computed one, so any field change breaks
 * reading of instances serialized before that change.
 */
public class HomeSpecialBean implements Serializable {

    private String icon_path;
    private int id;
    private String code;
    /**
     * fontsize and the x/y values below are plain ints, so they hold whole numbers only.
     */
    private int fontsize;
    /**
     * price is the only double here, so it carries binary floating-point rounding; for example 0.1
     * + 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double price;
    private String certi_name;
    private String course_name;
    private String content;
    private String file_path;
    /**
     * time_create is a String while time_modified is an int, so the two cannot be compared without
     * converting one of them.
     */
    private String time_create;
    /**
     * The coordinate pairs name_x/name_y, date_x/date_y and code_x/code_y are declared apart from
     * each other and stored independently, with no check that both halves of a pair are set.
     */
    private int name_y;
    private int date_x;
    private int order;
    private int time_modified;
    private String course_code;
    /**
     * course_id is a String here, so any numeric comparison needs parsing first.
     */
    private String course_id;
    private int name_x;
    private int date_y;
    /**
     * if_print and if_onsale are ints rather than booleans; the class gives no meaning to
     * particular values and accepts any int.
     */
    private int if_print;
    private int code_y;
    private String dir;
    private int type;
    private String cover_file_path;
    private String cover_icon_path;
    private int code_x;
    private int if_onsale;
    /**
     * Java serialization of this object includes extend, since ExtendBean implements
     * Serializable.
     */
    private ExtendBean extend;

    public String getIcon_path() {
        return icon_path;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getFontsize() {
        return fontsize;
    }

    public double getPrice() {
        return price;
    }

    public String getCerti_name() {
        return certi_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getContent() {
        return content;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getTime_create() {
        return time_create;
    }

    public int getName_y() {
        return name_y;
    }

    public int getDate_x() {
        return date_x;
    }

    public int getOrder() {
        return order;
    }

    public int getTime_modified() {
        return time_modified;
    }

    public String getCourse_code() {
        return course_code;
    }

    public String getCourse_id() {
        return course_id;
    }

    public int getName_x() {
        return name_x;
    }

    public int getDate_y() {
        return date_y;
    }

    public int getIf_print() {
        return if_print;
    }

    public int getCode_y() {
        return code_y;
    }

    public String getDir() {
        return dir;
    }

    public int getType() {
        return type;
    }

    public String getCover_file_path() {
        return cover_file_path;
    }

    public String getCover_icon_path() {
        return cover_icon_path;
    }

    public int getCode_x() {
        return code_x;
    }

    public int getIf_onsale() {
        return if_onsale;
    }

    /**
     * Returns the stored ExtendBean reference itself, so changes made through it show up in this
     * bean.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCerti_name(String certi_name) {
        this.certi_name = certi_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setTime_create(String time_create) {
        this.time_create = time_create;
    }

    public void setName_y(int name_y) {
        this.name_y = name_y;
    }

    public void setDate_x(int date_x) {
        this.date_x = date_x;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTime_modified(int time_modified) {
        this.time_modified = time_modified;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setName_x(int name_x) {
        this.name_x = name_x;
    }

    public void setDate_y(int date_y) {
        this.date_y = date_y;
    }

    public void setIf_print(int if_print) {
        this.if_print = if_print;
    }

    public void setCode_y(int code_y) {
        this.code_y = code_y;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCover_file_path(String cover_file_path) {
        this.cover_file_path = cover_file_path;
    }

    public void setCover_icon_path(String cover_icon_path) {
        this.cover_icon_path = cover_icon_path;
    }

    public void setCode_x(int code_x) {
        this.code_x = code_x;
    }

    public void setIf_onsale(int if_onsale) {
        this.if_onsale = if_onsale;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Static nested, so it holds no reference to an outer HomeSpecialBean and can be created alone
     * as new HomeSpecialBean.ExtendBean(). It also serializes without pulling in an outer
     * instance.
     */
    public static class ExtendBean implements Serializable {

        /**
         * All three counters read 0 until set, so an ExtendBean that was never filled looks like
         * zero everywhere.
         */
        private int study_sum;
        private int study_status;
        private int course_count;

        public int getStudy_sum() {
            return study_sum;
        }

        public int getStudy_status() {
            return study_status;
        }

        public int getCourse_count() {
            return course_count;
        }

        public void setStudy_sum(int study_sum) {
            this.study_sum = study_sum;
        }

        public void setStudy_status(int study_status) {
            this.study_status = study_status;
        }

        public void setCourse_count(int course_count) {
            this.course_count = course_count;
        }
    }
}
