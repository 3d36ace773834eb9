/*
 * Wraps a result made of a message, a success flag and a DataanBean that holds a course name and
 * an int join value.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

public class GetCodeBean implements Serializable {

    private DataanBean dataan;
    private String message;
    private boolean success;

    public DataanBean getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Named isSuccess rather than getSuccess, following the JavaBeans convention for primitive
     * booleans. It returns false until the flag is set.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setDataan(DataanBean dataan) {
        this.dataan = dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataanBean {
        private String course_name;
        /**
         * An int, so it reads 0 when it was never set.
         */
        private int join;

        public String getCourse_name() {
            return course_name;
        }

        public int getJoin() {
            return join;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setJoin(int join) {
            this.join = join;
        }
    }
}
