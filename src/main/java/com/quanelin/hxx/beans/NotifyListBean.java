/*
 * Holds three Strings, open_time, content and weburl, with plain accessors and no toString
 * override.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the computed ID changes if a field is added or
 * retyped.
 */
public class NotifyListBean implements Serializable{

    private String open_time;
    private String content;
    private String weburl;

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getContent() {
        return content;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
