/*
 * Holds a success flag, a message and a QuanPraiseBean payload in dataan. It is filled through
 * setters after the implicit no-argument constructor.
 */
package com.quanelin.hxx.beans;

public class QuanPraiseInfo {

    private boolean success;
    private String message;
    private QuanPraiseBean dataan;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public QuanPraiseBean getDataan() {
        return dataan;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataan(QuanPraiseBean dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        // The nested bean prints through its own toString, for example
        // dataan=QuanPraiseBean{happystudy_praise_if='x'}, or as dataan=null when unset.
        return "QuanPraiseInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }
}
