/*
 * Holds one record of sixteen String fields plus two result fields, resultcontent and resulturi,
 * the latter an android.net.Uri. The sixteen-argument constructor fills every field except those
 * two, which then stay null until setResultcontent and setResulturi run, while the
 * eighteen-argument constructor fills all of them at once. The no-argument constructor leaves
 * everything null for filling setter by setter, and toString prints every field, including both
 * result fields.
 */
package com.quanelin.hxx.beans;

import android.net.Uri;

public class ZuoyeBean {
    private String id;
    private String textassignmentid;
    private String description;
    /**
     * score is stored as text; "85" stays the String "85", so comparing or summing scores needs
     * parsing by the caller.
     */
    private String score;
    private String icon_path;
    private String file_dir;
    private String file_name;
    private String see;
    private String answer;
    private String ace;
    private String student_content;
    /**
     * The student_-prefixed fields pair by name with unprefixed ones: student_icon_path with
     * icon_path, student_file_dir with file_dir, student_file_name with file_name and
     * student_score with score; each is set independently and nothing here copies one into the
     * other.
     */
    private String student_icon_path;
    private String student_file_dir;
    private String student_file_name;
    private String student_score;
    /**
     * student_comments has no unprefixed partner among the fields.
     */
    private String student_comments;

    /**
     * resultcontent and resulturi are set only by the eighteen-argument constructor or their own
     * setters, never by the sixteen-argument one.
     */
    private String resultcontent;
    private Uri resulturi;

    /**
     * Every field, including resulturi, starts as null.
     */
    public ZuoyeBean() {
    }

    public String getAce() {
        return ace;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_dir() {
        return file_dir;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getId() {
        return id;
    }

    public String getResultcontent() {
        return resultcontent;
    }

    /**
     * Returns the stored Uri reference itself, so a caller sees the same object the bean keeps.
     */
    public Uri getResulturi() {
        return resulturi;
    }

    public String getScore() {
        return score;
    }

    public String getSee() {
        return see;
    }

    public String getStudent_comments() {
        return student_comments;
    }

    public String getStudent_content() {
        return student_content;
    }

    public String getStudent_file_dir() {
        return student_file_dir;
    }

    public String getStudent_file_name() {
        return student_file_name;
    }

    public String getStudent_icon_path() {
        return student_icon_path;
    }

    public String getStudent_score() {
        return student_score;
    }

    public String getTextassignmentid() {
        return textassignmentid;
    }

    public void setAce(String ace) {
        this.ace = ace;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFile_dir(String file_dir) {
        this.file_dir = file_dir;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResultcontent(String resultcontent) {
        this.resultcontent = resultcontent;
    }

    /**
     * Accepts null, which clears a previously stored Uri.
     */
    public void setResulturi(Uri resulturi) {
        this.resulturi = resulturi;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSee(String see) {
        this.see = see;
    }

    public void setStudent_comments(String student_comments) {
        this.student_comments = student_comments;
    }

    public void setStudent_content(String student_content) {
        this.student_content = student_content;
    }

    public void setStudent_file_dir(String student_file_dir) {
        this.student_file_dir = student_file_dir;
    }

    public void setStudent_file_name(String student_file_name) {
        this.student_file_name = student_file_name;
    }

    public void setStudent_icon_path(String student_icon_path) {
        this.student_icon_path = student_icon_path;
    }

    public void setStudent_score(String student_score) {
        this.student_score = student_score;
    }

    public void setTextassignmentid(String textassignmentid) {
        this.textassignmentid = textassignmentid;
    }

    /**
     * String fields are single-quoted while resulturi is appended unquoted through its own
     * toString, so an unset Uri prints as resulturi=null.
     */
    @Override
    public String toString() {
        return "ZuoyeBean{" +
                "id='" + id + '\'' +
                ", textassignmentid='" + textassignmentid + '\'' +
                ", description='" + description + '\'' +
                ", score='" + score + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", file_dir='" + file_dir + '\'' +
                ", file_name='" + file_name + '\'' +
                ", see='" + see + '\'' +
                ", answer='" + answer + '\'' +
                ", ace='" + ace + '\'' +
                ", student_content='" + student_content + '\'' +
                ", student_icon_path='" + student_icon_path + '\'' +
                ", student_file_dir='" + student_file_dir + '\'' +
                ", student_file_name='" + student_file_name + '\'' +
                ", student_score='" + student_score + '\'' +
                ", student_comments='" + student_comments + '\'' +
                ", resultcontent='" + resultcontent + '\'' +
                ", resulturi=" + resulturi +
                '}';
    }

    /**
     * Takes sixteen Strings in field-declaration order; since all share one type, swapping score
     * and student_score would compile silently.
     */
    public ZuoyeBean(String id, String textassignmentid, String description, String score, String icon_path, String file_dir, String file_name, String see, String answer, String ace, String student_content, String student_icon_path, String student_file_dir, String student_file_name, String student_score, String student_comments) {

        this.id = id;
        this.textassignmentid = textassignmentid;
        this.description = description;
        this.score = score;
        this.icon_path = icon_path;
        this.file_dir = file_dir;
        this.file_name = file_name;
        this.see = see;
        this.answer = answer;
        this.ace = ace;
        this.student_content = student_content;
        this.student_icon_path = student_icon_path;
        this.student_file_dir = student_file_dir;
        this.student_file_name = student_file_name;
        this.student_score = student_score;
        this.student_comments = student_comments;
    }

    /**
     * Same argument order as the sixteen-argument constructor, with resultcontent and resulturi
     * appended last.
     */
    public ZuoyeBean(String id, String textassignmentid, String description, String score, String icon_path, String file_dir, String file_name, String see, String answer, String ace, String student_content, String student_icon_path, String student_file_dir, String student_file_name, String student_score, String student_comments, String resultcontent, Uri resulturi) {
        this.id = id;
        this.textassignmentid = textassignmentid;
        this.description = description;
        this.score = score;
        this.icon_path = icon_path;
        this.file_dir = file_dir;
        this.file_name = file_name;
        this.see = see;
        this.answer = answer;
        this.ace = ace;
        this.student_content = student_content;
        this.student_icon_path = student_icon_path;
        this.student_file_dir = student_file_dir;
        this.student_file_name = student_file_name;
        this.student_score = student_score;
        this.student_comments = student_comments;
        this.resultcontent = resultcontent;
        this.resulturi = resulturi;
    }
}
