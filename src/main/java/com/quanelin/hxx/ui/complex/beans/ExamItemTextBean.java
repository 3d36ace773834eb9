/*
 * Holds eleven String fields, each with a plain getter and setter, and a toString that prints them
 * all in declaration order; no field is checked or computed from another.
 */
package com.quanelin.hxx.ui.complex.beans;

/**
 * Shares its field set and accessor names with ExamItemQuizBean, yet the types are unrelated, so
 * code written for one will not accept the other.
 */
public class ExamItemTextBean {
    /**
     * All fields are text, score, user_score and question_num among them, so arithmetic or
     * comparison by value requires the caller to parse them and cope with null or non-numeric
     * input.
     */
    private String id;
    private String name;
    private String course_id;
    private String tree_id;
    private String question_num;
    private String score;
    private String type;
    private String content;
    private String state;
    private String user_score;
    /**
     * With no explicit constructor, a new instance has every field null until the matching setter
     * runs.
     */
    private String testp_status;

    public String getContent() {
        return content;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getScore() {
        return score;
    }

    public String getState() {
        return state;
    }

    public String getTestp_status() {
        return testp_status;
    }

    public String getTree_id() {
        return tree_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTestp_status(String testp_status) {
        this.testp_status = testp_status;
    }

    public void setTree_id(String tree_id) {
        this.tree_id = tree_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    @Override
    public String toString() {
        // Values are printed inside single quotes, so a null field and the literal text null
        // produce the same output.
        return "ExamItemTextBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", course_id='" + course_id + '\'' +
                ", tree_id='" + tree_id + '\'' +
                ", question_num='" + question_num + '\'' +
                ", score='" + score + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", state='" + state + '\'' +
                ", user_score='" + user_score + '\'' +
                ", testp_status='" + testp_status + '\'' +
                '}';
    }
}
