/*
 * Reads the app's display metrics and scales sizes from a 1242-pixel-wide design to the screen's
 * shorter side, so the result is the same in portrait and landscape.
 */
package com.quanelin.hxx.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.quanelin.hxx.common.base.App;

/**
 * 屏幕尺寸工具。设计稿宽 1242 px，scaleToScreen 把设计稿上的尺寸按屏幕短边等比换算成像素
 */
public class ScreenUtils {

    private static final int DESIGN_WIDTH = 1242;

    private static DisplayMetrics metrics() {
        return App.getInstance().getResources().getDisplayMetrics();
    }

    public static int scaleToScreen(int designPx) {
        // Integer maths truncates: 100 design pixels on a 1080-pixel short side give 108000 / 1242
        // = 86.
        return designPx * getScreenMinSide() / DESIGN_WIDTH;
    }

    public static int getScreenMinSide() {
        return Math.min(metrics().widthPixels, metrics().heightPixels);
    }

    public static int getScreenMaxSide() {
        return Math.max(metrics().widthPixels, metrics().heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
