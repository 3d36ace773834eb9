/*
 * Wraps a detail response as a success flag, a message and the LearnRecordDetailBean payload kept
 * in the field named dataan, with accessors and a toString that prints all three.
 */
package com.quanelin.hxx.ui.learningrecorddetail.beans;

public class LearnRecordDetailInfo {
    /**
     * success defaults to false, and message and dataan stay null until set.
     */
    private boolean success;
    private String message;
    private LearnRecordDetailBean dataan;

    public LearnRecordDetailBean getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataan(LearnRecordDetailBean dataan) {
        this.dataan = dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "LearnRecordDetailInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }
}
