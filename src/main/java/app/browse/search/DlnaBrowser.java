/*
 * Tracks renderer devices found by a background search thread and reports changes to a
 * DeviceListener. start builds the controlPoint object, a DlnaSearchThread and a DeviceHandler,
 * hands the handler to the thread through setCallback, then starts or wakes the thread. The
 * handler's onDeviceAdded and onDeviceRemoved feed addDevice and removeDevice. Those two keep the
 * devices list free of duplicate u() values and accept only MediaRenderer types. Only calls that
 * actually change the list reach the listener, after resolveDevice turns the d_2 into a b_2. stop
 * and destroy clear the list and drop the thread and controlPoint, so the next start rebuilds
 * them.
 */
package app.browse.search;

import android.content.Context;
import android.text.TextUtils;

import app.cast.listener.DeviceListener;
import app.cast.sdk.core.common.config.SdkConfig;
import app.cast.sdk.core.common.util.UrlUtils;

import com.hpplay.common.utils.e_2;
import com.hpplay.cybergarage.upnp.d_2;
import com.hpplay.sdk.source.browse.c.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DlnaBrowser {
    private com.hpplay.cybergarage.upnp.c_2 controlPoint;
    private DlnaSearchThread searchThread;
    /**
     * Created by start and only touched under this object's lock; entries are told apart by their
     * u() string, ignoring case.
     */
    private List<d_2> devices;
    private DeviceHandler deviceHandler;
    private DeviceListener listener;

    public DlnaBrowser(Context context) {

    }

    /**
     * Reuses an existing thread by resetting its search count to 0, then wakes it if it is running
     * or starts it if not. Calling start twice therefore restarts the count on the live thread
     * instead of creating a second one. With no thread and no controlPoint it returns without
     * searching.
     */
    private synchronized void startThread() {
        if (searchThread != null) {
            e_2.a("DLNABrowserHandler", "thread is not null");
            searchThread.setSearchCount(0);
        } else {
            if (controlPoint == null) {
                e_2.f("DLNABrowserHandler", "startThread mControlPoint is null");
                return;
            }

            e_2.a("DLNABrowserHandler", "thread is null, create a new thread");
            searchThread = new DlnaSearchThread(controlPoint);
        }

        if (searchThread.isAlive()) {
            e_2.a("DLNABrowserHandler", "thread is alive");
            searchThread.wakeUp();
        } else {
            e_2.a("DLNABrowserHandler", "start the thread");
            searchThread.start();
        }
    }

    private synchronized void clearDevices() {
        if (devices != null) {
            devices.clear();
        }
    }

    /**
     * Nulling both fields is what lets a later start build a new controlPoint and thread.
     */
    public synchronized void stop() {
        e_2.f("DLNABrowserHandler", "stop dlna service");
        clearDevices();

        if (searchThread != null) {
            searchThread.stopSearch();
            searchThread = null;
        }

        if (controlPoint != null) {
            controlPoint.m();
            controlPoint = null;
        }
    }

    /**
     * Call this before the first start. DeviceHandler copies the listener when start creates it,
     * and later calls here do not reach an existing handler.
     */
    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    public synchronized void destroy() {
        clearDevices();

        if (searchThread != null) {
            searchThread.stopSearch();
            searchThread = null;
        }

        if (controlPoint != null) {
            controlPoint.o();
            controlPoint = null;
        }
    }

    /**
     * Builds new state only when controlPoint is null, which happens on the first call or after
     * stop or destroy. Otherwise it goes straight to startThread. The devices list is replaced
     * here, so devices seen before a stop are forgotten.
     */
    public void start() {
        if (controlPoint == null) {
            e_2.a("DLNABrowserHandler", "dlna start scan");
            devices = new ArrayList<d_2>();
            controlPoint = new com.hpplay.cybergarage.upnp.c_2(SdkConfig.getInstance().getDlnaConfig());
            searchThread = new DlnaSearchThread(controlPoint);

            deviceHandler = new DeviceHandler(this, listener);
            if (searchThread != null) {
                searchThread.setCallback(deviceHandler);
            }
        }

        startThread();
    }

    /**
     * Rejects non-renderers and any device whose u() matches a listed one, ignoring case. True
     * means the list grew and the listener should be told.
     */
    private synchronized boolean addDevice(d_2 device) {
        if (!isMediaRenderer(device)) {
            return false;
        }
        int nDevice = devices.size();

        for (int i = 0; i < nDevice; i++) {
            String udn = devices.get(i).u();
            if (device.u().equalsIgnoreCase(udn)) {
                return false;
            }
        }
        devices.add(device);
        e_2.a("DLNABrowserHandler", "Devices add a device" + device.e());
        return true;
    }

    /**
     * Removes the first entry with a matching u(), ignoring case, and returns at once. That way
     * the index loop never runs past the shortened list.
     */
    private synchronized boolean removeDevice(d_2 device) {
        if (!isMediaRenderer(device)) {
            return false;
        }
        int nDevice = devices.size();

        for (int i = 0; i < nDevice; i++) {
            String udn = devices.get(i).u();
            if (device.u().equalsIgnoreCase(udn)) {
                devices.remove(i);
                e_2.a("DLNABrowserHandler", "Devices remove a device");
                return true;
            }
        }
        return false;
    }

    /**
     * A null device, or any e() other than the MediaRenderer:1 URN (compared ignoring case), is
     * filtered out. Add and remove events for other device types are therefore dropped.
     */
    private static boolean isMediaRenderer(d_2 dev) {
        boolean ret = false;
        if (dev == null) return ret;
        if ("urn:schemas-upnp-org:device:MediaRenderer:1".equalsIgnoreCase(dev.e())) {
            ret = true;
        }
        return ret;
    }

    public interface DeviceCallback {
        void onDeviceAdded(d_2 device);

        void onDeviceRemoved(d_2 device);
    }

    private static class DeviceHandler implements DeviceCallback {
        /**
         * Weak, so the callback held by the search thread does not keep the browser alive. Once
         * the browser is collected, events are logged and dropped.
         */
        private WeakReference<DlnaBrowser> ownerRef;
        private Pattern ipPattern;
        private DeviceListener listener;

        private DeviceHandler(DlnaBrowser owner, DeviceListener listener) {
            ownerRef = new WeakReference<>(owner);
            // Finds the first dotted-quad address followed by a colon and an optional run of
            // digits, for example a.b.c.d:port inside the l() text.
            ipPattern = Pattern.compile("([0-9]{1,3}[\\.]){3}[0-9]{1,3}:[0-9]*");
            this.listener = listener;
        }

        @Override
        public void onDeviceAdded(d_2 dev) {
            DlnaBrowser owner = ownerRef.get();
            if (owner == null) {
                e_2.f("DLNABrowserHandler", "deviceAdded handler is null");
                return;
            }
            boolean isAdded = owner.addDevice(dev);
            e_2.a("DLNABrowserHandler", "deviceAdded isAdded:" + isAdded + " listener:" + listener);
            if (isAdded) {
                if (listener != null) {
                    b_2 device = resolveDevice(dev);
                    if (device != null) {
                        listener.onDeviceUpdated(device);
                    }
                }
            }
        }

        @Override
        public void onDeviceRemoved(d_2 dev) {
            DlnaBrowser owner = ownerRef.get();
            if (owner == null) {
                e_2.f("DLNABrowserHandler", "deviceRemoved handler is null");
                return;
            }
            boolean isRemoved = owner.removeDevice(dev);
            e_2.d("DLNABrowserHandler", "deviceRemoved isRemoved-->" + isRemoved);
            if (isRemoved) {
                if (listener != null) {
                    b_2 device = resolveDevice(dev);
                    listener.onDeviceRemoved(device);
                }
            }
        }

        /**
         * The l() text is both scanned for an address with a port and stored as the dlna_location
         * property. The UrlUtils host and port from that same text are passed after any regex
         * match.
         */
        private b_2 resolveDevice(d_2 dev) {
            e_2.a("DLNABrowserHandler", "resolveDevice name:" + dev.g() + " description:" + dev.l());

            b_2 device = new b_2(3);
            if (!TextUtils.isEmpty(dev.w())) {
                device.a(dev.w());
            }
            device.b(dev.g());
            device.a(true);
            device.d(0);
            device.a(0);
            String description = dev.l();
            Matcher matcher;
            matcher = ipPattern.matcher(description);
            if (matcher.find()) {
                String ip = matcher.group();
                e_2.a("DLNABrowserHandler", "ipAddress-->" + ip);
                // A match with an empty port part, such as a.b.c.d:, splits into one piece because
                // split drops trailing empty strings. The length check then keeps parseInt from
                // seeing an empty string.
                String[] results = ip.split(":");
                if (results.length == 2) {
                    device.c(results[0]);
                    device.b(Integer.parseInt(results[1]));
                }
            }
            device.c(UrlUtils.getHost(description));
            device.b(UrlUtils.getPort(description));
            Map<String, String> props = new HashMap<>();
            props.put("dlna_location", dev.l());
            props.put("manufacturer", dev.m());
            // Both r() and its b() bytes may be null. When present, the bytes are decoded with the
            // platform default charset.
            if (dev.r() != null && dev.r().b() != null) {
                props.put("ssdp_packet_data", new String(dev.r().b()));
            }
            device.a(props);
            return device;
        }
    }
}
