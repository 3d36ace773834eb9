/*
 * Holds four String values with getters and setters and implements Serializable. It has no logic,
 * and every field is null until set.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    private String dir;
    private String file_path;
    private String icon_path;
    /**
     * Stored exactly as given; no format is checked.
     */
    private String link;

    public String getDir() {
        return dir;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getLink() {
        return link;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
