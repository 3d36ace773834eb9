package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.wt_response.mapper.ExamMapper;

/**
 * The only hook is a tap on an exam row's action or submit button. It passes that row's
 * ExamMapper.
 */
public interface ExamCallback {
  void onExamClick(ExamMapper mapper);
}
