/*
 * Wraps one learning-record response: a success flag, a message, the LearnRecordClassBean entries
 * under dataan, and the star and study_time Strings, all held as plain fields behind getters and
 * setters.
 */
package com.quanelin.hxx.ui.learningrecord.beans;

import java.util.List;

public class LearnRecordInfo {

    private boolean success;
    private String message;
    private List<LearnRecordClassBean> dataan;
    private String star;
    private String study_time;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from it changes this
     * holder. It is null until setDataan runs.
     */
    public List<LearnRecordClassBean> getDataan() {
        return dataan;
    }

    public String getStar() {
        return star;
    }

    public String getStudy_time() {
        return study_time;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataan(List<LearnRecordClassBean> dataan) {
        this.dataan = dataan;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStudy_time(String study_time) {
        this.study_time = study_time;
    }

    @Override
    public String toString() {
        // Each dataan element prints in Object's default class-and-hash form, because
        // LearnRecordClassBean defines no toString.
        return "LearnRecordInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                ", star='" + star + '\'' +
                ", study_time='" + study_time + '\'' +
                '}';
    }
}
