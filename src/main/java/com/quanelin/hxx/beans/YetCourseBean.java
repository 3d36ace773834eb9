/*
 * Carries one course entry with two int fields, id and courseRank, and four String fields, built
 * either empty and filled by setters or in one call through the six-argument constructor; toString
 * prints all six.
 */
package com.quanelin.hxx.beans;

/**
 * 已购课程:
 */
public class YetCourseBean {
    /**
     * id and courseRank are primitives, so a bean made with the no-argument constructor reports 0
     * for both, never null.
     */
    private int id;
    private String  imageURL;
    private String courseName;
    private String courseTeacher;
    /**
     * courseScore is text, not a number; a value such as "4.5" is returned exactly as stored.
     */
    private String courseScore;
    private int courseRank;


    /**
     * The four String fields start as null here.
     */
    public YetCourseBean() {
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseRank() {
        return courseRank;
    }

    public String getCourseScore() {
        return courseScore;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public int getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }



    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseRank(int courseRank) {
        this.courseRank = courseRank;
    }

    public void setCourseScore(String courseScore) {
        this.courseScore = courseScore;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Numeric fields appear unquoted and String fields single-quoted, e.g. id=3, courseName='x'.
     */
    @Override
    public String toString() {
        return "YetCourseBean{" +
                "id=" + id +
                ", imageURL='" + imageURL + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseTeacher='" + courseTeacher + '\'' +
                ", courseScore='" + courseScore + '\'' +
                ", courseRank=" + courseRank +
                '}';
    }

    public YetCourseBean(int id, String imageURL, String courseName, String courseTeacher, String courseScore, int courseRank) {
        this.id = id;
        this.imageURL = imageURL;
        this.courseName = courseName;
        this.courseTeacher = courseTeacher;
        this.courseScore = courseScore;
        this.courseRank = courseRank;
    }
}
