package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.wt_response.mapper.QuestionMapper;

/**
 * Mirrors ClassCommentCallback for questions: load, move, delete, like and report each pass the
 * QuestionMapper they concern.
 */
public interface QuestionCallback {
  void onQuestionLoaded(QuestionMapper mapper);

  /**
   * position is the new position of currentMapper.
   */
  void onQuestionPositionChanged(QuestionMapper currentMapper, int position);

  void onQuestionDeleted(QuestionMapper deletedMapper);

  void onQuestionLiked(QuestionMapper likedMapper);

  void onQuestionReported(QuestionMapper reportedMapper);
}
