/*
 * Plain mutable data holder for one entry of QuestionMapper's son list, with getters and setters
 * that each read or write a single private field and nothing else. Unlike DiscussInnerMapper,
 * which keeps create_id, id, debate_id and debate_replay_id as int, this class keeps them as
 * String and adds debate_dir, while replay_user_id and update_time stay int. An unset String reads
 * null, an unset int reads 0, and no setter validates or converts its input.
 */
package com.quanelin.hxx.wt_response.mapper;

public class QuestionInnerMapper {
    private String create_id;
    private String create_time;
    /**
     * Present here and in QuestionMapper but in neither discussion class, so code that handles
     * both kinds of entry cannot read it from the discussion types.
     */
    private String debate_dir;
    private String debate_file_path;
    private String debate_icon_path;
    private String debate_id;
    private String debate_name_path;
    private String debate_replay_id;
    private String description;
    private String file_path;
    private String icon_path;
    /**
     * A String, so two ids must match as text under equals: "5" and "05" differ, and == compares
     * references, not contents.
     */
    private String id;
    /**
     * Kept as int beside the String create_id and id, so an id taken from one of those needs
     * Integer.parseInt before it can be compared here, and parseInt throws NumberFormatException
     * on null or non-digit text.
     */
    private int replay_user_id;
    private String replay_user_name;
    private String short_name;
    private String size;
    private String true_name;
    private String type;
    /**
     * An int while create_time is a String; 0 is returned both for a stored zero and for a value
     * never set.
     */
    private int update_time;
    private String user_name;

    public String getCreate_id() {
        return this.create_id;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getDebate_dir() {
        return this.debate_dir;
    }

    public String getDebate_file_path() {
        return this.debate_file_path;
    }

    public String getDebate_icon_path() {
        return this.debate_icon_path;
    }

    public String getDebate_id() {
        return this.debate_id;
    }

    public String getDebate_name_path() {
        return this.debate_name_path;
    }

    public String getDebate_replay_id() {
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

    public String getId() {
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

    public void setCreate_id(String create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebate_dir(String debate_dir) {
        this.debate_dir = debate_dir;
    }

    public void setDebate_file_path(String debate_file_path) {
        this.debate_file_path = debate_file_path;
    }

    public void setDebate_icon_path(String debate_icon_path) {
        this.debate_icon_path = debate_icon_path;
    }

    public void setDebate_id(String debate_id) {
        this.debate_id = debate_id;
    }

    public void setDebate_name_path(String debate_name_path) {
        this.debate_name_path = debate_name_path;
    }

    public void setDebate_replay_id(String debate_replay_id) {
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

    public void setId(String id) {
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
