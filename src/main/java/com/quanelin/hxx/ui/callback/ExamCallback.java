package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.wt_response.mapper.ExamMapper;

/**
 * The only hook is for a loaded ExamMapper. There is no update or error callback, so a failed load
 * never reaches an implementer.
 */
public interface ExamCallback {
  void onExamLoaded(ExamMapper mapper);
}
