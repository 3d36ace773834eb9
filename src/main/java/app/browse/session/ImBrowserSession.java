package app.browse.session;

import android.content.Context;

import app.cast.listener.DeviceListener;

/**
 * Devices known through the casting service's cloud (IM). That service is not rebuilt, so this session browses
 * nothing itself and only checks the devices handed to it (from a QR code or by hand).
 */
public class ImBrowserSession extends BrowserSessionBase {

    public ImBrowserSession(Context context, DeviceListener listener, boolean localMode) {
        super("IM", listener);
    }

    @Override
    protected void browse() {
    }

    @Override
    protected void stop() {
    }
}
