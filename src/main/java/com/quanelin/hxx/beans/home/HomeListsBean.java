/*
 * Groups HotCourseListBean items directly and, through RecommendListBean, as lists nested inside a
 * second list.
 */
package com.quanelin.hxx.beans.home;

import java.util.ArrayList;

/**
 * 首页推荐课程列表
 */
public class HomeListsBean {
    public ArrayList<HotCourseListBean> hotCourseList;
    public ArrayList<RecommendListBean> recommendList;

    class RecommendListBean {
        public ArrayList<HotCourseListBean> recommends;
    }
}
