/*
 * On API levels above 18, makes an activity's status bar translucent and pads a chosen root view
 * down by the bar's height so that content starts below it.
 */
package com.yancy.gallerypick.util;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class StatusBarUtil {



	/**
	 *
	 * 获取状态栏高度的资源 id
	 */
	private  static  int getStatusBarHeight(){
		// Gives the resource id read by reflection, with 0 as the failure value that makes the
		// caller fall back to getIdentifier.
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			statusBarHeight = Integer.parseInt(field.get(obj).toString());
		}catch (Exception e){
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 设置透明状态栏
	 */
	public static void setTranslucentStatus(Activity mActivity,int layoutId) {
		if (Build.VERSION.SDK_INT> Build.VERSION_CODES.JELLY_BEAN_MR2){   //19及以上
			mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// layoutId must name a ViewGroup present in the current content view, or the cast or
			// the setPadding call fails.
			ViewGroup rootView = (ViewGroup) mActivity.findViewById(layoutId);
			int statusBarHeightId = getStatusBarHeight();
			if (statusBarHeightId == 0) {
				// The fallback looks the id up by name in the android package, and it also gives 0
				// when nothing matches.
				statusBarHeightId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			}
			// Converts the id to pixels; with no id found the padding is 0 and the layout is
			// unchanged.
			int statusBarHeight = statusBarHeightId != 0 ? mActivity.getResources().getDimensionPixelSize(statusBarHeightId) : 0;
			// All four paddings are replaced, which clears any left, right or bottom padding the
			// view had.
			rootView.setPadding(0,statusBarHeight,0,0);


		}
	}
}
