package com.quanelin.hxx.userpath;

import android.content.Context;

import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;

import java.io.File;

/**
 * Where one downloaded file of the signed-in user goes: under App.storageRoot + userId +
 * "/.cache/", in a folder for its type. For example user 42, type 4 and name "a.pdf" give
 * App.storageRoot + "42/.cache/document/a.pdf".
 * <p>
 * The getters match the download call download(getUrl(), getFileName(), getBaseDir()):
 * getUrl is the address the file comes from, getFileName its saved name and getBaseDir the
 * folder it is saved in.
 */
public class UserFilePath {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_DOCUMENT = 4;

    private final String url;
    private final String fileName;
    private final String baseDir;

    /**
     * @param type    one of the TYPE_ constants; any other value uses the "other" folder
     * @param name    the saved name; a path keeps only its last part, and an empty name falls back
     *                to the last part of the address
     * @param url     the download address
     * @param context used to read the stored user id ("userid", 0 when none)
     */
    public UserFilePath(int type, String name, String url, Context context) {
        this.url = url;
        this.fileName = pickName(name, url);
        int userId = ConfigStore.getInt(context, "userid", 0);
        this.baseDir = App.storageRoot + userId + File.separator + ".cache" + File.separator
                + folderOf(type) + File.separator;
        // The folder is made here, so the download can write into it straight away.
        new File(baseDir).mkdirs();
    }

    /**
     * The address the file is downloaded from.
     */
    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The folder the file is saved in; it ends with a separator.
     */
    public String getBaseDir() {
        return baseDir;
    }

    /**
     * The full path of the saved file: getBaseDir() + getFileName().
     */
    public String getFilePath() {
        return baseDir + fileName;
    }

    private static String folderOf(int type) {
        switch (type) {
            case TYPE_VIDEO:
                return "video";
            case TYPE_AUDIO:
                return "audio";
            case TYPE_IMAGE:
                return "image";
            case TYPE_DOCUMENT:
                return "document";
            default:
                return "other";
        }
    }

    private static String pickName(String name, String url) {
        String picked = lastPart(name);
        if (picked.length() == 0) {
            String path = url == null ? "" : url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            picked = lastPart(path);
        }
        return picked.length() == 0 ? "file" : picked;
    }

    private static String lastPart(String path) {
        if (path == null) {
            return "";
        }
        String trimmed = path.trim();
        int slash = Math.max(trimmed.lastIndexOf('/'), trimmed.lastIndexOf('\\'));
        return slash >= 0 ? trimmed.substring(slash + 1) : trimmed;
    }
}
