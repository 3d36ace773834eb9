/*
 * Holds one response from the quiz data source: a message, a success flag and the list of question
 * beans under the dataan field, with a toString that prints all three for logging.
 */
package com.quanelin.hxx.ui.ceyan.beans;

import java.util.List;

public class CeYanInfo {

    private String message;
    private boolean success;
    /**
     * Each entry is one question; stays null until the setter is called.
     */
    private List<CeyanBean> dataan;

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

    public List<CeyanBean> getDataan() {
        return dataan;
    }

    public void setDataan(List<CeyanBean> dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        return "CeYanInfo{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }
}
