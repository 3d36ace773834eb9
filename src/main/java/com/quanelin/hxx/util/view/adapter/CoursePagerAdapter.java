package com.quanelin.hxx.util.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程内各板块（讨论、测验、讲义）的滑动页面适配器，页面顺序即列表顺序
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Keeps the caller's list itself, so a page added to it later shows after notifyDataSetChanged.
     */
    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
