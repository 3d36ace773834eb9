/*
 * Runs an mDNS search through a JmdnsBrowser that reports devices straight to the session's
 * listener.
 */
package app.browse.session;

import android.content.Context;

import app.browse.search.JmdnsBrowser;
import app.cast.listener.DeviceListener;

/**
 * Browses mDNS.
 */
public class LelinkBrowserSession extends BrowserSessionBase {
    private final JmdnsBrowser browser;

    public LelinkBrowserSession(Context context, DeviceListener listener, boolean localMode) {
        super("MDNS", listener);
        browser = new JmdnsBrowser(context);
        browser.setListener(listener);
    }

    @Override
    protected void browse() {
        browser.start();
    }

    @Override
    protected void stop() {
        browser.stop();
        // Runs on every stopBrowse, which release also goes through, so the lock is released on
        // either path.
        browser.releaseLock();
    }
}
