package com.quanelin.hxx.util.view.screen;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕方向工具
 */
public class ScreenUtil {

    /**
     * True when the context's current configuration is landscape; false for portrait, for an
     * undefined orientation and for a null context.
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
