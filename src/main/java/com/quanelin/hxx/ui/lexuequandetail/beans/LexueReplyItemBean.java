/*
 * Carries one reply record. ReplyAdapter reads its user id, display name, content, replied-to
 * name, and file and icon paths. It is Serializable, so a record can be passed inside an Intent or
 * Bundle as a whole.
 */
package com.quanelin.hxx.ui.lexuequandetail.beans;

import java.io.Serializable;

public class LexueReplyItemBean implements Serializable{
    private String id;
    private String happystudy_id;
    /**
     * ReplyAdapter compares this string with the stored numeric user id, turned into text, to
     * decide whether the delete icon is shown.
     */
    private String user_id;
    /**
     * Stored as an int, separately from the long timeX. Neither is read by the code shown.
     */
    private int time;
    private String time_modified;
    /**
     * Shown through Html.fromHtml after any reply prefix, so any markup in it is rendered.
     */
    private String content;
    private String user_name;
    /**
     * The name ReplyAdapter shows on each row; user_name is not displayed there.
     */
    private String true_name;
    private long timeX;
    private String dir;
    /**
     * Joined with icon_path by File.separator, after the stored "icon_dir" setting, to form the
     * avatar URL.
     */
    private String file_path;
    private String icon_path;
    /**
     * Typed Object, so whatever value is stored here must be cast by its reader.
     */
    private Object happystudy_reply_id;
    private String replyd_user_id;
    /**
     * When non-empty, ReplyAdapter prefixes the content with an escaped reply-to marker holding
     * this name.
     */
    private String replyd_user_name;

    public String getId() {
        return id;
    }

    public String getHappystudy_id() {
        return happystudy_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getTime() {
        return time;
    }

    public String getTime_modified() {
        return time_modified;
    }

    public String getContent() {
        return content;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public long getTimeX() {
        return timeX;
    }

    public String getDir() {
        return dir;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public Object getHappystudy_reply_id() {
        return happystudy_reply_id;
    }

    public String getReplyd_user_id() {
        return replyd_user_id;
    }

    public String getReplyd_user_name() {
        return replyd_user_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHappystudy_id(String happystudy_id) {
        this.happystudy_id = happystudy_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTime_modified(String time_modified) {
        this.time_modified = time_modified;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setTimeX(long timeX) {
        this.timeX = timeX;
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

    public void setHappystudy_reply_id(Object happystudy_reply_id) {
        this.happystudy_reply_id = happystudy_reply_id;
    }

    public void setReplyd_user_id(String replyd_user_id) {
        this.replyd_user_id = replyd_user_id;
    }

    public void setReplyd_user_name(String replyd_user_name) {
        this.replyd_user_name = replyd_user_name;
    }

    @Override
    public String toString() {
        // Covers only the first eight fields. Paths, timeX, dir and the reply fields are left out,
        // and the int time is printed inside quotes like the strings.
        return "LexueReplyItemBean{" +
                "id='" + id + '\'' +
                ", happystudy_id='" + happystudy_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", time='" + time + '\'' +
                ", time_modified='" + time_modified + '\'' +
                ", content='" + content + '\'' +
                ", user_name='" + user_name + '\'' +
                ", true_name='" + true_name + '\'' +
                '}';
    }
}
