/*
 * Groups a course id and a course name, both Strings, with a list of StudentMess entries.
 */
package com.quanelin.hxx.beans;

import java.util.List;

public class CourseWithMate {
    private String course_id;
    private String course_name;
    private List<StudentMess> user_info;

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    /**
     * Returns the stored list itself, so any changes the caller makes to it show up in this
     * object.
     */
    public List<StudentMess> getUser_info() {
        return user_info;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    /**
     * Keeps the given reference as is. Null is accepted, and getUser_info then returns null.
     */
    public void setUser_info(List<StudentMess> user_info) {
        this.user_info = user_info;
    }

    @Override
    public String toString() {
        // The list part is printed through the list's own toString, one element after another.
        return "CourseWithMate{" +
                "course_id='" + course_id + '\'' +
                ", course_name='" + course_name + '\'' +
                ", user_info=" + user_info +
                '}';
    }
}
