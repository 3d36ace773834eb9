/*
 * Holds one question record as six String fields, filled either all at once through the
 * six-argument constructor or one by one through setters after the no-argument constructor, and
 * printed whole by toString; nothing is parsed or checked.
 */
package com.quanelin.hxx.beans;

public class XuanZeQuetionBean {
    private String id;
    private String text;
    private String qtype;
    private  String single;
    private String is_save;
    /**
     * answer_num is kept as text, so a caller needing a number converts it itself, e.g. "4" to 4
     * with Integer.parseInt.
     */
    private String answer_num;

    /**
     * Leaves every field null until its setter runs.
     */
    public XuanZeQuetionBean() {
    }

    public String getAnswer_num() {
        return answer_num;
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

    public String getSingle() {
        return single;
    }

    public String getText() {
        return text;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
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

    public void setSingle(String single) {
        this.single = single;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Wraps each field in single quotes, so a null field shows as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "XuanZeQuetionBean{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", qtype='" + qtype + '\'' +
                ", single='" + single + '\'' +
                ", is_save='" + is_save + '\'' +
                ", answer_num='" + answer_num + '\'' +
                '}';
    }

    /**
     * Parameters follow field order; since all six are Strings, swapping two of them still
     * compiles.
     */
    public XuanZeQuetionBean(String id, String text, String qtype, String single, String is_save, String answer_num) {

        this.id = id;
        this.text = text;
        this.qtype = qtype;
        this.single = single;
        this.is_save = is_save;
        this.answer_num = answer_num;
    }
}
