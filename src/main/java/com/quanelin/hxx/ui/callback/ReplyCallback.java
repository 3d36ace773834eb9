package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

/**
 * Two hooks for a reply row's icons: the owner's delete icon and the reply icon. Each passes the
 * row's ReplyMapper.
 */
public interface ReplyCallback {
  void onDeleteClick(ReplyMapper mapper);

  /**
   * The reply icon was tapped. Every row has it, the user's own replies included, so any reply
   * can be replied to.
   */
  void onReplyClick(ReplyMapper mapper);
}
