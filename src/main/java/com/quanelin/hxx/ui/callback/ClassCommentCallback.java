package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.beans.ClassCommentBean;

/**
 * One method per comment row action: reply, praise, more replies, edit and delete. Each one passes the
 * ClassCommentBean it concerns.
 */
public interface ClassCommentCallback {
    void onCommentReply(ClassCommentBean comment);

    /**
     * position is the praised comment's row in the adapter, as captured when the row was bound.
     */
    void onCommentPraise(ClassCommentBean comment, int position);

    void onCommentMoreReplies(ClassCommentBean comment);

    void onCommentEdit(ClassCommentBean comment);

    void onCommentDelete(ClassCommentBean comment);
}
