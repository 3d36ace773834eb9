/*
 * Wraps a single CourseListMpaaer under data, which pairs a course count with a list of courses.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.CourseListMpaaer;

public class CourseReponse extends BaseResponse{
    private CourseListMpaaer data;

    public CourseListMpaaer getData() {
        return data;
    }

    public void setData(CourseListMpaaer data) {
        this.data = data;
    }
}
