/*
 * Wraps a login result: a success flag, a message and a UserInfo payload named dataan. The values
 * can be set all at once through the three-argument constructor, or one by one after the empty
 * constructor.
 */
package com.quanelin.hxx.beans;

public class LoginMessage {

    private boolean success;
    private String message;
    private UserInfo dataan;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getDataan() {
        return dataan;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataan(UserInfo dataan) {
        this.dataan = dataan;
    }

    @Override
    public String toString() {
        // String concatenation prints null for an unset message or dataan; otherwise UserInfo's
        // own toString output is embedded here.
        return "LoginMessage{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", dataan=" + dataan +
                '}';
    }

    public LoginMessage() {
    }

    public LoginMessage(boolean success, String message, UserInfo dataan) {
        this.success = success;
        this.message = message;
        this.dataan = dataan;
    }

}
