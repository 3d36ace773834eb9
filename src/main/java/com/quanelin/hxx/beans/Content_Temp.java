/*
 * Serializable holder that pairs a text with a collapsed flag, which callers toggle through
 * setCollapsed.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

/**
 * 相当于临时的实体类
 */
public class Content_Temp implements Serializable {
    public Content_Temp() {
    }

    String text;
    /**
     * New instances start collapsed, because the field initializer runs in every constructor.
     */
    boolean isCollapsed = true;//是否收缩

    public boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsed(boolean collapsed) {
        isCollapsed = collapsed;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;

    }
}
