/*
 * Holds twelve String fields for one child entry, all filled by a twelve-argument constructor and
 * changeable later one at a time through setters; getters return the stored values and toString
 * lists them all. It is the element type of the lists held by QaItemFatherBean and BottomFgData.
 */
package com.quanelin.hxx.ui.complex.beans;

/**
 * Declaring this constructor removes Java's implicit no-argument one, so every instance must be
 * built with all twelve values, and code that creates objects without arguments cannot build this
 * type.
 */
public class QaItemSonBean {
    private String id;
    private String debate_id;
    private String debate_replay_id;
    private String description;
    private String create_time;
    private String update_time;
    private String create_id;
    private String user_name;
    private String true_name;
    private String icon_path;
    private String file_path;
    private String short_name;

    /**
     * Parameters are all String and assigned by position, so swapping two arguments compiles and
     * silently stores values in the wrong fields; the order is id, debate_id, debate_replay_id,
     * description, create_time, update_time, create_id, user_name, true_name, icon_path,
     * file_path, short_name.
     */
    public QaItemSonBean(String id, String debate_id, String debate_replay_id, String description, String create_time,
                         String update_time, String create_id, String user_name, String true_name, String icon_path,
                         String file_path, String short_name) {
        // Each argument is stored exactly as passed, with no null check or trimming, so a null
        // argument leaves that field null.
        this.id = id;
        this.debate_id = debate_id;
        this.debate_replay_id = debate_replay_id;
        this.description = description;
        this.create_time = create_time;
        this.update_time = update_time;
        this.create_id = create_id;
        this.user_name = user_name;
        this.true_name = true_name;
        this.icon_path = icon_path;
        this.file_path = file_path;
        this.short_name = short_name;
    }

    public String getCreate_id() {
        return create_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDebate_id() {
        return debate_id;
    }

    public String getDebate_replay_id() {
        return debate_replay_id;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getId() {
        return id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Setters can overwrite any value the constructor stored, one field at a time.
     */
    public void setCreate_id(String create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebate_id(String debate_id) {
        this.debate_id = debate_id;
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

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        // Field order in this string matches the constructor's parameter order, and each value is
        // quoted, so a null prints as 'null'.
        return "QaItemSonBean{" +
                "id='" + id + '\'' +
                ", debate_id='" + debate_id + '\'' +
                ", debate_replay_id='" + debate_replay_id + '\'' +
                ", description='" + description + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_id='" + create_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", true_name='" + true_name + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", file_path='" + file_path + '\'' +
                ", short_name='" + short_name + '\'' +
                '}';
    }
}
