/*
 * Holds one chapter's data in seven mutable fields: identifiers and counts as ints, two texts as
 * Strings. It can be built empty and filled through the setters, or built in one call by the
 * seven-argument constructor. toString prints all seven values.
 */
package com.quanelin.hxx.beans;

public class CourseDetailItemBean {
    private int chapterID;
    private String studyedTime;
    private int sdudyedState;
    private int chapterNum;
    private String chapterName;
    /**
     * Kept as an int, not a boolean. The class gives no meaning to its values and checks no range.
     */
    private int hasExamination;
    private int chapterLength;

    /**
     * Leaves every int at 0 and both Strings null until the setters run.
     */
    public CourseDetailItemBean() {
    }

    public int getChapterID() {
        return chapterID;
    }

    public int getChapterLength() {
        return chapterLength;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getHasExamination() {
        return hasExamination;
    }

    public int getSdudyedState() {
        return sdudyedState;
    }

    public String getStudyedTime() {
        return studyedTime;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterLength(int chapterLength) {
        this.chapterLength = chapterLength;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setHasExamination(int hasExamination) {
        this.hasExamination = hasExamination;
    }

    public void setSdudyedState(int sdudyedState) {
        this.sdudyedState = sdudyedState;
    }

    public void setStudyedTime(String studyedTime) {
        this.studyedTime = studyedTime;
    }

    @Override
    public String toString() {
        // Prints every field, but the text before the brace is a fixed literal, not taken from the
        // class name.
        return "CourseListItemBean{" +
                "chapterID=" + chapterID +
                ", studyedTime='" + studyedTime + '\'' +
                ", sdudyedState=" + sdudyedState +
                ", chapterNum=" + chapterNum +
                ", chapterName='" + chapterName + '\'' +
                ", hasExamination=" + hasExamination +
                ", chapterLength=" + chapterLength +
                '}';
    }

    /**
     * Arguments are positional and five of the seven are ints, so swapping chapterNum and
     * chapterLength still compiles. The parameter order differs from the getter order, so check
     * each argument against this list.
     */
    public CourseDetailItemBean(int chapterID, String studyedTime, int sdudyedState, int chapterNum, String chapterName, int hasExamination, int chapterLength) {
        this.chapterID = chapterID;
        this.studyedTime = studyedTime;
        this.sdudyedState = sdudyedState;
        this.chapterNum = chapterNum;
        this.chapterName = chapterName;
        this.hasExamination = hasExamination;
        this.chapterLength = chapterLength;
    }
}
