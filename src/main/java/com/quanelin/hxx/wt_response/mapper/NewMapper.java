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

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getTime() {
        return this.time;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getDir() {
        return this.dir;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public String getIcon_path() {
        return this.icon_path;
    }

    public String getWeburl() {
        return this.weburl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
