package com.quanelin.hxx.reply.listener;

public interface ActionListener {
    /**
     * Single completion hook, with no result value and no error path.
     */
    void onDone();
}
