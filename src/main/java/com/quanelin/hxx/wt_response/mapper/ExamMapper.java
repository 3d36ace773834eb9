/*
 * Plain mutable data holder for one exam record, with a nested TestpaperMapper alongside a
 * separate int testpaper_id. Integer fields such as state and type default to 0 when never set,
 * while text fields such as score, pass_ratio, start_time and end_time default to null, so a
 * caller cannot tell an unset int from a stored 0. Each getter and setter reads or writes one
 * field with no checks, and nothing here ties testpaper_id to the nested testpaper object, so
 * keeping the two consistent is up to the caller.
 */
package com.quanelin.hxx.wt_response.mapper;

public class ExamMapper {
    private String content;
    private int course_id;
    private int create_id;
    /**
     * An int, while start_time, end_time and limit_time are Strings, so comparing create_time with
     * any of them needs a conversion chosen by the caller.
     */
    private int create_time;
    private String end_time;
    private int home_order;
    private int id;
    private int isanalysis;
    private int isrefour;
    private String limit_time;
    private int modified_time;
    private String name;
    private String pass_ratio;
    private String question_order;
    private String right_ratio;
    /**
     * Score and both ratio fields are text, so numeric comparisons such as score against
     * pass_ratio need parsing first, and Double.parseDouble throws NullPointerException on one
     * that was never set.
     */
    private String score;
    private String start_time;
    private int state;
    private int subrew;
    private int subsub;
    /**
     * Null until setTestpaper is called; getTestpaper returns this same reference, so edits made
     * through it change the object this exam holds.
     */
    private TestpaperMapper testpaper;
    private int testpaper_id;
    private int tree_id;
    private int type;
    /**
     * Read through isTest() and written through setTest(boolean), so the accessor pair names the
     * property test while the field itself is isTest; it defaults to false.
     */
    private boolean isTest;

    public String getContent() {
        return this.content;
    }

    public int getCourse_id() {
        return this.course_id;
    }

    public int getCreate_id() {
        return this.create_id;
    }

    public int getCreate_time() {
        return this.create_time;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public int getHome_order() {
        return this.home_order;
    }

    public int getId() {
        return this.id;
    }

    public int getIsanalysis() {
        return this.isanalysis;
    }

    public int getIsrefour() {
        return this.isrefour;
    }

    public String getLimit_time() {
        return this.limit_time;
    }

    public int getModified_time() {
        return this.modified_time;
    }

    public String getName() {
        return this.name;
    }

    public String getPass_ratio() {
        return this.pass_ratio;
    }

    public String getQuestion_order() {
        return this.question_order;
    }

    public String getRight_ratio() {
        return this.right_ratio;
    }

    public String getScore() {
        return this.score;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public int getState() {
        return this.state;
    }

    public int getSubrew() {
        return this.subrew;
    }

    public int getSubsub() {
        return this.subsub;
    }

    public TestpaperMapper getTestpaper() {
        return this.testpaper;
    }

    public int getTestpaper_id() {
        return this.testpaper_id;
    }

    public int getTree_id() {
        return this.tree_id;
    }

    public int getType() {
        return this.type;
    }

    public boolean isTest() {
        return this.isTest;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHome_order(int home_order) {
        this.home_order = home_order;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsanalysis(int isanalysis) {
        this.isanalysis = isanalysis;
    }

    public void setIsrefour(int isrefour) {
        this.isrefour = isrefour;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public void setModified_time(int modified_time) {
        this.modified_time = modified_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPass_ratio(String pass_ratio) {
        this.pass_ratio = pass_ratio;
    }

    public void setQuestion_order(String question_order) {
        this.question_order = question_order;
    }

    public void setRight_ratio(String right_ratio) {
        this.right_ratio = right_ratio;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubrew(int subrew) {
        this.subrew = subrew;
    }

    public void setSubsub(int subsub) {
        this.subsub = subsub;
    }

    public void setTest(boolean test) {
        this.isTest = test;
    }

    public void setTestpaper(TestpaperMapper testpaper) {
        this.testpaper = testpaper;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public void setTree_id(int tree_id) {
        this.tree_id = tree_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
