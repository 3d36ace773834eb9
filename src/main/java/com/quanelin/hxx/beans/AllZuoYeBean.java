/*
 * Holds one record with string fields and a nested list of ZuoyeBean entries, read and written
 * through plain getters and setters. Even numeric-looking values such as score and num are kept as
 * strings.
 */
package com.quanelin.hxx.beans;

import java.util.List;

public class AllZuoYeBean {

    private String id;
    private String is_released;
    private String title;
    private String score;
    private String time_out;
    private String num;
    /**
     * Despite its name, this is a list of ZuoyeBean, not a string. It is null until set.
     */
    private List<ZuoyeBean> text;

    /**
     * Leaves every field null.
     */
    public AllZuoYeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_released() {
        return is_released;
    }

    public void setIs_released(String is_released) {
        this.is_released = is_released;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime_out() {
        return time_out;
    }

    public void setTime_out(String time_out) {
        this.time_out = time_out;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<ZuoyeBean> getText() {
        return text;
    }

    public void setText(List<ZuoyeBean> text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // String fields are printed in quotes. text is printed through the list's own toString,
        // which prints each ZuoyeBean in turn.
        return "AllZuoYeBean{" +
                "id='" + id + '\'' +
                ", is_released='" + is_released + '\'' +
                ", title='" + title + '\'' +
                ", score='" + score + '\'' +
                ", time_out='" + time_out + '\'' +
                ", num='" + num + '\'' +
                ", text=" + text +
                '}';
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getText.
     */
    public AllZuoYeBean(String id, String is_released, String title, String score, String time_out, String num, List<ZuoyeBean> text) {
        this.id = id;
        this.is_released = is_released;
        this.title = title;
        this.score = score;
        this.time_out = time_out;
        this.num = num;
        this.text = text;
    }

}
