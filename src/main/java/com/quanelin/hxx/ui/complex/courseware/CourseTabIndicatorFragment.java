/*
 * Draws three tab labels and a sliding indicator bar, and links them to CoursePagerFragment. A tab
 * click calls selectPage on the pager fragment; the pager's page-change listener calls selectTab
 * back, which recolours the labels and moves the indicator. The indicator geometry is measured
 * once, after the first layout pass, because it needs the screen and indicator widths.
 */
package com.quanelin.hxx.ui.complex.courseware;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;

/**
 * 课程内容列表的标签Fragment
 * 其中包含标签的点击、交互等逻辑
 */
public class CourseTabIndicatorFragment extends Fragment implements View.OnClickListener {


    private View rootView;
    private TextView tabFirst, tabSecond, tabThird; // 自定义标签
    private View indicator; // 自定义滑动指示器

    /**
     * Found in the activity under R.id.content; onClick and the layout listener use it.
     */
    private CoursePagerFragment pagerFragment;

    // 指示器宽度、屏幕宽度、指示器偏移量
    private int tabWidth, screenWidth, indicatorOffset;

    private LinearLayout.LayoutParams indicatorParams;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        setupTabs();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_first:
                pagerFragment.selectPage(0);
                break;
            case R.id.tab_second:
                pagerFragment.selectPage(1);
                break;
            case R.id.tab_third:
                pagerFragment.selectPage(2);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 只在首次创建时加载布局
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_course_tab_indicator, container, false);
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void bindViews() {
        tabFirst = (TextView) rootView.findViewById(R.id.tab_first);
        tabSecond = (TextView) rootView.findViewById(R.id.tab_second);
        tabThird = (TextView) rootView.findViewById(R.id.tab_third);
        indicator = rootView.findViewById(R.id.indicator);

        pagerFragment = (CoursePagerFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * 设置指示器的偏移量，因为标签是等宽的，所以只需要在初始化的时候计算一次屏幕宽度、指示器（标签）宽度、偏移量
     */
    private void setupIndicator() {
        indicatorParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        // 布局完成后执行初始化
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;

                tabWidth = indicator.getWidth();
                // Each tab cell is a third of the screen, and the indicator is centred inside it.
                // For example, a 1080 px screen with a 200 px indicator gives (360 - 200) / 2 =
                // 80.
                indicatorOffset = (screenWidth / 3 - tabWidth) / 2; // 指示器在单个标签内居中的偏移量

                // 当前页为第一页时定位指示器
                if (pagerFragment.getCurrentPage() == 0)
                    selectTab(0);

                // 移除监听器，避免重复调用
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * 设置标签相关属性
     */
    private void setupTabs() {
        setupIndicator();

        // This matches the pager starting on page 0.
        tabFirst.setSelected(true);

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
    }

    /**
     * 自定义标签
     *
     * @param position 滑到的页面对应的标签索引
     */
    public void selectTab(int position) {
        // Every tab is cleared first, so only the chosen one stays highlighted. A position outside
        // 0 to 2 leaves all tabs plain and the margin unchanged.
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        tabThird.setSelected(false);

        tabFirst.setTextColor(Color.BLACK);
        tabSecond.setTextColor(Color.BLACK);
        tabThird.setTextColor(Color.BLACK);

        switch (position) {
            case 0:
                tabFirst.setSelected(true);
                tabFirst.setTextColor(getResources().getColor(R.color.colorAccent));
                // The margin equals position * tabWidth + offset * (2 * position + 1), which is
                // the start of cell position plus the centring offset. With 200 and 80, position 0
                // gives 80.
                indicatorParams.leftMargin = position * tabWidth + indicatorOffset * 1;
                break;
            case 1:
                tabSecond.setSelected(true);
                tabSecond.setTextColor(getResources().getColor(R.color.colorAccent));
                // With 200 and 80: 200 + 240 = 440, which is 360 + 80.
                indicatorParams.leftMargin = position * tabWidth + indicatorOffset * 3;
                break;
            case 2:
                tabThird.setSelected(true);
                tabThird.setTextColor(getResources().getColor(R.color.colorAccent));
                // With 200 and 80: 400 + 400 = 800, which is 720 + 80.
                indicatorParams.leftMargin = position * tabWidth + indicatorOffset * 5;
                break;
        }

        // Reassigning the params makes the view apply the new margin.
        indicator.setLayoutParams(indicatorParams);
    }

}
