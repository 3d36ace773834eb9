/*
 * Returns false and logs a warning when the app is built debuggable or a debugger is attached;
 * otherwise returns true.
 */
package com.quanelin.hxx.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.util.Log;

/**
 * 运行环境检查：被调试器连接或安装包可调试时视为不安全
 */
public class SecurityGuard {

    public static boolean startGuard(Activity activity) {
        boolean debuggable = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Either condition on its own is enough to give false.
        boolean safe = !debuggable && !Debug.isDebuggerConnected();
        if (!safe) {
            Log.w("SecurityGuard", "运行环境不安全：可调试或调试器已连接");
        }
        return safe;
    }
}
