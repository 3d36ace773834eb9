/*
 * Stores one course entry as String fields plus an int study_status, and implements Serializable
 * so it can travel through Java serialization; every field is a String or int, so all can be
 * serialized. Two accessors do more than return a field: getIdInt parses id into an int, and
 * getPrice substitutes "0" for a missing price.
 */
package com.quanelin.hxx.beans.home;

import java.io.Serializable;

/**
 * 首页列表-bean
 */

public class HotCourseListBean implements Serializable {

    /**
     * id is text; getIdInt converts it on each call rather than caching a number.
     */
    private String id;
    private String name;
    private String icon_path;
    private String file_path;
    private String img;
    private String type;
    private String status;
    private String hot;
    // 开课时间
    private String open_time;
    // 结束时间
    private String end_time;
    private String weburl;
    // 老师
    private String teacher_id;
    private String teacher_name;
    // 培训机构
    private String college_id;
    private String college_name;
    /**
     * userCount and userCountIng are text, so values like "120" need parsing before arithmetic.
     */
    private String userCount;
    private String userCountIng;
    // 价格
    private String price;
    private String description;
    // 富文本
    private String app_description;
    /**
     * Status1 differs from status only by case and is a separate field; setStatus1 writes Status1,
     * setStatus writes status.
     */
    private String Status1;
    /**
     * study_status is a primitive int, so it reads 0 when never assigned.
     */
    private int study_status;

    public String getApp_description() {
        return app_description;
    }

    public String getCollege_id() {
        return college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getHot() {
        return hot;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getId() {
        return id;
    }

    /**
     * Throws NumberFormatException when id is null, empty or not an integer; for id "42" it
     * returns 42.
     */
    public int getIdInt() {
        return Integer.parseInt(id);
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getPrice() {
        // Treats both null and "" as no price and returns "0", so callers never see those two;
        // other values pass through unchanged, e.g. "19.9" stays "19.9" and a single space is
        // returned as is.
        if (price == null || "".equals(price)) {
            return "0";
        }
        return price;
    }

    public String getStatus() {
        return status;
    }

    public int getStudy_status() {
        return study_status;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getType() {
        return type;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getUserCountIng() {
        return userCountIng;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    /**
     * Stores the value as given; the "0" default is applied only when reading through getPrice.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus1(String status1) {
        Status1 = status1;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public void setUserCountIng(String userCountIng) {
        this.userCountIng = userCountIng;
    }
}
