/*
 * Keeps an array key and a parallel array student_key, sized to match, together with the id,
 * question_id and answer_numbers strings. The short constructor creates student_key as an array of
 * nulls with the same length as key. getStudent_key does the same when the field is null, so
 * callers can fill slots by index.
 */
package com.quanelin.hxx.beans;

import java.util.Arrays;

public class TianKongAnswerBean {
    private String id;
    private String question_id;
    private String answer_numbers;
    private String[] key;
    private String[] student_key;

    /**
     * key must be non-null, since key.length is read here and a null key throws
     * NullPointerException. For a key of length 3, student_key starts as {null, null, null}.
     */
    public TianKongAnswerBean(String id, String question_id, String answer_numbers, String[] key) {
        this(id, question_id, answer_numbers, key, new String[key.length]);
    }
    public TianKongAnswerBean(String id, String question_id, String answer_numbers, String[] key,String[] student_key) {

        this.id = id;
        this.question_id = question_id;
        this.answer_numbers = answer_numbers;
        this.key = key;
        this.student_key = student_key;
    }
    public String getAnswer_numbers() {
        return answer_numbers;
    }

    public String getId() {
        return id;
    }

    public String[] getKey() {
        return key;
    }

    public String getQuestion_id() {
        return question_id;
    }

    /**
     * Allocates the array lazily and keeps it, so repeated calls return the same instance and
     * writes through it persist. setStudent_key can still install an array of a different length.
     */
    public String[] getStudent_key() {
        if (student_key==null){
            student_key=new String[key.length];
        }
        return student_key;
    }

    public void setAnswer_numbers(String answer_numbers) {
        this.answer_numbers = answer_numbers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String[] key) {
        this.key = key;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setStudent_key(String[] student_key) {
        this.student_key = student_key;
    }

    @Override
    public String toString() {
        return "TianKongAnswerBean{" +
                "id='" + id + '\'' +
                ", question_id='" + question_id + '\'' +
                ", answer_numbers='" + answer_numbers + '\'' +
                ", key=" + Arrays.toString(key) +
                ", student_key=" + Arrays.toString(student_key) +
                '}';
    }
}
