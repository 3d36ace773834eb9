/*
 * Models a response envelope made of message text, a success flag and a DataanBean payload that
 * carries certificate, cover, price and layout fields. The payload's ExtendBeanX holds study
 * counters plus a list of SpecialClassBean records, so data runs from envelope to payload to
 * extension to course list. No field depends on another: success can be false while dataan is set,
 * or true while dataan is null, so callers must check both. Every class implements Serializable,
 * but the graph serializes only if every value reachable from it, including Object fields and the
 * list, is serializable too.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;
import java.util.List;

public class SpecialDetailsBean implements Serializable {

    private String message;
    /**
     * A boolean exposed through isSuccess rather than getSuccess, as the JavaBeans rule for
     * boolean properties expects; it reads false when never set.
     */
    private boolean success;
    private DataanBean dataan;

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public DataanBean getDataan() {
        return this.dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDataan(DataanBean dataan) {
        this.dataan = dataan;
    }

    /**
     * Payload of the envelope. Fields typed Object accept any value and are returned exactly as
     * stored, so callers must test with instanceof before casting. Those same fields decide
     * serializability: writing this bean throws NotSerializableException if one of them holds a
     * non-serializable object. The paired _x and _y fields are stored independently, and setting
     * one never touches the other.
     */
    public static class DataanBean implements Serializable {

        private String certi_name;
        private Object code_x;
        private Object code_y;
        private String course_code;
        /**
         * course_id is a String here, while SpecialClassBean keeps its id as an int. Comparing the
         * two needs a conversion such as Integer.parseInt, which throws NumberFormatException on
         * non-numeric text.
         */
        private String course_id;
        private String course_name;
        private String cover_file_path;
        private String cover_icon_path;
        private Object date_x;
        private Object date_y;
        private String dir;
        private ExtendBeanX extend;
        private Object file_path;
        private Object fontsize;
        private Object icon_path;
        private int id;
        /**
         * if_onsale is an int and reads 0 when unset, whereas if_print is an Object and reads null
         * when unset.
         */
        private int if_onsale;
        private Object if_print;
        private Object name_x;
        private Object name_y;
        private int order;
        /**
         * A float keeps about seven significant digits, so a price of 12345.67 is stored as
         * 12345.669921875; SpecialClassBean uses a double for its price.
         */
        private float price;
        private String time_create;
        private Object time_modified;
        private String content;
        private int type;
        private String code;

        public String getCerti_name() {
            return this.certi_name;
        }

        public Object getCode_x() {
            return this.code_x;
        }

        public Object getCode_y() {
            return this.code_y;
        }

        public String getCourse_code() {
            return this.course_code;
        }

        public String getCourse_id() {
            return this.course_id;
        }

        public String getCourse_name() {
            return this.course_name;
        }

        public String getCover_file_path() {
            return this.cover_file_path;
        }

        public String getCover_icon_path() {
            return this.cover_icon_path;
        }

        public Object getDate_x() {
            return this.date_x;
        }

        public Object getDate_y() {
            return this.date_y;
        }

        public String getDir() {
            return this.dir;
        }

        public ExtendBeanX getExtend() {
            return this.extend;
        }

        public Object getFile_path() {
            return this.file_path;
        }

        public Object getFontsize() {
            return this.fontsize;
        }

        public Object getIcon_path() {
            return this.icon_path;
        }

        public int getId() {
            return this.id;
        }

        public int getIf_onsale() {
            return this.if_onsale;
        }

        public Object getIf_print() {
            return this.if_print;
        }

        public Object getName_x() {
            return this.name_x;
        }

        public Object getName_y() {
            return this.name_y;
        }

        public int getOrder() {
            return this.order;
        }

        public float getPrice() {
            return this.price;
        }

        public String getTime_create() {
            return this.time_create;
        }

        public Object getTime_modified() {
            return this.time_modified;
        }

        public void setCerti_name(String certi_name) {
            this.certi_name = certi_name;
        }

        public void setCode_x(Object code_x) {
            this.code_x = code_x;
        }

        public void setCode_y(Object code_y) {
            this.code_y = code_y;
        }

        public void setCourse_code(String course_code) {
            this.course_code = course_code;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setCover_file_path(String cover_file_path) {
            this.cover_file_path = cover_file_path;
        }

        public void setCover_icon_path(String cover_icon_path) {
            this.cover_icon_path = cover_icon_path;
        }

        public void setDate_x(Object date_x) {
            this.date_x = date_x;
        }

        public void setDate_y(Object date_y) {
            this.date_y = date_y;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setExtend(ExtendBeanX extend) {
            this.extend = extend;
        }

        public void setFile_path(Object file_path) {
            this.file_path = file_path;
        }

        public void setFontsize(Object fontsize) {
            this.fontsize = fontsize;
        }

        public void setIcon_path(Object icon_path) {
            this.icon_path = icon_path;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIf_onsale(int if_onsale) {
            this.if_onsale = if_onsale;
        }

        public void setIf_print(Object if_print) {
            this.if_print = if_print;
        }

        public void setName_x(Object name_x) {
            this.name_x = name_x;
        }

        public void setName_y(Object name_y) {
            this.name_y = name_y;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }

        public void setTime_modified(Object time_modified) {
            this.time_modified = time_modified;
        }

        public String getCode() {
            return this.code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Extension of the payload, with the same study counters as SpecialClassBean.ExtendBean
         * plus course_count and course_info. course_count is a separate field, not derived from
         * course_info.size(), and nothing keeps the two equal. For a list of 3 courses,
         * course_count still reads 0 until setCourse_count is called.
         */
        public static class ExtendBeanX implements Serializable {

            private int study_status;
            private int study_sum;
            private int study_finish_sum;
            private int course_count;
            private List<SpecialClassBean> course_info;

            public int getStudy_status() {
                return this.study_status;
            }

            public int getStudy_sum() {
                return this.study_sum;
            }

            public int getStudy_finish_sum() {
                return this.study_finish_sum;
            }

            public int getCourse_count() {
                return this.course_count;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this bean. It
             * returns null if the list was never set, so check for null before iterating.
             */
            public List<SpecialClassBean> getCourse_info() {
                return this.course_info;
            }

            public void setStudy_status(int study_status) {
                this.study_status = study_status;
            }

            public void setStudy_sum(int study_sum) {
                this.study_sum = study_sum;
            }

            public void setStudy_finish_sum(int study_finish_sum) {
                this.study_finish_sum = study_finish_sum;
            }

            public void setCourse_count(int course_count) {
                this.course_count = course_count;
            }

            /**
             * Keeps the caller's list reference without copying, so later changes the caller makes
             * to that list are visible here. Serializing the bean also needs the List
             * implementation passed in to be serializable, as ArrayList is.
             */
            public void setCourse_info(List<SpecialClassBean> course_info) {
                this.course_info = course_info;
            }
        }
    }
}
