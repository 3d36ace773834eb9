package com.quanelin.hxx.reply.listener;

import com.quanelin.hxx.wt_response.mapper.AnswerReplyMapper;

public interface ReplyItemListener {
    void onReplyClick(AnswerReplyMapper answerReplyMapper);
    /**
     * Item clicks also pass i. The other callbacks pass only the reply.
     */
    void onReplyItemClick(AnswerReplyMapper answerReplyMapper, int i);
    void onReplyLike(AnswerReplyMapper answerReplyMapper);
    void onReplyDelete(AnswerReplyMapper answerReplyMapper);
}
