/*
 * Holds account and profile fields as plain mutable values with direct accessors. id, province_id
 * and city_id are ints that read 0 when unset, and every other field is a String or the cohort
 * list and reads null. The single values cohort_id and cohort_name sit beside a List<CohortBean>
 * cohort, and nothing here keeps them consistent with that list. toString prints only part of the
 * fields, so log output from it leaves out the school and contact details added at the top.
 */
package com.quanelin.hxx.beans;

import java.util.List;

public class UserInfo {
    private String cid;
    private String cohort_id;
    private String cohort_name;
    /**
     * id is an int while cid and cohort_id are Strings; an unset id reads 0, which looks the same
     * as a real id of 0.
     */
    private int id;
    private String user_name;
    private String name;
    private String true_name;
    private String sex;
    private String email;
    private String mobile;
    private String icon_path;
    private String file_path;
    private int province_id;
    private int city_id;
    private String token;
    private String dir;
    /**
     * Stored and returned by reference: setCohort keeps the caller's list, and getCohort hands
     * back that same list, or null if it was never set.
     */
    private List<CohortBean> cohort;
    private String college_name;
    private String student_number;
    private String school_name;
    private String user_descripton;
    private String wechat;
    private String rolename;
    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getStudent_number() {
        return student_number;
    }

    public void setStudent_number(String student_number) {
        this.student_number = student_number;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getUser_descripton() {
        return user_descripton;
    }

    public void setUser_descripton(String user_descripton) {
        this.user_descripton = user_descripton;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public List<CohortBean> getCohort() {
        return cohort;
    }

    public void setCohort(List<CohortBean> cohort) {
        this.cohort = cohort;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCohort_id() {
        return cohort_id;
    }

    public void setCohort_id(String cohort_id) {
        this.cohort_id = cohort_id;
    }

    public String getCohort_name() {
        return cohort_name;
    }

    public void setCohort_name(String cohort_name) {
        this.cohort_name = cohort_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * Prints the fields from cid through dir only; cohort, college_name, student_number,
     * school_name, user_descripton, wechat and rolename are left out. cohort_id is printed without
     * quotes, while province_id and city_id appear inside quotes. For example, cohort_id "5" and
     * province_id 3 produce "cohort_id=5, … province_id='3'".
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "cid='" + cid + '\'' +
                ", cohort_id=" + cohort_id +
                ", cohort_name='" + cohort_name + '\'' +
                ", id=" + id +
                ", user_name='" + user_name + '\'' +
                ", name='" + name + '\'' +
                ", true_name='" + true_name + '\'' +
                ", sex='" + sex + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", file_path='" + file_path + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", token='" + token + '\'' +
                ", dir='" + dir + '\'' +
                '}';
    }
}
