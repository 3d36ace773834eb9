/*
 * Wraps one String, happystudy_praise_if, with a getter, a setter and a toString that quotes the
 * value.
 */
package com.quanelin.hxx.beans;

public class QuanPraiseBean {
    private String happystudy_praise_if;

    public String getHappystudy_praise_if() {
        return happystudy_praise_if;
    }

    public void setHappystudy_praise_if(String happystudy_praise_if) {
        this.happystudy_praise_if = happystudy_praise_if;
    }

    @Override
    public String toString() {
        return "QuanPraiseBean{" +
                "happystudy_praise_if='" + happystudy_praise_if + '\'' +
                '}';
    }
}
