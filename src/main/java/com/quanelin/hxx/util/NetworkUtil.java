/*
 * Turns the active network into a code: 0 for none or not connected, 1 for Wi-Fi, 2 for mobile, 3
 * for any other type; both other methods return that same code.
 */
package com.quanelin.hxx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：0 表示没有网络，1 表示WiFi，2 表示移动网络，3 表示其他网络
 */
public class NetworkUtil {

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as no network, as does a null active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                return 3;
        }
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    /**
     * Gives the int code, not a boolean; 0 means not connected.
     */
    public static int isNetworkConnected(Context context) {
        return getNetworkType(context);
    }
}
