package com.quanelin.hxx.wt_response.mapper;

/**
 * One news item in NewsResponse's dataan.news list. The cover address is dir + file_path + "/" +
 * icon_path, as for the home page's news; weburl is the page the item links to.
 */
public class NewMapper {
    private int id;
    private String title;
    private String content;
    private String time;
    private String author;
    private String dir;
    private String file_path;
    private String icon_path;
    private String weburl;
}
