/*
 * Groups a message, a success flag and one AllZuoYeBean held in dataan; with only the implicit
 * no-argument constructor, each is set through its setter.
 */
package com.quanelin.hxx.beans;

public class ZuoYeInfo {
    private String message;
    /**
     * Stays false until setSuccess(true) is called.
     */
    private boolean success;
    private AllZuoYeBean dataan;

    public AllZuoYeBean getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataan(AllZuoYeBean dataan) {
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
        return "ZuoYeInfo{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }

}
