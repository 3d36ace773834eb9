package app.browse.manager;

import android.content.Context;

import app.cast.browse.model.BrowseDevice;
import app.cast.listener.DeviceListener;
import com.hpplay.sdk.source.browse.c.b_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the devices added by hand and reports their services to the manager's callback while a search runs:
 * those already added when it starts, the others as they are added. Stopping forgets them.
 */
class DeviceSearcher {
    private static final DeviceSearcher instance = new DeviceSearcher();
    private final List<BrowseDevice> devices = new CopyOnWriteArrayList<BrowseDevice>();
    private DeviceListener callback;
    private boolean searching;

    static DeviceSearcher getInstance() {
        return instance;
    }

    void setCallback(DeviceListener callback) {
        this.callback = callback;
    }

    /** Devices added by hand are reported as they are, so the searcher needs no context. */
    void setContext(Context context) {
    }

    synchronized void startSearch() {
        searching = true;
        report(devices);
    }

    synchronized void resumeSearch() {
        searching = true;
    }

    synchronized void stopSearch() {
        searching = false;
        devices.clear();
    }

    synchronized void addDevices(BrowseDevice... added) {
        List<BrowseDevice> list = Arrays.asList(added);
        devices.addAll(list);
        if (searching) {
            report(list);
        }
    }

    private void report(List<BrowseDevice> list) {
        if (callback == null) return;
        for (BrowseDevice device : list) {
            for (b_2 service : device.getProperties().values()) {
                callback.onDeviceUpdated(service);
            }
        }
    }
}
