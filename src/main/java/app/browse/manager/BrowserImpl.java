package app.browse.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.cast.browse.model.BrowseDevice;
import app.cast.browse.model.BrowseListener;
import app.cast.browse.model.Browser;
import app.cast.browse.model.ConnectInfo;
import app.cast.browse.model.ParseCallback;
import app.cast.browse.model.ParseListener;
import app.common.info.SessionInfo;

import java.util.UUID;

/**
 * The Browser that BrowserFactory makes, over one BrowserManager. start() browses every protocol, or the mode
 * last given to invoke(ACTION_BROWSE, mode). The tag given with a result listener or callback is the text of a
 * receiver's QR code: it is parsed and the device handed to it (code 1), or null (code 0).
 */
public class BrowserImpl implements Browser {
    /** invoke(ACTION_BROWSE, mode): browse 1 mDNS and IM, 3 DLNA and IM, 4 IM, -2500 nothing, else all. */
    public static final int ACTION_BROWSE = 1;
    /** invoke(ACTION_REPORT): report whether devices are listed. */
    public static final int ACTION_REPORT = 2;

    private final BrowserManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutStop = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };
    private int mode;
    private int timeout;
    /** Kept for the casting service's cloud sign-in, which is not rebuilt. */
    private ConnectInfo connectInfo;

    public BrowserImpl(Context context) {
        manager = new BrowserManager(context);
    }

    @Override
    public void start() {
        browse(mode);
    }

    private void browse(int searchMode) {
        mode = searchMode;
        SessionInfo.getInstance().browseId = UUID.randomUUID().toString();
        manager.resume();
        manager.startBrowse(searchMode);
        handler.removeCallbacks(timeoutStop);
        if (timeout > 0) {
            handler.postDelayed(timeoutStop, timeout);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(timeoutStop);
        manager.stopSessions();
    }

    @Override
    public void release() {
        handler.removeCallbacks(timeoutStop);
        manager.release();
    }

    @Override
    public void setBrowseListener(BrowseListener listener) {
        manager.setListener(listener);
    }

    @Override
    public void setResultListener(String tag, final ParseListener listener) {
        manager.addQrServiceInfo(tag, listener == null ? null : new ParseCallback() {
            @Override
            public void onParceResult(int resultCode, BrowseDevice device) {
                listener.onParceResult(resultCode, device);
            }
        });
    }

    @Override
    public void setConnectInfo(ConnectInfo info) {
        connectInfo = info;
    }

    /** Browsing stops by itself this many milliseconds after a start; 0 browses until stopped. */
    @Override
    public void setTimeout(int delay) {
        timeout = delay;
    }

    @Override
    public void setResultCallback(String tag, ParseCallback callback) {
        manager.addQrServiceInfo(tag, callback);
    }

    @Override
    public void addDevices(BrowseDevice... devices) {
        manager.addServiceInfo(devices);
    }

    @Override
    public Object invoke(int action, Object... args) {
        if (action == ACTION_BROWSE) {
            browse((Integer) args[0]);
        } else if (action == ACTION_REPORT) {
            manager.reportState();
        }
        return null;
    }
}
