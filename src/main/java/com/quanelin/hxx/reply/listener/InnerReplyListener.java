package com.quanelin.hxx.reply.listener;

import com.quanelin.hxx.wt_response.mapper.AnswerReplyInnerMapper;

/**
 * Click and long-click hooks for a nested reply, each receiving its mapper.
 */
public interface InnerReplyListener {
    void onInnerReplyClick(AnswerReplyInnerMapper answerReplyInnerMapper);

    void onInnerReplyLongClick(AnswerReplyInnerMapper answerReplyInnerMapper);

}
