package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.wt_response.mapper.QuestionMapper;

/**
 * Mirrors ClassCommentCallback for questions: more replies, praise, reply, delete and edit each pass the
 * QuestionMapper they concern.
 */
public interface QuestionCallback {
  void onQuestionMoreReplies(QuestionMapper question);

  /**
   * position is the praised question's row, as captured when the row was bound.
   */
  void onQuestionPraise(QuestionMapper question, int position);

  void onQuestionReply(QuestionMapper question);

  void onQuestionDelete(QuestionMapper question);

  void onQuestionEdit(QuestionMapper question);
}
