/*
 * Holds a reply-list response: a message, a success flag, and the list of reply records in dataan.
 */
package com.quanelin.hxx.ui.lexuequandetail.beans;

import java.util.List;

public class LexueQuanReplyInfo {
    private String message;
    private boolean success;
    /**
     * The reply records. The field name stands as written, so anything that fills it by field name
     * must use that key.
     */
    private List<LexueReplyItemBean> dataan;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<LexueReplyItemBean> getDataan() {
        return dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDataan(List<LexueReplyItemBean> dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        // Prints the nested records through their own toString.
        return "LexueQuanReplyInfo{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }
}
