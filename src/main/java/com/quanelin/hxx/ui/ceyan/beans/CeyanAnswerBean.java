package com.quanelin.hxx.ui.ceyan.beans;

import java.io.Serializable;

/**
 * One answer choice of a test question, as listed in all_answer. Serializable because CeyanBean
 * travels in a Bundle together with its choices.
 */
public class CeyanAnswerBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CeyanAnswerBean{" +
                "content='" + content + '\'' +
                '}';
    }
}
