package com.quanelin.hxx.callback;

import com.quanelin.hxx.ui.learningrecord.beans.NewLearnRecordClassBean;

/**
 * 学习记录 模块
 */
public interface LearnRecordListener {
    /**
     * Delivers the load result as a boolean flag together with the record bean.
     */
    void onRecordLoaded(boolean flag, NewLearnRecordClassBean newLearnRecordClassBean);
}
