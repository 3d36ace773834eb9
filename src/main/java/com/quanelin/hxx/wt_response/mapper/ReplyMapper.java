/*
 * Holds one reply record as a plain serializable bean: integer ids linking the reply, its users
 * and a parent record, plus string fields for names, paths, size and timestamps. Each accessor
 * only reads or writes its own field, with no checks or conversion, so int fields stay 0 and
 * string fields stay null until their setter is called. Getters come first and setters after, each
 * group in alphabetical order of field name.
 */
package com.quanelin.hxx.wt_response.mapper;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java serialization derives the
 * stream ID from the class shape; adding, removing or retyping a field makes earlier serialized
 * forms unreadable.
 */
public class ReplyMapper implements Serializable {

    private int id;
    /**
     * Field names keep snake_case with underscores, and the accessor names follow them exactly, as
     * getReplay_user_id and setReplay_user_id; renaming a field means renaming both accessors to
     * keep the pairing.
     */
    private int replay_user_id;
    private int debate_id;
    private int debate_replay_id;
    private String true_name;
    private String user_name;
    private int create_id;
    private String icon_path;
    private String short_name;
    private String replay_user_name;
    /**
     * size, create_time and update_time are kept as strings, so no parsing, format check or
     * ordering is applied; callers that compare them or do arithmetic on them must convert first.
     */
    private String dir;
    private String size;
    private String create_time;
    private String update_time;
    private String description;
    private String type;
    private String file_path;
    /**
     * The debate_ prefixed strings are stored apart from icon_path, dir and file_path; setting one
     * never changes the other.
     */
    private String debate_icon_path;
    private String debate_name_path;
    private String debate_dir;
    private String debate_file_path;

    public int getCreate_id() {
        return create_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDebate_dir() {
        return debate_dir;
    }

    public String getDebate_file_path() {
        return debate_file_path;
    }

    public String getDebate_icon_path() {
        return debate_icon_path;
    }

    public int getDebate_id() {
        return debate_id;
    }

    public String getDebate_name_path() {
        return debate_name_path;
    }

    public int getDebate_replay_id() {
        return debate_replay_id;
    }

    public String getDescription() {
        return description;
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

    public int getId() {
        return id;
    }

    public int getReplay_user_id() {
        return replay_user_id;
    }

    public String getReplay_user_name() {
        return replay_user_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getSize() {
        return size;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setCreate_id(int create_id) {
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

    public void setDir(String dir) {
        this.dir = dir;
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

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
