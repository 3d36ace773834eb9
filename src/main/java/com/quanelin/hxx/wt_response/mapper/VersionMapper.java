package com.quanelin.hxx.wt_response.mapper;

/**
 * The "info" object of androidupdate.json: the newest version's code and name, and the address
 * the installer is downloaded from.
 */
public class VersionMapper {
    private int versioncode;
    private String versionname;
    private String url;
}
