/*
 * Holds one server reply for a classmate list: a message, a success flag, a directory string and
 * the StudentMess records under dataan. toString prints all four fields.
 */
package com.quanelin.hxx.ui.myclassmate.beans;

import com.quanelin.hxx.beans.StudentMess;

import java.util.List;

public class MyClassMateInfo {

    private String message;
    private String dir;
    private boolean success;

    /**
     * The getter returns this same list; if it was never set, it is null.
     */
    private List<StudentMess> dataan;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<StudentMess> getDataan() {
        return dataan;
    }

    public void setDataan(List<StudentMess> dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        return "MyClassMateInfo{" +
                "message='" + message + '\'' +
                ", dataan=" + dataan +
                ", dir='" + dir + '\'' +
                ", success=" + success +
                '}';
    }
}
