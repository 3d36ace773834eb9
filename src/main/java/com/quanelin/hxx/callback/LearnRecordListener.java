package com.quanelin.hxx.callback;

import com.quanelin.hxx.ui.learningrecord.beans.NewLearnRecordClassBean;

/**
 * 学习记录 模块
 */
public interface LearnRecordListener {
    /**
     * A row button was tapped: openCourse is true from the resource button, false from the assignment one.
     */
    void onRecordClick(boolean openCourse, NewLearnRecordClassBean newLearnRecordClassBean);
}
