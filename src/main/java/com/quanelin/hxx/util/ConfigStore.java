/*
 * Keeps local settings as key-value pairs in the one private SharedPreferences file named by NAME.
 * Every read and write opens it through prefs with the context passed in, and each getter returns
 * the given default when the key is missing.
 */
package com.quanelin.hxx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanelin.hxx.common.base.App;

/**
 * 本地配置存储：登录后的用户资料、登录名和密码、推送token等，都存在同一个SharedPreferences里
 */
public class ConfigStore {

    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /**
     * 当前登录用户的id，未登录为0
     */
    public static int getUserId() {
        // Uses the App instance as the context, so it can be called without one.
        return getInt(App.getInstance(), "userid", 0);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putInt2(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
