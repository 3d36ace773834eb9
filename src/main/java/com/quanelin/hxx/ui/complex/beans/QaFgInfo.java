/*
 * Holds a message, a count, a success flag and a list of QaItemFatherBean; its toString prints
 * that list, whose elements print their own son lists, giving the whole two-level structure in one
 * string.
 */
package com.quanelin.hxx.ui.complex.beans;

import java.util.List;

public class QaFgInfo {

    private String message;
    /**
     * Count is plain text set on its own; nothing here keeps it equal to the size of dataan.
     */
    private String count;
    private boolean success;
    private List<QaItemFatherBean> dataan;

    public String getCount() {
        return count;
    }

    public List<QaItemFatherBean> getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataan(List<QaItemFatherBean> dataan) {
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
        return "QaFgInfo{" +
                "message='" + message + '\'' +
                ", count='" + count + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }
}
