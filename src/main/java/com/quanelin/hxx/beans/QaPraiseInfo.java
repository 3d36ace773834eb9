/*
 * Holds a message, a success flag and a QaPraiseBean payload in dataan, each readable and
 * replaceable through its accessor.
 */
package com.quanelin.hxx.beans;

public class QaPraiseInfo {

    private String message;
    private boolean success;
    private QaPraiseBean dataan;

    public QaPraiseBean getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataan(QaPraiseBean dataan) {
        this.dataan = dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * This is the only declared constructor, so the class cannot be created without arguments. It
     * takes the values in the order message, success, dataan.
     */
    public QaPraiseInfo(String message, boolean success, QaPraiseBean dataan) {
        this.message = message;
        this.success = success;
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        return "QaPraiseInfo{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }
}
