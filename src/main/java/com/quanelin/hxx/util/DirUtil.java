/*
 * Ensures a directory exists, creating any missing parents, and reports whether it exists
 * afterwards.
 */
package com.quanelin.hxx.util;

import java.io.File;

/**
 * 目录工具
 */
public class DirUtil {

    /**
     * 目录不存在时逐级创建，返回目录是否存在
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
