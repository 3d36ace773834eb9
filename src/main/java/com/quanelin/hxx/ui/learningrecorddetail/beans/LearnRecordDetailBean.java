/*
 * Plain holder for a learning record's detail, made of three lists of resource, text and quiz
 * entries that are set and read through accessors; toString prints all three.
 */
package com.quanelin.hxx.ui.learningrecorddetail.beans;

import com.quanelin.hxx.beans.DetailQuiz;
import com.quanelin.hxx.beans.DetailResource;
import com.quanelin.hxx.beans.DetailText;

import java.util.List;

public class LearnRecordDetailBean {
    /**
     * Each list stays null until its setter runs, and getters return the stored reference itself
     * rather than a copy.
     */
    private List<DetailResource> resource;
    private List<DetailText> text;
    private List<DetailQuiz> quiz;

    public List<DetailQuiz> getQuiz() {
        return quiz;
    }

    public List<DetailResource> getResource() {
        return resource;
    }

    public List<DetailText> getText() {
        return text;
    }

    public void setQuiz(List<DetailQuiz> quiz) {
        this.quiz = quiz;
    }

    public void setResource(List<DetailResource> resource) {
        this.resource = resource;
    }

    public void setText(List<DetailText> text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "LearnRecordDetailBean{" +
                "resource=" + resource +
                ", text=" + text +
                ", quiz=" + quiz +
                '}';
    }
}
