/*
 * Holds the dir and link Strings of one entry in HomeCourseInfo's lunbo list.
 */
package com.quanelin.hxx.ui.home.beans;

public class HomeViewPagerBean {

    private String dir;
    private String link;

    /**
     * As the only constructor it replaces Java's default no-arg one, so every instance is built
     * with both values, nulls included.
     */
    public HomeViewPagerBean(String dir, String link) {
        this.dir = dir;
        this.link = link;
    }


    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    @Override
    public String toString() {
        return "HomeViewPagerBean{" +
                "dir='" + dir + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
