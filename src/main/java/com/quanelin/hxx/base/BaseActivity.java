package com.quanelin.hxx.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 基类actiovity
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this first, so subclasses can use it inside createContentView.
     */
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        // The content view is set after the fragment host is ready and before initView, so
        // findViewById in subclasses finds the layout's views.
        setContentView(createContentView(savedInstanceState));
        // Fixed order: find views, then load data, then attach listeners. Subclasses rely on each
        // step's fields from the step before.
        initView();//初始化View
        initData();//初始化数据
        bindListeners();//绑定监听器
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
    protected abstract View createContentView(Bundle savedInstanceState);
}
