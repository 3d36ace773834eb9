/*
 * Pairs two text values, dir and link, with plain accessors; both read null until set, and nothing
 * checks or combines them.
 */
package com.quanelin.hxx.wt_response.mapper;

public class LopperMapper {
    private String dir;
    private String link;

    public String getDir() {
        return this.dir;
    }

    public String getLink() {
        return this.link;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
