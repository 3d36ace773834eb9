/*
 * Pairs two lists of ExamMapper, quiz and text, each stored and returned by reference, so changes
 * made through a getter's list show up in this holder.
 */
package com.quanelin.hxx.ui.complex.beans;

import com.quanelin.hxx.wt_response.mapper.ExamMapper;

import java.util.List;

public class Exam_Dataan {
    private List<ExamMapper> quiz;
    private List<ExamMapper> text;

    public List<ExamMapper> getQuiz() {
        return quiz;
    }

    public List<ExamMapper> getText() {
        return text;
    }

    public void setQuiz(List<ExamMapper> quiz) {
        this.quiz = quiz;
    }

    public void setText(List<ExamMapper> text) {
        this.text = text;
    }
}
