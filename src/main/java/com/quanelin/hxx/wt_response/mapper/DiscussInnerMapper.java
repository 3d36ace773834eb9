/*
 * Plain data holder for one entry of DiscussMapper's son list, with no logic beyond paired getters
 * and setters that each read or write one private field. The id fields and update_time are int,
 * while create_time, size and the path and name fields are String, so an unset int reads 0 and an
 * unset String reads null. Nothing is validated or converted, the object stays mutable, and its
 * setters may be called in any order.
 */
package com.quanelin.hxx.wt_response.mapper;

public class DiscussInnerMapper {
    /**
     * Held as int here but as String in DiscussMapper, so copying between the two needs an
     * explicit conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private int create_id;
    /**
     * A String, unlike update_time below, which is an int, so the two time fields of this class
     * cannot be compared without converting one of them.
     */
    private String create_time;
    private String debate_file_path;
    private String debate_icon_path;
    private int debate_id;
    private String debate_name_path;
    private int debate_replay_id;
    private String description;
    private String file_path;
    private String icon_path;
    /**
     * A primitive int, so an entry whose id was never set reports 0 rather than null.
     */
    private int id;
    private int replay_user_id;
    private String replay_user_name;
    private String short_name;
    /**
     * Kept as text, not a number: any arithmetic on it needs parsing first, and it is null if
     * never set.
     */
    private String size;
    private String true_name;
    private String type;
    /**
     * An int here but a String in DiscussMapper; an unset value reads 0, so 0 cannot tell "unset"
     * apart from a stored zero.
     */
    private int update_time;
    private String user_name;

    public int getCreate_id() {
        return this.create_id;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getDebate_file_path() {
        return this.debate_file_path;
    }

    public String getDebate_icon_path() {
        return this.debate_icon_path;
    }

    public int getDebate_id() {
        return this.debate_id;
    }

    public String getDebate_name_path() {
        return this.debate_name_path;
    }

    public int getDebate_replay_id() {
        return this.debate_replay_id;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public String getIcon_path() {
        return this.icon_path;
    }

    public int getId() {
        return this.id;
    }

    public int getReplay_user_id() {
        return this.replay_user_id;
    }

    public String getReplay_user_name() {
        return this.replay_user_name;
    }

    public String getShort_name() {
        return this.short_name;
    }

    public String getSize() {
        return this.size;
    }

    public String getTrue_name() {
        return this.true_name;
    }

    public String getType() {
        return this.type;
    }

    public int getUpdate_time() {
        return this.update_time;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebate_file_path(String debate_file_path) {
        this.debate_file_path = debate_file_path;
    }

    public void setDebate_icon_path(String debate_icon_path) {
        this.debate_icon_path = debate_icon_path;
    }

    public void setDebate_id(int debate_id) {
        this.debate_id = debate_id;
    }

    public void setDebate_name_path(String debate_name_path) {
        this.debate_name_path = debate_name_path;
    }

    public void setDebate_replay_id(int debate_replay_id) {
        this.debate_replay_id = debate_replay_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReplay_user_id(int replay_user_id) {
        this.replay_user_id = replay_user_id;
    }

    public void setReplay_user_name(String replay_user_name) {
        this.replay_user_name = replay_user_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
