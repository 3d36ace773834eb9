/*
 * Serializable holder for one entry with an id, class_name, a creator id and two timestamps,
 * exposed through plain accessors.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

public class ChooseSchoolBean implements Serializable{

    private int id;
    private String class_name;
    /**
     * Stored as int, so it is 0 when never set.
     */
    private int create_time;
    private int create_id;
    /**
     * A boxed Long, unlike the int create_time, so it can be null. Unboxing a null into a long
     * throws NullPointerException.
     */
    private Long update_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }
}
