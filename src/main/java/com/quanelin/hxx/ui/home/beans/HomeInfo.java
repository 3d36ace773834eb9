/*
 * Wraps one home response: a message, a success flag and the HomeCourseInfo payload held in
 * dataan.
 */
package com.quanelin.hxx.ui.home.beans;

public class HomeInfo {

    private String message;
    private boolean success;

    public HomeCourseInfo getDataan() {
        return dataan;
    }

    public void setDataan(HomeCourseInfo dataan) {
        this.dataan = dataan;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private HomeCourseInfo dataan;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }



    @Override
    public String toString() {
        return "HomeInfo{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }

    /**
     * Assigns all three fields as passed, with no null checks.
     */
    public HomeInfo(String message, boolean success, HomeCourseInfo dataan) {
        this.message = message;
        this.success = success;

        this.dataan = dataan;
    }

    /**
     * Leaves message and dataan null and success false.
     */
    public HomeInfo() {

    }
}
