package com.quanelin.hxx.reply.listener;

/**
 * Lifecycle hooks for a load: start, finish and retry.
 */
public interface LoadStateListener {

    void onStart();

    void onFinish();

    void onRetry();
}
