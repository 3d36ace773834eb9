/*
 * Browses for one multicast DNS service type with JmDNS and reports resolved instances as b_2
 * devices to a DeviceListener. start takes a Wi-Fi multicast lock and creates JmDNS on the address
 * returned for the context. It then registers a ServiceListener that copies the listener and the
 * vv filter flag as they are at that moment. serviceResolved keeps only services whose version and
 * channel properties pass the filters, and buildDevice turns each accepted ServiceInfo into a b_2
 * carrying its TXT properties. stop removes the listener and closes JmDNS, while the multicast
 * lock is released separately by releaseLock.
 */
package app.browse.search;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.cast.listener.DeviceListener;
import app.cast.sdk.core.common.config.SdkConfig;

import com.hpplay.common.utils.e_2;
import com.hpplay.sdk.source.browse.c.b_2;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

public class JmdnsBrowser {
    private Context context;
    private DeviceListener listener;
    private JmDNS jmdns;
    private WifiManager.MulticastLock multicastLock;
    private ServiceListener serviceListener;
    /**
     * Defaults to true. The constructor turns it off when a debug file exists under the configured
     * path, which lets a vv of 1 into the device properties.
     */
    private boolean filterNewLelinkV1 = true;

    public JmdnsBrowser(Context context) {
        this.context = context;
        File file = new File(com.hpplay.common.utils.a_2.a(SdkConfig.getInstance()
                .pathConfig
                .getPath("sdcard_hpplay"), "lebo_debug"));
        if (file.exists()) {
            filterNewLelinkV1 = false;
        }
    }

    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only this object's listener. A running ServiceListener keeps the copy it received at
     * start.
     */
    public void releaseLock() {
        if (listener != null) {
            listener = null;
        }
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
            multicastLock = null;
        }
    }

    /**
     * Both fields are cleared even when close throws, so the next start creates a fresh JmDNS.
     */
    public void stop() {
        if (serviceListener != null) {
            jmdns.removeServiceListener("_leboremote._tcp.local.", serviceListener);
            try {
                jmdns.close();
            } catch (IOException e) {
                e_2.a("JmDNSBrowerHandler", e);
            }
            jmdns = null;
            serviceListener = null;
        }
    }

    /**
     * Any failure, including a missing address, is logged. If it happens before JmDNS.create
     * returns, jmdns stays null and a later start tries again.
     */
    public void start() {
        if (jmdns == null) {
            e_2.d("JmDNSBrowerHandler", "jmdns start scan");
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);

                if (wifiManager != null) {
                    multicastLock = wifiManager.createMulticastLock("JmDNSBrowerHandler");
                    // Not reference counted, so a single release frees the lock however many times
                    // start acquired it.
                    multicastLock.setReferenceCounted(false);
                    multicastLock.acquire();
                }

                InetAddress iAddress = com.hpplay.common.utils.b_2.a(context);
                String hostName = iAddress.getHostName();
                jmdns = JmDNS.create(iAddress, hostName);
                serviceListener = new ServiceListener(listener, filterNewLelinkV1);
                jmdns.addServiceListener("_leboremote._tcp.local.", serviceListener);
            } catch (Exception e) {
                e_2.a("JmDNSBrowerHandler", e);
            }
        } else {
            e_2.a("JmDNSBrowerHandler", "jmdns is initialized");
        }
    }

    private static class ServiceListener implements javax.jmdns.ServiceListener {
        private DeviceListener listener;
        private boolean filterNewLelinkV1;

        private ServiceListener(DeviceListener listener, boolean isFilterNewLelinkV1) {
            this.listener = listener;
            this.filterNewLelinkV1 = isFilterNewLelinkV1;
        }

        @Override
        public void serviceAdded(ServiceEvent serviceEvent) {
            e_2.a("JmDNSBrowerHandler", "Service added: " + serviceEvent.getName());
        }

        @Override
        public void serviceRemoved(ServiceEvent serviceEvent) {
            e_2.a("JmDNSBrowerHandler", "Service removed: " + serviceEvent.getInfo());
        }

        @Override
        public void serviceResolved(ServiceEvent serviceEvent) {
            e_2.a("JmDNSBrowerHandler", "service Resolved: " + serviceEvent.getInfo());
            if (listener != null) {
                ServiceInfo serviceInfo = serviceEvent.getInfo();
                Enumeration<String> propertyNames = serviceInfo.getPropertyNames();
                // Services with no properties are skipped, since both version and channel come
                // from them.
                if (propertyNames != null && propertyNames.hasMoreElements()) {
                    String version = serviceInfo.getPropertyString("version");
                    String channel = serviceInfo.getPropertyString("channel");
                    e_2.a("JmDNSBrowerHandler", "serviceResolved Property version:" + version + " channel:" + channel);
                    // Stays -1 when version is missing or not a number, which fails every > 2.9
                    // test below. The float is widened to double for the comparison, so "2.9"
                    // becomes slightly larger than the double 2.9 and passes, while "2.8" fails.
                    float browserVersion = -1;
                    try {
                        browserVersion = Float.parseFloat(version);
                    } catch (Exception e) {
                        e_2.a("JmDNSBrowerHandler", e);
                    }
                    String broswerChannel;
                    String[] results;
                    // Uses the channel's fourth dash-separated field; for example, "a-b-c-d" gives
                    // "d". Fewer than four fields give an empty string.
                    if (!TextUtils.isEmpty(channel)
                            && (results = channel.split("-")).length >= 4) {
                        broswerChannel = results[3];
                    } else {
                        broswerChannel = "";
                    }
                    e_2.a("JmDNSBrowerHandler", "serviceResolved Property parse name:" + serviceInfo.getName()
                            + "version:" + browserVersion + " channel:" + broswerChannel
                            + " isFilter501Version:" + SdkConfig.getInstance().filter501Version);
                    // with the filter on, channels containing "5.0.1." are skipped unless the channel is 60001
                    if (SdkConfig.getInstance().filter501Version) {
                        if (browserVersion > 2.9 && !broswerChannel.contains("5.0.1.") || broswerChannel.equalsIgnoreCase("60001")) {
                            listener.onDeviceUpdated(buildDevice(serviceInfo));
                        }
                    } else {
                        // Without the filter, any version above 2.9 passes, and so does the 60001
                        // channel with any version.
                        if (browserVersion > 2.9 || broswerChannel.equalsIgnoreCase("60001")) {
                            listener.onDeviceUpdated(buildDevice(serviceInfo));
                        }
                    }
                } else {
                    e_2.f("JmDNSBrowerHandler", "propertyNames is null or empty");
                }
            }
        }

        /**
         * Passes the service name, the host address and any u property to the new b_2. lelinkport
         * goes to b(int) only when it parses as an integer; a bad value is logged and skipped.
         */
        private b_2 buildDevice(ServiceInfo serviceInfo) {
            String vv = serviceInfo.getPropertyString("vv");
            e_2.d("JmDNSBrowerHandler", "resolveServiceInfo vv:" + vv
                    + " isFilterNewLelinkV1:" + filterNewLelinkV1);
            // the "vv" property is only copied into the device when this is true
            boolean is3Lelink = !TextUtils.isEmpty(vv) && !vv.equalsIgnoreCase("0");
            // Examples: vv "1" is kept with the flag off but dropped with it on, "2" is kept
            // either way, and an empty or "0" vv is never kept.
            if (filterNewLelinkV1) {
                is3Lelink = is3Lelink && !vv.equalsIgnoreCase("1");
            }
            b_2 device = new b_2(1);
            device.b(serviceInfo.getName());
            device.c(serviceInfo.getHostAddress());
            device.d(0);
            device.a(0);
            device.a(true);

            String devMac = serviceInfo.getPropertyString("u");
            if (!TextUtils.isEmpty(devMac)) {
                device.a(devMac);
            }

            Enumeration<String> propertyNames = serviceInfo.getPropertyNames();
            String lelinkPort = serviceInfo.getPropertyString("lelinkport");
            e_2.a("JmDNSBrowerHandler", "resolveServiceInfo name:" + serviceInfo.getName() + " lelink port:" + lelinkPort);
            if (!TextUtils.isEmpty(lelinkPort)) {
                try {
                    device.b(Integer.parseInt(lelinkPort));
                } catch (Exception e) {
                    e_2.a("JmDNSBrowerHandler", e);
                }
            }
            Map<String, String> props = new HashMap<>();
            // Every property name is copied with its string value; vv is the only one that can be
            // left out.
            while (propertyNames.hasMoreElements()) {
                String name = propertyNames.nextElement();
                if (!is3Lelink && name.equalsIgnoreCase("vv")) {
                    e_2.d("JmDNSBrowerHandler", "filter new lelink field vv");
                    continue;
                }
                props.put(name, serviceInfo.getPropertyString(name));
            }
            device.a(props);
            return device;
        }
    }
}
