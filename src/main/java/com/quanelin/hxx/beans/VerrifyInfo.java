/*
 * Envelope of a message, a success flag and a VerrifyBean payload; nothing ties success to whether
 * dataan is set, so callers must check both.
 */
package com.quanelin.hxx.beans;

public class VerrifyInfo {

    private String message;
    private boolean success;
    private VerrifyBean dataan;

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

    public VerrifyBean getDataan() {
        return dataan;
    }

    public void setDataan(VerrifyBean dataan) {
        this.dataan = dataan;
    }

    /**
     * Embeds dataan through VerrifyBean.toString, or prints dataan=null when it is unset.
     */
    @Override
    public String toString() {
        return "VerrifyInfo{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }
}
