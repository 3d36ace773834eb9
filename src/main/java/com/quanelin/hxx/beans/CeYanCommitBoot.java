/*
 * Carries one submitted answer together with the quiz, user and parent ids, all kept as strings,
 * with plain accessors and a toString.
 */
package com.quanelin.hxx.beans;

public class CeYanCommitBoot {
    private String quizId;
    private String  userId;
    private String parentId;
    /**
     * Typed Object so that any kind of answer value fits. Callers must cast it back when reading
     * it, and toString prints it through its own toString.
     */
    private Object answer;


    /**
     * Leaves all four fields null.
     */
    public CeYanCommitBoot() {
    }

    /**
     * Stores all four values as given, with no checks.
     */
    public CeYanCommitBoot(String quizId, String userId, String parentId, Object answer) {
        this.quizId = quizId;
        this.userId = userId;
        this.parentId = parentId;
        this.answer = answer;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "CeYanCommitBoot{" +
                "quizId='" + quizId + '\'' +
                ", userId='" + userId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", answer=" + answer +
                '}';
    }
}
