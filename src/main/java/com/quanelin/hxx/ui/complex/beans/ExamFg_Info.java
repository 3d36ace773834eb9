/*
 * Holds a message, a success flag and one Exam_Dataan, with a getter and setter for each and a
 * toString that prints all three.
 */
package com.quanelin.hxx.ui.complex.beans;

public class ExamFg_Info {
    private String message;
    private boolean success;

    private Exam_Dataan dataan;

    public Exam_Dataan getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataan(Exam_Dataan dataan) {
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
        // Exam_Dataan declares no toString, so the dataan part prints as Object's class name and
        // hash code rather than the two lists inside it.
        return "Exam$Test_Info{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", dataan=" + dataan +
                '}';
    }
}
