/*
 * Runs repeated search rounds on a control point in a background thread and forwards device add
 * and remove events to a DeviceCallback. Until l() returns true, each round calls m() and then
 * l(); after that, rounds call k(). Every round then waits on this object's monitor. wakeUp,
 * setSearchCount and stopSearch change that wait from other threads.
 */
package app.browse.search;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class DlnaSearchThread extends Thread {
    private com.hpplay.cybergarage.upnp.c_2 controlPoint;
    private boolean running = true;
    private DeviceChangeListener deviceListener;
    private int searchCount;
    private DlnaBrowser.DeviceCallback callback;
    private boolean started;

    private static final long SHORT_WAIT_MS = TimeUnit.SECONDS.toMillis(15);
    /**
     * The first four rounds wait 15 seconds and every later round waits 360 seconds, unless
     * notified earlier.
     */
    private static final long LONG_WAIT_MS = TimeUnit.SECONDS.toMillis(360);

    public DlnaSearchThread(com.hpplay.cybergarage.upnp.c_2 source) {
        super("DLNASearchThread");
        controlPoint = source;
        deviceListener = new DeviceChangeListener(this);
        controlPoint.a(deviceListener);
    }

    private void runSearchRound() {
        try {
            // started stays false until l() returns true, so a failed start is retried on the next
            // round.
            if (started) {
                controlPoint.k();
                com.hpplay.common.utils.e_2.a("DLNASearchThread", "ControlPoint search...");
            } else {
                controlPoint.m();
                boolean search = controlPoint.l();
                com.hpplay.common.utils.e_2.a("DLNASearchThread", "ControlPoint start:" + search);
                if (search) started = true;
            }
        } catch (Exception e) {
            com.hpplay.common.utils.e_2.a("DLNASearchThread", e);
        }
        synchronized (this) {
            try {
                // The count is raised before the check, so rounds 1 to 4 take the short wait and
                // round 5 onward takes the long one.
                searchCount++;
                if (searchCount >= 5) {
                    wait(LONG_WAIT_MS);
                } else {
                    wait(SHORT_WAIT_MS);
                }
            } catch (Exception e) {
                com.hpplay.common.utils.e_2.a("DLNASearchThread", e);
            }
        }
    }

    public synchronized void stopSearch() {
        // The null check makes a second call skip the m() and b() calls.
        if (deviceListener != null) {
            controlPoint.m();
            controlPoint.b(deviceListener);
            deviceListener = null;
        }
        running = false;
        // Waking ends the current wait, so the loop sees running as false and exits.
        wakeUp();
    }

    @Override
    public void run() {
        while (running && controlPoint != null) {
            runSearchRound();
        }
        super.run();
    }

    public void setCallback(DlnaBrowser.DeviceCallback callback) {
        this.callback = callback;
    }

    /**
     * Setting the count back to 0 restores four short waits before the long ones begin.
     */
    public synchronized void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public void wakeUp() {
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Holds the thread weakly and drops events once the thread is collected or no callback is set.
     */
    private static class DeviceChangeListener implements com.hpplay.cybergarage.upnp.k.a_2 {
        private WeakReference<DlnaSearchThread> reference;

        public DeviceChangeListener(DlnaSearchThread provider) {
            reference = new WeakReference<DlnaSearchThread>(provider);
        }

        @Override
        public void a(com.hpplay.cybergarage.upnp.d_2 dev) {
            com.hpplay.common.utils.e_2.d("CyberDeviceChangeListener", "deviceAdded -->" + dev);
            DlnaSearchThread source = reference.get();
            if (source == null || source.callback == null) return;
            source.callback.onDeviceAdded(dev);
        }

        @Override
        public void b(com.hpplay.cybergarage.upnp.d_2 dev) {
            com.hpplay.common.utils.e_2.d("CyberDeviceChangeListener", "deviceRemoved -->" + dev);
            DlnaSearchThread source = reference.get();
            if (source == null || source.callback == null) return;
            source.callback.onDeviceRemoved(dev);
        }
    }
}
