/*
 * Holds a flat record of String, int and Object fields, each with a getter and a setter, and has
 * no constructor besides the default one. Nothing checks or links the fields, so callers must keep
 * related values consistent themselves. The three Object-typed fields take whatever runtime type
 * the caller passes in, and toString shows only a subset of the fields.
 */
package com.quanelin.hxx.beans;

public class DetailText {
    private String id;
    /**
     * Scores are kept as Strings (score, total_score, user_score), so comparing them needs parsing
     * first. As text, "100".compareTo("85") is negative because '1' sorts before '8'.
     */
    private String score;
    private String name;
    /**
     * status and state are separate fields. Setting one leaves the other unchanged.
     */
    private String status;
    private String grade;
    private String total_score;
    private String content;
    /**
     * Typed as Object, like question_order and pass_ratio. Callers must test the runtime type with
     * instanceof before casting, or the cast throws ClassCastException.
     */
    private Object limit_time;
    private String type;
    /**
     * start_time and end_time are Strings, while create_time and modified_time below are ints. The
     * class does not convert between the two forms, and no order between start and end is checked.
     */
    private String start_time;
    private String end_time;
    private int subsub;
    private int home_order;
    private Object question_order;
    private String testpaper_id;
    private Object pass_ratio;
    private int subrew;
    private String course_id;
    private String state;
    private int isrefour;
    private String resource_name;
    private String user_score;
    private String tree_id;

    /**
     * These four int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int create_id;
    private int modified_time;
    private int create_time;
    private int isanalysis;

    public String getContent() {
        return content;
    }

    public String getCourse_id() {
        return course_id;
    }

    public int getCreate_id() {
        return create_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGrade() {
        return grade;
    }

    public int getHome_order() {
        return home_order;
    }

    public String getId() {
        return id;
    }

    public int getIsanalysis() {
        return isanalysis;
    }

    public int getIsrefour() {
        return isrefour;
    }

    public Object getLimit_time() {
        return limit_time;
    }

    public int getModified_time() {
        return modified_time;
    }

    public String getName() {
        return name;
    }

    public Object getPass_ratio() {
        return pass_ratio;
    }

    public Object getQuestion_order() {
        return question_order;
    }

    public String getResource_name() {
        return resource_name;
    }

    public String getScore() {
        return score;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public int getSubrew() {
        return subrew;
    }

    public int getSubsub() {
        return subsub;
    }

    public String getTestpaper_id() {
        return testpaper_id;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getTree_id() {
        return tree_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_id(String course_id) {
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

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHome_order(int home_order) {
        this.home_order = home_order;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsanalysis(int isanalysis) {
        this.isanalysis = isanalysis;
    }

    public void setIsrefour(int isrefour) {
        this.isrefour = isrefour;
    }

    public void setLimit_time(Object limit_time) {
        this.limit_time = limit_time;
    }

    public void setModified_time(int modified_time) {
        this.modified_time = modified_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPass_ratio(Object pass_ratio) {
        this.pass_ratio = pass_ratio;
    }

    public void setQuestion_order(Object question_order) {
        this.question_order = question_order;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubrew(int subrew) {
        this.subrew = subrew;
    }

    public void setSubsub(int subsub) {
        this.subsub = subsub;
    }

    public void setTestpaper_id(String testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setTree_id(String tree_id) {
        this.tree_id = tree_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    @Override
    public String toString() {
        // Prints only id, score, name, status, grade, total_score and resource_name, with id
        // printed without the quotes used for the other Strings. The other fields are left out, so
        // two objects can print the same yet differ.
        return "DetailText{" +
                "id=" + id +
                ", score='" + score + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", grade='" + grade + '\'' +
                ", total_score='" + total_score + '\'' +
                ", resource_name='" + resource_name + '\'' +
                '}';
    }
}
