package com.quanelin.hxx.wt_response.mapper;

/**
 * The "info" object of androidupdate.json: the newest version's code and name, and the address
 * the installer is downloaded from.
 */
public class VersionMapper {
    private int versioncode;
    private String versionname;
    private String url;

    public int getVersioncode() {
        return this.versioncode;
    }

    public String getVersionname() {
        return this.versionname;
    }

    public String getUrl() {
        return this.url;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
