/*
 * Holds four String fields, id, content, img and icon_path, set either together through the
 * four-argument constructor or one by one through setters, with toString printing all four
 * single-quoted.
 */
package com.quanelin.hxx.beans;

public class ZuoyeCommit {
    private String id;
    private String content;
    private String img;
    private String icon_path;

    /**
     * All four fields stay null until set.
     */
    public ZuoyeCommit() {
    }

    public String getContent() {
        return content;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "ZuoyeCommit{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", icon_path='" + icon_path + '\'' +
                '}';
    }

    /**
     * Arguments follow field order id, content, img, icon_path; being all Strings, a swapped img
     * and icon_path would still compile.
     */
    public ZuoyeCommit(String id, String content, String img, String icon_path) {

        this.id = id;
        this.content = content;
        this.img = img;
        this.icon_path = icon_path;
    }
}
