/*
 * Wraps a success flag, a message and a PersonUpIconBean payload in dataan. It is filled through
 * setters, since only the implicit no-argument constructor exists.
 */
package com.quanelin.hxx.beans;

public class PersonUpIconInfo {

    private boolean success;
    private String message;
    private PersonUpIconBean dataan;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PersonUpIconBean getDataan() {
        return dataan;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataan(PersonUpIconBean dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        // The nested PersonUpIconBean is rendered through its own toString, giving one line that
        // shows all four of its quoted values.
        return "PersonUpIconInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }
}
