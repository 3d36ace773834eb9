package com.quanelin.hxx.ui.callback;

import com.quanelin.hxx.beans.ClassCommentBean;

/**
 * Each comment event gets its own method: load, move, delete, like and report. Each one passes the
 * ClassCommentBean it concerns.
 */
public interface ClassCommentCallback {
    void onCommentLoaded(ClassCommentBean commentBean);

    /**
     * newPosition is where currentBean now sits; the bean itself is passed alongside it.
     */
    void onCommentPositionChanged(ClassCommentBean currentBean, int newPosition);

    void onCommentDeleted(ClassCommentBean deleteBean);

    void onCommentLiked(ClassCommentBean likeBean);

    void onCommentReported(ClassCommentBean reportedBean);
}
