package com.quanelin.hxx.im;

/**
 * A chat group as the group info provider hands it to the chat library: id, name and the address
 * of its portrait.
 */
public class GroupItem {
    private String id;
    private String name;
    private String portraitUrl;

    public GroupItem(String id, String name, String portraitUrl) {
        this.id = id;
        this.name = name;
        this.portraitUrl = portraitUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }
}
