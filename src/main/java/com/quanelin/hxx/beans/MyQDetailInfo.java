/*
 * Holds a success flag, a message and a list of QaItemSonBean items in dataan. No constructor is
 * declared, so the object is filled only through the setters.
 */
package com.quanelin.hxx.beans;

import com.quanelin.hxx.ui.complex.beans.QaItemSonBean;

import java.util.List;

public class MyQDetailInfo {

    private boolean success;
    private String message;
    private List<QaItemSonBean> dataan;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list, which is null when nothing was set and is shared with the caller
     * rather than copied.
     */
    public List<QaItemSonBean> getDataan() {
        return dataan;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataan(List<QaItemSonBean> dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        return "MyQDetailInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }
}
