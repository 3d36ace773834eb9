/*
 * Holds four String values, file_name, file_path, icon_path and dir, with plain accessors and a
 * toString that quotes each one.
 */
package com.quanelin.hxx.beans;

public class PersonUpIconBean {

    private String file_name;
    private String file_path;
    private String icon_path;
    private String dir;

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getDir() {
        return dir;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. For a file_name of a and an unset dir, the
        // output contains file_name='a' and dir='null'.
        return "PersonUpIconBean{" +
                "file_name='" + file_name + '\'' +
                ", file_path='" + file_path + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", dir='" + dir + '\'' +
                '}';
    }
}
