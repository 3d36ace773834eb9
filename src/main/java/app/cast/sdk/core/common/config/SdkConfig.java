package app.cast.sdk.core.common.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.net.InetAddress;

/**
 * Process-wide settings of the library.
 */
public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    public final PathConfig pathConfig = new PathConfig();
    /** When set, mDNS receivers whose channel holds "5.0.1." are left out, unless the channel is 60001. */
    public boolean filter501Version;
    /** Set by BrowserFactory; the DLNA search runs on its Wi-Fi address. */
    public Context context;

    public static SdkConfig getInstance() {
        return instance;
    }

    /** A new config each call, so each DLNA start uses the current Wi-Fi address (null without one). */
    public DlnaConfig getDlnaConfig() {
        return new DlnaConfig(context == null ? null : com.hpplay.common.utils.b_2.a(context));
    }

    public static class PathConfig {
        /** "sdcard_<dir>" names the folder dir on external storage. */
        public String getPath(String name) {
            return new File(Environment.getExternalStorageDirectory(), name.substring(name.indexOf('_') + 1)).getPath();
        }
    }

    public static class DlnaConfig {
        /** The local address the UPnP control point searches from. */
        public final InetAddress address;

        DlnaConfig(InetAddress address) {
            this.address = address;
        }
    }
}
