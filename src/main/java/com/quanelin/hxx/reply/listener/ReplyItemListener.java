package com.quanelin.hxx.reply.listener;

import com.quanelin.hxx.wt_response.mapper.AnswerReplyMapper;

public interface ReplyItemListener {
    void onReplyClick(AnswerReplyMapper answerReplyMapper);
    /**
     * Like clicks also pass i, the row's position. The other callbacks pass only the reply.
     */
    void onReplyLike(AnswerReplyMapper answerReplyMapper, int i);
    void onMoreRepliesClick(AnswerReplyMapper answerReplyMapper);
    void onReplyDelete(AnswerReplyMapper answerReplyMapper);
}
