/*
 * Holds one record nested in CourseMapper.publiunce: an id, content text, an nc_id with its
 * nc_name, a creator id, an int time and a String type.
 */
package com.quanelin.hxx.wt_response.mapper;

public class CoursePubliunceMapper {

    private int id;
    private String content;
    private int nc_id;
    /**
     * nc_name is stored separately from nc_id, so nothing here keeps the two consistent with each
     * other.
     */
    private String nc_name;
    private int create_id;
    /**
     * time is an int and type a String; neither is checked or converted here, and time reads 0
     * when unset.
     */
    private int time;
    private String type;

    public String getContent() {
        return content;
    }

    public int getCreate_id() {
        return create_id;
    }

    public int getId() {
        return id;
    }

    public int getNc_id() {
        return nc_id;
    }

    public String getNc_name() {
        return nc_name;
    }

    public int getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNc_id(int nc_id) {
        this.nc_id = nc_id;
    }

    public void setNc_name(String nc_name) {
        this.nc_name = nc_name;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
