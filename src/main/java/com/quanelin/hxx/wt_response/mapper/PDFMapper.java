/*
 * Data holder for one downloadable file record that, beyond its plain accessors, builds two
 * derived strings: getFileDownUrl joins dir, file_path and icon_path with File.separator, and
 * getSavePath puts App.storageRoot in front of name_path. Both are recomputed on every call from
 * the current field values, so the setters for those fields must run first, or the result contains
 * the text "null".
 */
package com.quanelin.hxx.wt_response.mapper;

import com.quanelin.hxx.common.base.App;

import java.io.File;

public class PDFMapper {
    private int course_id;
    private int create_id;
    private String create_time;
    private String dir;
    private int down_number;
    private String file_path;
    private String icon_path;
    private int id;
    private String name_path;
    private int order;
    private int parent_id;
    private int resource_id;
    private String resource_type;
    private int size;

    public int getCourse_id() {
        return this.course_id;
    }

    public int getCreate_id() {
        return this.create_id;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getDir() {
        return this.dir;
    }

    public int getDown_number() {
        return this.down_number;
    }

    /**
     * Reads its parts through the getters and puts a separator between each pair: dir "a",
     * file_path "b" and icon_path "c.pdf" give "a/b/c.pdf" on Android, where File.separator is
     * "/", while a null part appears as text, as in "a/null/c.pdf".
     */
    public String getFileDownUrl() {
        return getDir() + File.separator + getFile_path() + File.separator + getIcon_path();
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

    public String getName_path() {
        return this.name_path;
    }

    public int getOrder() {
        return this.order;
    }

    public int getParent_id() {
        return this.parent_id;
    }

    public int getResource_id() {
        return this.resource_id;
    }

    public String getResource_type() {
        return this.resource_type;
    }

    /**
     * Adds no separator: a storageRoot of "/x/" with name_path "y.pdf" yields "/x/y.pdf", but "/x"
     * with "y.pdf" yields "/xy.pdf". It reads the field directly rather than calling getName_path.
     */
    public String getSavePath() {
        return App.storageRoot + name_path;
    }

    public int getSize() {
        return this.size;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setDown_number(int down_number) {
        this.down_number = down_number;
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

    public void setName_path(String name_path) {
        this.name_path = name_path;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
