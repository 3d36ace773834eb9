/*
 * Holds a message, a success flag and a list of CourseWithMate entries in dataan. It has only the
 * implicit no-argument constructor, so callers fill it through the setters.
 */
package com.quanelin.hxx.beans;

import java.util.List;

public class MoreMateInfo {

    private String message;
    private boolean success;
    private List<CourseWithMate> dataan;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the stored list reference itself, so edits to that list change this object's
     * contents. It is null until setDataan is called.
     */
    public List<CourseWithMate> getDataan() {
        return dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDataan(List<CourseWithMate> dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        return "MoreMateInfo{" +
                "message='" + message + '\'' +
                ", dataan=" + dataan +
                ", success=" + success +
                '}';
    }
}
