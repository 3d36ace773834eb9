/*
 * There is no setter, so an unset status stays 0, which reads as praise cancelled.
 */
package com.quanelin.hxx.beans;

/**
 * 问答点赞结果：status 为 0 表示已取消点赞，否则为已点赞
 */
public class QaPraiseBean {
    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "QaPraiseBean{" +
                "status=" + status +
                '}';
    }
}
