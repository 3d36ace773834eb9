package app.cast.sdk.core.common.util;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {

    /** The URL's host, or null when it is not a URL. */
    public static String getHost(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The URL's port (its scheme's default when it names none), or -1 when it is not a URL. */
    public static int getPort(String url) {
        try {
            URL parsed = new URL(url);
            return parsed.getPort() != -1 ? parsed.getPort() : parsed.getDefaultPort();
        } catch (MalformedURLException e) {
            return -1;
        }
    }
}
