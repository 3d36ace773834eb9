package app.browse.session;

import app.browse.search.AliveCheckThread;
import app.cast.listener.DeviceListener;
import com.hpplay.sdk.source.browse.c.b_2;

/**
 * One protocol's browse. Devices handed to addAliveInfo are checked by an alive-check thread of its own, which
 * reports them again to the listener after each round. Stopping is for good: the manager makes a new session for
 * the next browse, so nothing starts or reports once it returns.
 */
public abstract class BrowserSessionBase {
    protected final DeviceListener listener;
    private final String name;
    private final Object aliveLock = new Object();
    private AliveCheckThread aliveThread;
    private volatile boolean stopped;

    protected BrowserSessionBase(String name, DeviceListener listener) {
        this.name = name;
        this.listener = listener;
    }

    protected abstract void browse();

    protected abstract void stop();

    public synchronized void startBrowse() {
        if (!stopped) browse();
    }

    public synchronized void stopBrowse() {
        stopped = true;
        synchronized (aliveLock) {
            if (aliveThread != null) {
                aliveThread.release();
                aliveThread = null;
            }
        }
        stop();
    }

    public synchronized void release() {
        stopBrowse();
    }

    public void addAliveInfo(b_2 info) {
        synchronized (aliveLock) {
            if (stopped) return;
            if (aliveThread == null) {
                // Rounds every 2 s, growing by a second up to 10 s.
                aliveThread = new AliveCheckThread(name + "AliveCheck", 10, 2);
                aliveThread.setListener(listener);
                aliveThread.start();
            }
            aliveThread.addBrowserInfo(info);
        }
    }
}
