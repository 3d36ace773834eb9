/*
 * Carries one quiz question together with the user's answer, the right answer, a correctness flag
 * and the candidate answers, all as strings except the answer list. It is Serializable so a screen
 * such as JudgeFragment can receive it through a fragment argument Bundle under the key "DATA" and
 * read it back with getSerializable.
 */
package com.quanelin.hxx.ui.ceyan.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Every field type must stay serializable too, including the element type of all_answer, or
 * putting this bean into a Bundle fails when it is serialized.
 */
public class CeyanBean implements Serializable {

    private String question_id;
    private String testpaper_id;
    private String type;
    private String text;
    private String content;
    private String user_id;
    private String user_answer;
    private String right_answer;
    /**
     * Kept as a string rather than a boolean, so callers compare text values; toString prints it
     * quoted like the other string fields.
     */
    private String isright;
    /**
     * JudgeFragment reads entries 0 and 1 as the two choices of a true/false question, so that
     * screen needs at least two entries here.
     */
    private List<CeyanAnswerBean> all_answer;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(String testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }

    public List<CeyanAnswerBean> getAll_answer() {
        return all_answer;
    }

    public void setAll_answer(List<CeyanAnswerBean> all_answer) {
        this.all_answer = all_answer;
    }

    @Override
    public String toString() {
        return "CeyanBean{" +
                "question_id='" + question_id + '\'' +
                ", testpaper_id='" + testpaper_id + '\'' +
                ", type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_answer='" + user_answer + '\'' +
                ", right_answer='" + right_answer + '\'' +
                ", isright='" + isright + '\'' +
                ", all_answer=" + all_answer +
                '}';
    }
}
