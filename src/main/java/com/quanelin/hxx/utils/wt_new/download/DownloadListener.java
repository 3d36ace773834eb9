/*
 * Callbacks for Downloader: a progress percentage (optional, no-op by default), each chunk, the
 * finished file or null, and a cancellation poll.
 */
package com.quanelin.hxx.utils.wt_new.download;

import java.io.File;

public abstract class DownloadListener {
    public void onProgress(int progress) {

    }

    public abstract void onData(byte[] buffer, int len);

    public abstract void onFinished(File file);


    public abstract boolean isCancelled();
}
