/*
 * Wraps a chapter-list response: a success flag, a message, and the list of BigChapter under
 * dataan. These are the same three keys SpecialListActivity reads from its own response.
 */
package com.quanelin.hxx.beans;

import java.util.List;

public class ChaptersInfo {

    private boolean success;
    private String message;
    /**
     * Null when never set, so callers must check it before iterating.
     */
    private List<BigChapter> dataan;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BigChapter> getDataan() {
        return dataan;
    }

    public void setDataan(List<BigChapter> dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        return "ChaptersInfo{" +
                "dataan=" + dataan +
                ", success=" + success +
                ", message='" + message + '\'' +
                '}';
    }
}
