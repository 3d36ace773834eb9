/*
 * Holds one news record as plain mutable state: three int fields and eight String fields. Each
 * field is read and written only through its own getter and setter, with no checks or conversion.
 * Because it implements Serializable, an instance can be passed whole through Java serialization.
 * No call order is needed.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes bytes written by the earlier shape fail to deserialize.
 */
public class HomeNewsBean implements Serializable{

    /**
     * Int fields start at 0 and String fields at null until set, so a reader cannot tell an unset
     * id or release from a real 0.
     */
    private int id;
    private int release;
    private int user_id;
    private String time;
    private String title;
    private String icon_path;
    private String file_path;
    private String dir;
    private String content;
    private String author;
    private String weburl;

    public int getId() {
        return id;
    }

    public int getRelease() {
        return release;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getDir() {
        return dir;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelease(int release) {
        this.release = release;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
