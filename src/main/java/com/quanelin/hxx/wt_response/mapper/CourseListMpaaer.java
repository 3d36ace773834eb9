/*
 * Pairs a course_count with a list of CourseMapper records; the count is stored separately and is
 * not derived from course_list.size(), so the two may differ.
 */
package com.quanelin.hxx.wt_response.mapper;

import java.util.List;

public class CourseListMpaaer {
    private int course_count;
    private List<CourseMapper> course_list;

    public int getCourse_count() {
        return course_count;
    }

    public List<CourseMapper> getCourse_list() {
        return course_list;
    }

    public void setCourse_count(int course_count) {
        this.course_count = course_count;
    }

    public void setCourse_list(List<CourseMapper> course_list) {
        this.course_list = course_list;
    }
}
