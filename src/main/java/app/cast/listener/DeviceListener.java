/*
 * Receives added, removed and updated b_2 devices from the browsers.
 */
package app.cast.listener;

import com.hpplay.sdk.source.browse.c.b_2;

public interface DeviceListener {
    void onDeviceAdded(b_2 device);

    void onDeviceRemoved(b_2 device);

    void onDeviceUpdated(b_2 device);
}
