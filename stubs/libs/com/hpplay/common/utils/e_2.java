// Stand-in for the casting SDK's logger: a(tag, msg) info, a(tag, error) and b(tag, msg) warnings, d(tag, msg)
// debug, f(tag, msg) errors, all written to android.util.Log.
package com.hpplay.common.utils;

import android.util.Log;

public class e_2 {

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void a(String tag, Throwable error) {
        Log.w(tag, error);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.e(tag, msg);
    }
}
