/*
 * Plain data holder for one post as read by LexueAdapter. Counts, the praise flag, ids and the
 * timestamp are all kept as strings, so readers compare or parse them themselves. Accessors store
 * and return values as given, with no checks or defaults. The class and its nested reply type
 * implement Serializable. Java serialization of a post also requires the Content_Temp object held
 * in content_temp to be serializable, or writing fails with NotSerializableException.
 */
package com.quanelin.hxx.ui.lexuequan.beans;

import com.quanelin.hxx.beans.Content_Temp;

import java.io.Serializable;
import java.util.List;

public class LexueBean implements Serializable{

    private String content;
    /**
     * The adapter calls isCollapsed on this for every bind, so it must be non-null for any post
     * shown in the list.
     */
    private Content_Temp content_temp;
    /**
     * Base passed to ImageGridAdapter together with happystudy_icon to build the post's image
     * grid.
     */
    private String dir;
    /**
     * Praise count as text. The adapter shows a null value as "0".
     */
    private String happystudy_praise;
    /**
     * The adapter shows the off icon only when this is exactly "0".
     */
    private String happystudy_praise_if;
    /**
     * Reply count as text, shown without any default for null.
     */
    private String happystudy_reply_num;
    /**
     * Joined after txdir with a slash to form the avatar URL.
     */
    private String icon_path;
    private String id;
    /**
     * Whole seconds as a numeric string. The adapter appends "000" to get milliseconds, so it must
     * parse as a long.
     */
    private String time_modified;
    private String true_name;
    private String txdir;
    /**
     * Compared as text with the locally stored numeric user id to decide whether the delete area
     * is shown.
     */
    private String user_id;
    private String user_name;
    /**
     * Not read by the adapter, which shows only happystudy_reply_num.
     */
    private List<HappystudyReplyBean> happystudy_reply;
    /**
     * Image paths for the grid. Null or empty hides the grid; otherwise it is laid out in 3
     * columns.
     */
    private List<String> happystudy_icon;


    public String getContent() {
        return content;
    }

    public Content_Temp getContent_temp() {
        return content_temp;
    }

    public String getDir() {
        return dir;
    }

    public List<String> getHappystudy_icon() {
        return happystudy_icon;
    }

    public String getHappystudy_praise() {
        return happystudy_praise;
    }

    public String getHappystudy_praise_if() {
        return happystudy_praise_if;
    }

    public List<HappystudyReplyBean> getHappystudy_reply() {
        return happystudy_reply;
    }

    public String getHappystudy_reply_num() {
        return happystudy_reply_num;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getId() {
        return id;
    }

    public String getTime_modified() {
        return time_modified;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getTxdir() {
        return txdir;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_temp(Content_Temp content_temp) {
        this.content_temp = content_temp;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setHappystudy_icon(List<String> happystudy_icon) {
        this.happystudy_icon = happystudy_icon;
    }

    public void setHappystudy_praise(String happystudy_praise) {
        this.happystudy_praise = happystudy_praise;
    }

    public void setHappystudy_praise_if(String happystudy_praise_if) {
        this.happystudy_praise_if = happystudy_praise_if;
    }

    public void setHappystudy_reply(List<HappystudyReplyBean> happystudy_reply) {
        this.happystudy_reply = happystudy_reply;
    }

    public void setHappystudy_reply_num(String happystudy_reply_num) {
        this.happystudy_reply_num = happystudy_reply_num;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime_modified(String time_modified) {
        this.time_modified = time_modified;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setTxdir(String txdir) {
        this.txdir = txdir;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }


    /**
     * One reply under a post. Static, so it can be created and serialized without an outer
     * LexueBean instance. It carries both an int time and a string time_modified, and nothing in
     * the adapter reads either.
     */
    public static class HappystudyReplyBean implements Serializable {

        private String content;
        private String happystudy_id;
        private String happystudy_reply_id;
        private String id;
        private String replyd_user_id;
        private String replyd_user_name;
        private String short_name;
        private int time;
        private String time_modified;
        private String true_name;
        private String user_id;
        private String user_name;

        public String getContent() {
            return content;
        }

        public String getHappystudy_id() {
            return happystudy_id;
        }

        public String getHappystudy_reply_id() {
            return happystudy_reply_id;
        }

        public String getId() {
            return id;
        }

        public String getReplyd_user_id() {
            return replyd_user_id;
        }

        public String getReplyd_user_name() {
            return replyd_user_name;
        }

        public String getShort_name() {
            return short_name;
        }

        public int getTime() {
            return time;
        }

        public String getTime_modified() {
            return time_modified;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHappystudy_id(String happystudy_id) {
            this.happystudy_id = happystudy_id;
        }

        public void setHappystudy_reply_id(String happystudy_reply_id) {
            this.happystudy_reply_id = happystudy_reply_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReplyd_user_id(String replyd_user_id) {
            this.replyd_user_id = replyd_user_id;
        }

        public void setReplyd_user_name(String replyd_user_name) {
            this.replyd_user_name = replyd_user_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTime_modified(String time_modified) {
            this.time_modified = time_modified;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }


}
