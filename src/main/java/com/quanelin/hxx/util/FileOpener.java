/*
 * Opens a local file in another app. It checks that the file exists, turns it into a content
 * address through the app's FileProvider, sets a MIME type from the extension, and starts a
 * chooser with read permission granted. Each failure shows a toast and returns instead of
 * throwing.
 */
package com.quanelin.hxx.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * 用其它应用打开本地文件：按扩展名取MIME类型，经应用的FileProvider共享并授予读权限，弹出选择器
 */
public class FileOpener {

    /**
     * 清单中声明的FileProvider
     */
    private static final String AUTHORITY = "com.quanelin.hxx.fileProvider";

    public static void open(Context context, String path) {
        if (context == null) {
            return;
        }
        // A null or empty path is handled the same way as a missing file.
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.isFile()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            // 不在file_paths.xml覆盖的目录下
            e.printStackTrace();
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        // Lets the chosen app read the content address without needing any storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Checks that some app handles this type before the chooser is built, so the toast is
        // shown instead of the chooser.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent chooser = Intent.createChooser(intent, "选择打开方式");
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 由扩展名得到MIME类型，未知的扩展名返回通配类型
     */
    private static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String extension = name.substring(dot + 1).toLowerCase(Locale.US);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime != null) {
                return mime;
            }
        }
        return "*/*";
    }
}
