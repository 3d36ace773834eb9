/*
 * Wraps one response of the newer learning-record list: a success flag, a message, the
 * NewLearnRecordClassBean entries under dataan, and the star and study_time Strings, all plain
 * fields behind getters and setters.
 */
package com.quanelin.hxx.ui.learningrecord.beans;

import java.util.List;

public class NewLearnRecordInfo {

    private boolean success;
    private String message;
    private List<NewLearnRecordClassBean> dataan;
    private String star;
    private String study_time;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that edit it change this holder. It
     * stays null until setDataan runs.
     */
    public List<NewLearnRecordClassBean> getDataan() {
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

    public void setDataan(List<NewLearnRecordClassBean> dataan) {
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
        // Each dataan element prints in Object's default class-and-hash form, since
        // NewLearnRecordClassBean defines no toString.
        return "LearnRecordInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                ", star='" + star + '\'' +
                ", study_time='" + study_time + '\'' +
                '}';
    }
}
