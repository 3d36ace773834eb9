/*
 * Pairs a message with a list of QaItemFatherBean items in dataan, with no success flag. It can be
 * built empty or with both values at once.
 */
package com.quanelin.hxx.beans;

import com.quanelin.hxx.ui.complex.beans.QaItemFatherBean;

import java.util.List;

public class MyRequestionBean {
    private String message;
    private List<QaItemFatherBean> dataan;

    public void setMessage(String message) {
        this.message = message;
    }

    public List<QaItemFatherBean> getDataan() {
        return dataan;
    }

    public void setDataan(List<QaItemFatherBean> dataan) {
        this.dataan = dataan;
    }

    public MyRequestionBean(String message, List<QaItemFatherBean> dataan) {
        this.message = message;
        this.dataan = dataan;
    }

    public MyRequestionBean() {
    }

    public String getMessage() {

        return message;
    }

    @Override
    public String toString() {
        // A null list prints as dataan=null; otherwise the list's own toString output is embedded.
        return "MyRequestionBean{" +
                "message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }
}
