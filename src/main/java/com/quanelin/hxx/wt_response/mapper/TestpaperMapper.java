/*
 * Holds one test paper record as a mutable bean whose accessors only copy values in and out, with
 * no validation. Every field except name is an int, including create_time and modified_time, so
 * those two hold whatever integer the caller supplies and default to 0. Unlike ReplyMapper it does
 * not implement Serializable, so Java object serialization of an instance throws
 * NotSerializableException.
 */
package com.quanelin.hxx.wt_response.mapper;

public class TestpaperMapper {

    private int id;
    private int subject_id;
    private int subject_son_id;
    private int choice_number;
    private int sub_number;
    private int reading_number;
    private int check_number;
    /**
     * Question kinds come in number and score pairs (choice, sub, reading, check, torf), but
     * nothing here ties score to them: setting choice_number to 10 and choice_score to 2 leaves
     * score at whatever value was last set.
     */
    private int reading_score;
    /**
     * state is a bare int with no allowed set of values enforced here; any int, negative included,
     * is stored.
     */
    private int state;
    private int modified_time;
    /**
     * usedtimes, bignumber and number have no increment method; a caller updates one by reading it
     * and passing the new value to its setter.
     */
    private int usedtimes;
    private int bignumber;
    private int number;
    private int score;
    /**
     * name is the only reference field, so it alone can be null, and it starts as null.
     */
    private String name;
    private int create_time;
    private int create_id;
    private int choice_score;
    private int sub_score;
    private int torf_number;
    private int torf_score;
    private int check_score;

    /**
     * Accessors are grouped as getters then setters, each group alphabetical rather than in field
     * declaration order.
     */
    public int getBignumber() {
        return bignumber;
    }

    public int getCheck_number() {
        return check_number;
    }

    public int getCheck_score() {
        return check_score;
    }

    public int getChoice_number() {
        return choice_number;
    }

    public int getChoice_score() {
        return choice_score;
    }

    public int getCreate_id() {
        return create_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getModified_time() {
        return modified_time;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getReading_number() {
        return reading_number;
    }

    public int getReading_score() {
        return reading_score;
    }

    public int getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public int getSub_number() {
        return sub_number;
    }

    public int getSub_score() {
        return sub_score;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public int getSubject_son_id() {
        return subject_son_id;
    }

    public int getTorf_number() {
        return torf_number;
    }

    public int getTorf_score() {
        return torf_score;
    }

    public int getUsedtimes() {
        return usedtimes;
    }

    public void setBignumber(int bignumber) {
        this.bignumber = bignumber;
    }

    public void setCheck_number(int check_number) {
        this.check_number = check_number;
    }

    public void setCheck_score(int check_score) {
        this.check_score = check_score;
    }

    public void setChoice_number(int choice_number) {
        this.choice_number = choice_number;
    }

    public void setChoice_score(int choice_score) {
        this.choice_score = choice_score;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModified_time(int modified_time) {
        this.modified_time = modified_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setReading_number(int reading_number) {
        this.reading_number = reading_number;
    }

    public void setReading_score(int reading_score) {
        this.reading_score = reading_score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSub_number(int sub_number) {
        this.sub_number = sub_number;
    }

    public void setSub_score(int sub_score) {
        this.sub_score = sub_score;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_son_id(int subject_son_id) {
        this.subject_son_id = subject_son_id;
    }

    public void setTorf_number(int torf_number) {
        this.torf_number = torf_number;
    }

    public void setTorf_score(int torf_score) {
        this.torf_score = torf_score;
    }

    public void setUsedtimes(int usedtimes) {
        this.usedtimes = usedtimes;
    }
}
