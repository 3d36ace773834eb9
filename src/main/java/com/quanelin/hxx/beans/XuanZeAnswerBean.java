/*
 * Holds seven string fields plus a mutable boolean flag, isItemCheck. The flag is independent of
 * the stored data: the no-argument and seven-argument constructors leave it false, and the
 * eight-argument constructor copies it in. After construction, isCheck and setCheck read and
 * change it. fraction and answer_order are strings, so any arithmetic or ordering on them needs
 * parsing first.
 */
package com.quanelin.hxx.beans;

/**
 * 答案对象
 */

public class XuanZeAnswerBean {
    private String id;
    private String question_id;
    private String answer;
    private String fraction;
    private String feedback;
    private String answer_order;
    private String shuhao;
    /**
     * The accessors are named isCheck and setCheck, so JavaBeans introspection sees a property
     * called check, not itemCheck.
     */
    private boolean isItemCheck;

    public XuanZeAnswerBean() {
    }

    /**
     * The argument order matches the field order, so swapping two strings still compiles but
     * stores them in the wrong fields.
     */
    public XuanZeAnswerBean(String id, String question_id, String answer, String fraction, String feedback, String answer_order, String shuhao) {
        this.id = id;
        this.question_id = question_id;
        this.answer = answer;
        this.fraction = fraction;
        this.feedback = feedback;
        this.answer_order = answer_order;
        this.shuhao = shuhao;
        this.isItemCheck = false;
    }

    public XuanZeAnswerBean(String id, String question_id, String answer, String fraction, String feedback, String answer_order, String shuhao, boolean isItemCheck) {
        this.id = id;
        this.question_id = question_id;
        this.answer = answer;
        this.fraction = fraction;
        this.feedback = feedback;
        this.answer_order = answer_order;
        this.shuhao = shuhao;
        this.isItemCheck = isItemCheck;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswer_order() {
        return answer_order;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFraction() {
        return fraction;
    }

    public String getId() {
        return id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getShuhao() {
        return shuhao;
    }

    public boolean isCheck() {
        return isItemCheck;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_order(String answer_order) {
        this.answer_order = answer_order;
    }

    public void setCheck(boolean check) {
        isItemCheck = check;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setShuhao(String shuhao) {
        this.shuhao = shuhao;
    }

    /**
     * Labels the flag isCheck in the output, matching the accessor rather than the field name;
     * fraction prints quoted, as in fraction='2'.
     */
    @Override
    public String toString() {
        return "XuanZeAnswerBean{" +
                "id='" + id + '\'' +
                ", question_id='" + question_id + '\'' +
                ", answer='" + answer + '\'' +
                ", fraction='" + fraction + '\'' +
                ", feedback='" + feedback + '\'' +
                ", answer_order='" + answer_order + '\'' +
                ", shuhao='" + shuhao + '\'' +
                ", isCheck=" + isItemCheck +
                '}';
    }
}
