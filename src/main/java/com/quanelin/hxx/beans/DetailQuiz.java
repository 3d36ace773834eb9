package com.quanelin.hxx.beans;

/**
 * One test in a learning record detail. All values are strings: status "0" means not submitted,
 * and grade and total_score are shown as "grade/total_score".
 */
public class DetailQuiz {
    private String name;
    private String status;
    private String grade;
    private String total_score;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getGrade() {
        return grade;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    @Override
    public String toString() {
        return "DetailQuiz{" +
                "name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", grade='" + grade + '\'' +
                ", total_score='" + total_score + '\'' +
                '}';
    }
}
