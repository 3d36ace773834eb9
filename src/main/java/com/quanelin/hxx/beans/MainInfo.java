/*
 * Pairs a message with a HomeCourseInfo payload held in dataan. It has no success flag, unlike
 * several other response wrappers here, and offers both an empty and a full constructor.
 */
package com.quanelin.hxx.beans;

import com.quanelin.hxx.ui.home.beans.HomeCourseInfo;

public class MainInfo {

    private String message;
    private HomeCourseInfo dataan;

    public String getMessage() {
        return message;
    }

    public HomeCourseInfo getDataan() {
        return dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataan(HomeCourseInfo dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        // message is wrapped in single quotes, so an empty message shows as message='' and an
        // unset one as message='null'.
        return "MainInfo{" +
                "message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }

    public MainInfo() {
    }

    public MainInfo(String message, HomeCourseInfo dataan) {
        this.message = message;
        this.dataan = dataan;
    }
}
