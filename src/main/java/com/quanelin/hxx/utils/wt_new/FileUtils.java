package com.quanelin.hxx.utils.wt_new;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 文件类型识别与打开：根据文件头判断类型，再交给能处理该类型的应用打开
 */
public class FileUtils {

    /**
     * The app's own FileProvider, declared in the manifest.
     */
    private static final String AUTHORITY = "com.quanelin.hxx.fileProvider";

    /**
     * Returned by getFileType when the header matches none of the known types.
     */
    private static final String UNKNOWN = "unknown";

    /**
     * Leading bytes, as upper-case hex, and the extension they stand for. Checked in order, so the
     * longer signatures come before shorter ones that share a prefix. doc also covers the old
     * xls and ppt (they share one container format), zip the docx, xlsx and pptx ones.
     */
    private static final String[][] SIGNATURES = {
            {"25504446", "pdf"},
            {"FFD8FF", "jpg"},
            {"89504E47", "png"},
            {"47494638", "gif"},
            {"424D", "bmp"},
            {"D0CF11E0", "doc"},
            {"504B0304", "zip"},
            {"52617221", "rar"},
            {"1F8B08", "gz"},
            {"7B5C727466", "rtf"},
            {"494433", "mp3"},
            {"3C3F786D6C", "xml"},
            {"3C21444F4354595045", "html"},
            {"3C68746D6C", "html"},
    };

    /**
     * Reads the type from the first bytes of a file: "%PDF" gives "pdf", for example. An mp4 is
     * recognised by "ftyp" at bytes 4 to 7. Unknown headers give "unknown".
     *
     * @throws IOException when data is null or shorter than four bytes, so no header can be read
     */
    public static String getFileType(byte[] data) throws IOException {
        if (data == null || data.length < 4) {
            throw new IOException("file header too short");
        }
        String header = toHex(data, Math.min(data.length, 10));
        for (String[] signature : SIGNATURES) {
            if (header.startsWith(signature[0])) {
                return signature[1];
            }
        }
        if (data.length >= 8 && data[4] == 'f' && data[5] == 't' && data[6] == 'y' && data[7] == 'p') {
            return "mp4";
        }
        return UNKNOWN;
    }

    /**
     * MIME type for an extension as getFileType gives it, or for a file name's extension.
     * Unknown ones give the wildcard type, which matches any viewer.
     */
    private static String getMimeType(String fileType) {
        if (fileType == null) {
            return "*/*";
        }
        switch (fileType.toLowerCase(Locale.US)) {
            case "pdf":
                return "application/pdf";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "zip":
                return "application/zip";
            case "rar":
                return "application/x-rar-compressed";
            case "gz":
                return "application/gzip";
            case "rtf":
                return "application/rtf";
            case "mp3":
                return "audio/mpeg";
            case "mp4":
                return "video/mp4";
            case "xml":
                return "text/xml";
            case "html":
            case "htm":
                return "text/html";
            case "txt":
                return "text/plain";
            default:
                return "*/*";
        }
    }

    /**
     * Opens a remote address in another app. With a known type the viewer for that type is tried
     * first; if none is installed, or the type is unknown, the address is opened as a plain link
     * (usually in the browser). A toast says so when nothing can open it.
     */
    public static void openUrl(Context context, String url, String fileType) {
        if (context == null || url == null || url.length() == 0) {
            return;
        }
        Uri uri = Uri.parse(url);
        String mime = getMimeType(fileType);
        if (!"*/*".equals(mime)) {
            Intent typed = new Intent(Intent.ACTION_VIEW);
            typed.setDataAndType(uri, mime);
            if (start(context, typed)) {
                return;
            }
        }
        Intent plain = new Intent(Intent.ACTION_VIEW, uri);
        if (!start(context, plain)) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a local file in another app, chosen by the file name's extension. The file is shared
     * through the app's FileProvider with read permission; a file outside the provider's paths is
     * passed as a file:// uri instead.
     */
    public static void openFile(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(getExtension(file.getName())));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!start(context, intent)) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The part of a file name after its last dot, or "" when there is none.
     */
    private static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (RuntimeException e) {
            // A file:// uri handed to another app throws FileUriExposedException on Android 7+.
            e.printStackTrace();
            return false;
        }
    }

    private static String toHex(byte[] data, int length) {
        StringBuilder builder = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            builder.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }
}
