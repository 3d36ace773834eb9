/*
 * Holds a verification_id and code string pair, each read and written directly; it is the payload
 * type carried in VerrifyInfo's dataan field.
 */
package com.quanelin.hxx.beans;

public class VerrifyBean {

    private String verification_id;
    private String code;

    public String getVerification_id() {
        return verification_id;
    }

    public void setVerification_id(String verification_id) {
        this.verification_id = verification_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Prints code before verification_id, the reverse of declaration order.
     */
    @Override
    public String toString() {
        return "VerrifyBean{" +
                "code='" + code + '\'' +
                ", verification_id='" + verification_id + '\'' +
                '}';
    }
}
