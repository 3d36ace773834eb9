/*
 * Holds one list of QaItemFatherBean items under quiz, set through the one-argument constructor or
 * later through setQuiz. The list is stored and returned without copying.
 */
package com.quanelin.hxx.beans;

import com.quanelin.hxx.ui.complex.beans.QaItemFatherBean;

import java.util.List;

public class QAQuiz {

    private List<QaItemFatherBean> quiz;

    public QAQuiz() {
    }

    public List<QaItemFatherBean> getQuiz() {
        return quiz;
    }

    public void setQuiz(List<QaItemFatherBean> quiz) {
        this.quiz = quiz;
    }

    public QAQuiz(List<QaItemFatherBean> quiz) {

        this.quiz = quiz;
    }

    @Override
    public String toString() {
        return "QAQuiz{" +
                "quiz=" + quiz +
                '}';
    }
}
