/*
 * Runs a DLNA search through a DlnaBrowser that reports devices straight to the session's
 * listener; the base class decides when it starts and stops.
 */
package app.browse.session;

import android.content.Context;

import app.browse.search.DlnaBrowser;
import app.cast.listener.DeviceListener;

/**
 * Browses DLNA (SSDP).
 */
public class DlnaBrowserSession extends BrowserSessionBase {
    private final DlnaBrowser browser;

    public DlnaBrowserSession(Context context, DeviceListener listener, boolean localMode) {
        super("DLNA", listener);
        browser = new DlnaBrowser(context);
        browser.setListener(listener);
    }

    @Override
    protected void browse() {
        browser.start();
    }

    @Override
    protected void stop() {
        browser.stop();
    }

    @Override
    public synchronized void release() {
        super.release();
        // Destroyed only after super.release has stopped the browser through stop(), so stop never
        // reaches a destroyed browser.
        browser.destroy();
    }
}
