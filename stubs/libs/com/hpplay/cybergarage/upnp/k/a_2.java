// Stand-in for the casting SDK's UPnP device change listener: a(device) when a device is found, b(device) when
// one is gone.
package com.hpplay.cybergarage.upnp.k;

import com.hpplay.cybergarage.upnp.d_2;

public interface a_2 {
    void a(d_2 device);

    void b(d_2 device);
}
