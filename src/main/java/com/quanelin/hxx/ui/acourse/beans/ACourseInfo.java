/*
 * Holds a result with a success flag, a message and a list of StudentMess records under the name
 * dataan, with plain getters and setters and a toString that prints all three fields.
 */
package com.quanelin.hxx.ui.acourse.beans;

import com.quanelin.hxx.beans.StudentMess;

import java.util.List;

public class ACourseInfo {
    private boolean success;
    private String message;
    private List<StudentMess> dataan;

    public List<StudentMess> getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller show through
     * getDataan.
     */
    public void setDataan(List<StudentMess> dataan) {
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
        return "ACourseInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }
}
