/*
 * Holds one record with an id, a parent_id, a tree_name, an order and further int and String
 * fields, all mutable through plain getters and setters with no validation. No method here links
 * records to each other. Grouping records by matching parent_id against id is left to callers.
 */
package com.quanelin.hxx.beans;

public class SmallChapter {
    /**
     * The six int fields read 0 until set, so an unset parent_id or order looks the same as a real
     * 0.
     */
    private int id;
    private String tree_name;
    private int parent_id;
    /**
     * order is a plain int; any sorting by it is up to callers, since the class implements no
     * Comparable.
     */
    private int order;
    private int is_end;
    private String description;
    private int course_id;
    private int resource_id;
    private String url;
    /**
     * end_time and during_time are kept as Strings with no parsing, so their format is whatever
     * the setter received.
     */
    private String end_time;
    private String during_time;
    private String status;
    /**
     * quiz is a single String, not a list, and is carried as raw text.
     */
    private String quiz;
    private String resource_type;


    public int getCourse_id() {
        return course_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDuring_time() {
        return during_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_end() {
        return is_end;
    }

    public int getOrder() {
        return order;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getQuiz() {
        return quiz;
    }

    public int getResource_id() {
        return resource_id;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getStatus() {
        return status;
    }

    public String getTree_name() {
        return tree_name;
    }

    public String getUrl() {
        return url;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuring_time(String during_time) {
        this.during_time = during_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTree_name(String tree_name) {
        this.tree_name = tree_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Int fields print bare except resource_id, which is quoted like the Strings, for example
        // resource_id='7'. resource_type does not appear in the output.
        return "SmallChapter{" +
                "id=" + id +
                ", tree_name='" + tree_name + '\'' +
                ", parent_id=" + parent_id +
                ", order=" + order +
                ", is_end=" + is_end +
                ", description='" + description + '\'' +
                ", course_id=" + course_id +
                ", resource_id='" + resource_id + '\'' +
                ", url='" + url + '\'' +
                ", end_time='" + end_time + '\'' +
                ", during_time='" + during_time + '\'' +
                ", status='" + status + '\'' +
                ", quiz='" + quiz + '\'' +
                '}';
    }
}
