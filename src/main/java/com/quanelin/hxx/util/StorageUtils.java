/*
 * Reports whether external storage is mounted, and whether its root can also be written.
 */
package com.quanelin.hxx.util;

import android.os.Environment;

/**
 * 外部存储（SD卡）状态
 */
public class StorageUtils {

    public static boolean hasSdCard() {
        // A read-only mount counts as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return hasSdCard() && Environment.getExternalStorageDirectory().canWrite();
    }
}
