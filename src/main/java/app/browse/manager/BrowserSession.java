package app.browse.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.browse.session.BrowserSessionBase;
import com.hpplay.sdk.source.browse.c.b_2;

/**
 * Starts one protocol's session on its own thread (message 1). Stopping or releasing it runs on the caller's
 * thread, so no report follows once it returns, and ends the thread: the manager makes a new session for the next
 * browse.
 */
class BrowserSession extends Handler {
    private final BrowserSessionBase session;

    BrowserSession(Context context, Looper looper, BrowserSessionBase session) {
        super(looper);
        this.session = session;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            session.startBrowse();
        }
    }

    void stopBrowse() {
        session.stopBrowse();
        getLooper().quit();
    }

    void release() {
        session.release();
        getLooper().quit();
    }

    void addAliveInfo(b_2 info) {
        session.addAliveInfo(info);
    }
}
