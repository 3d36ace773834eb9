package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

/**
 * Two hooks for the same kind of data: one for the first load of a ReplyMapper and one for each
 * later change to it.
 */
public interface ReplyCallback {
  void onReplyLoaded(ReplyMapper mapper);

  /**
   * Gets the new ReplyMapper after an update. It is a separate call so the first load and later
   * refreshes can be handled differently.
   */
  void onReplyUpdated(ReplyMapper mapper);
}
