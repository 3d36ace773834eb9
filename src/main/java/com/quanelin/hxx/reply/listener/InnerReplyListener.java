package com.quanelin.hxx.reply.listener;

import com.quanelin.hxx.wt_response.mapper.AnswerReplyInnerMapper;

/**
 * Delete-button and reply-button hooks for a nested reply, each receiving its mapper.
 */
public interface InnerReplyListener {
    void onInnerReplyDelete(AnswerReplyInnerMapper answerReplyInnerMapper);

    void onInnerReplyClick(AnswerReplyInnerMapper answerReplyInnerMapper);

}
