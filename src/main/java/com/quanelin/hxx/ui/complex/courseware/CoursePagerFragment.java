/*
 * Hosts the course's three content pages (debate, test and handout) in a ViewPager and keeps the
 * tab strip in CourseTabIndicatorFragment in step with it. onActivityCreated first finds the pager
 * and tab fragment, then builds the pages and the adapter. Page changes update currentPage and
 * call selectTab on the tab fragment. Tab clicks come back through selectPage, so the page index
 * order here must match the tab order.
 */
package com.quanelin.hxx.ui.complex.courseware;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelin.hxx.R;
import com.quanelin.hxx.util.view.adapter.CoursePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 划分课程内各个菜单板块，这些板块样式独立
 */
public class CoursePagerFragment extends Fragment {

    private View rootView;
    private ViewPager viewPager; // 滑动视图
    private CourseTabIndicatorFragment tabFragment; // 滑动viewpager时，控制滑动标签

    private int currentPage;

    private List<Fragment> pageFragments; // 滑动页面

    private CoursePagerAdapter pagerAdapter; // 滑动页面适配器
    private DebateFragment debateFragment;
    private ExamListFragment testFragment;//测验页面
    private AssistantPdfFragment pdfFragment;//讲义页面

    private int treeId, courseId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        initPages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the fragment's view is recreated.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_course_pager, container, false);
        return rootView;
    }

    /**
     * 初始化viewpager相关属性
     */
    private void initViewPager() {
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // The tab fragment is looked up in the activity's fragment manager, so it must be declared
        // in the activity layout under this id.
        tabFragment = (CourseTabIndicatorFragment)
                getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_tab_indicator);
        pageFragments = new ArrayList<>();
    }

    /**
     * 初始化fragments
     */

    private void initPages() {
        // Missing keys read as 0.
        treeId = getArguments().getInt("tree_id");
        courseId = getArguments().getInt("course_id");

        debateFragment = new DebateFragment();
        Bundle debateBundle = new Bundle();
        debateBundle.putInt("tree_id", treeId);
        debateBundle.putInt("course_id", courseId);
        debateFragment.setArguments(debateBundle);
        //初始化讲义fragment
        pdfFragment = new AssistantPdfFragment();
        Bundle pdfBundle = new Bundle();
        pdfBundle.putInt("tree_id", treeId);
        pdfFragment.setArguments(pdfBundle);
        //初始化测验fragment
        testFragment = new ExamListFragment();
        Bundle testBundle = new Bundle();
        testBundle.putInt("testNum", 2);
        testBundle.putInt("tree_id", treeId);
        testBundle.putInt("course_id", courseId);
        testFragment.setArguments(testBundle);

        // The add order fixes the page indices: 0 is debate, 1 is test and 2 is handout. These
        // match tab_first to tab_third.
        pageFragments.add(debateFragment);
        pageFragments.add(testFragment);
        pageFragments.add(pdfFragment);

        // 用Activity的参数替换各页面的参数
        for (int i = 0; i < pageFragments.size(); i++) {
            // This replaces every bundle built above with the activity's intent extras. Each page
            // therefore sees the activity's keys, not the tree_id, course_id or testNum set here.
            pageFragments.get(i).setArguments(getActivity().getIntent().getExtras());
        }

        // 初始化及关联适配器
        pagerAdapter = new CoursePagerAdapter(getActivity().getSupportFragmentManager(), pageFragments);
        viewPager.setAdapter(pagerAdapter);

        // 设置当前选择项
        viewPager.setCurrentItem(0);
        currentPage = 0;

        // Fires for swipes and for setCurrentItem calls, so both paths update currentPage and the
        // tab highlight.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                tabFragment.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 选择当前选中项
     *
     * @param page 选中项索引
     */
    public void selectPage(int page) {
        // A call from a tab click leads back through onPageSelected to selectTab.
        viewPager.setCurrentItem(page);
    }

    /**
     * The tab fragment reads this after layout to decide whether to place the indicator on the
     * first tab.
     */
    public int getCurrentPage() {
        return currentPage;
    }
}
