/*
 * Measures how long the app stays in the foreground by counting activities that are started but
 * not yet stopped. When App.initialized is set and the count reaches 1, App.createTime is stamped.
 * When the count returns to 0, the span since that stamp is added to App.resumeTime and createTime
 * becomes -1. StatisticsServer reads and drains the same App fields on its own timer. Every start
 * also adds the time since App.launchTime to App.pauseTime.
 */
package com.quanelin.hxx.utils.wt_new;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.quanelin.hxx.common.base.App;

/**
 * 只处理时长的统计
 * 前台activity计数：0 -> 1 表示进入前台，1 -> 0 表示退到后台
 */
public class ActivityTimeTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * 活跃activity的数量
     */
    private int activeCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Android starts the next activity before it stops the previous one, so moving between
        // screens keeps the count at 1 or more and does not count as leaving the foreground.
        activeCount++;
        Log.i("STUDY_TIME_TAG", "onActivityStarted");
        //登录了并且是前台
        if(App.initialized && activeCount==1){
            Log.i("STUDY_TIME_TAG", "onActivityStarted" + "用户登录了 并且是在前台");
            //记录时间点
            App.createTime = System.currentTimeMillis();
        }

        /**
         * 记录页面活跃时间
         */
        App.pauseTime = System.currentTimeMillis() - App.launchTime + App.pauseTime;
        Log.i("STUDY_TIME_TAG", "页面活跃时长：" + App.pauseTime/1000);
        // Resetting launchTime here means the next start adds only the gap since this one to
        // pauseTime. For example, launchTime 1000 and a next start at 4000 add 3000 ms, which is
        // logged as 3.
        App.launchTime = System.currentTimeMillis();
        Log.i("STUDY_TIME_TAG", "开始时间" + App.launchTime);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount--;
        Log.i("STUDY_TIME_TAG", "onActivityStopped");
        if(activeCount==0 && App.initialized){
            Log.i("STUDY_TIME_TAG", "onActivityStopped" + "退出到后台了,并且是用户登录成功后");
            // -1 means no span is open, so a repeated stop cannot add the same span twice.
            if(App.createTime != -1){
                //记录时长
                App.resumeTime += System.currentTimeMillis() - App.createTime;
                //清空标志
                App.createTime = -1;
            }

        }

        Log.i("STUDY_TIME_TAG", "结束时间"+System.currentTimeMillis());

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
