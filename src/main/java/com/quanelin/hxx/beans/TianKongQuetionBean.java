/*
 * Holds four strings: id, text, qtype and is_save. The no-argument constructor leaves them all
 * null, and the full constructor fills them in that order. is_save is a string, not a boolean, so
 * comparisons on it are textual.
 */
package com.quanelin.hxx.beans;

public class TianKongQuetionBean {
    private String id;
    private String text;
    private String qtype;
    private String is_save;

    public TianKongQuetionBean() {
    }

    public TianKongQuetionBean(String id, String text, String qtype, String is_save) {
        this.id = id;
        this.text = text;
        this.qtype = qtype;
        this.is_save = is_save;
    }

    public String getId() {
        return id;
    }

    public String getIs_save() {
        return is_save;
    }

    public String getQtype() {
        return qtype;
    }

    public String getText() {
        return text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_save(String is_save) {
        this.is_save = is_save;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Quotes every field, so a null field prints as 'null' and cannot be told apart from the
     * literal text "null".
     */
    @Override
    public String toString() {
        return "TianKongQuetionBean{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", qtype='" + qtype + '\'' +
                ", is_save='" + is_save + '\'' +
                '}';
    }
}
