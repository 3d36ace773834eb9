/*
 * Serves a fixed list of fragments to a pager by position, with one page per list entry.
 */
package com.quanelin.hxx.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments=new ArrayList<>();
    public FragmentListAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        // Stores the caller's list itself, so changes the caller makes to it show up in getCount
        // and getItem.
        this.fragments=fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
