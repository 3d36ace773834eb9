/*
 * Carries the detail payload for one answer: the answer itself in data, its AnswerReplyMapper
 * replies in comment, and a separate comment_count. Setters store references as given and getters
 * return them unchanged, so callers share the same list.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.AnswerMapper;
import com.quanelin.hxx.wt_response.mapper.AnswerReplyMapper;

import java.util.List;

public class AnswerDetailResponse extends BaseResponse {
    private List<AnswerReplyMapper> comment;

    /**
     * comment_count is held apart from comment, so nothing here keeps it equal to comment.size().
     */
    private int comment_count;
    private AnswerMapper data;

    public List<AnswerReplyMapper> getComment() {
        return comment;
    }

    public int getComment_count() {
        return comment_count;
    }

    public AnswerMapper getData() {
        return data;
    }

    public void setComment(List<AnswerReplyMapper> comment) {
        this.comment = comment;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setData(AnswerMapper data) {
        this.data = data;
    }
}
