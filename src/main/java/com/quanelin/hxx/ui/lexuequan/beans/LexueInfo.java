/*
 * Response wrapper holding a success flag, a message and the list of posts in dataan. toString
 * prints all three fields, including each post through the list's own toString.
 */
package com.quanelin.hxx.ui.lexuequan.beans;

import java.util.List;

public class LexueInfo {

    @Override
    public String toString() {
        return "LexueInfo{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }

    private String message;
    private boolean success;
    /**
     * Null when the response carries no list. Nothing here replaces it with an empty list.
     */
    private List<LexueBean> dataan;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<LexueBean> getDataan() {
        return dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDataan(List<LexueBean> dataan) {
        this.dataan = dataan;
    }


}
