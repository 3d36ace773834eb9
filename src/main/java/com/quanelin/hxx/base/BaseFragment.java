/*
 * Base fragment that fixes the setup order for subclasses. onCreateView records the host activity
 * and returns the view from createView, and onActivityCreated then runs initView, initData and
 * bindListeners in that order.
 */
package com.quanelin.hxx.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基类fragment
 */

public abstract class BaseFragment extends Fragment {
    public Activity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the view from createView already exists for lookups in
        // initView.
        initView();//初始化View
        initData();//初始化数据
        bindListeners();//绑定监听器
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        return createView();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();


    /**
     * 绑定监听器
     */
    protected abstract void bindListeners();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 返回contentView
     */
    protected abstract View createView();
}
