// Stand-in for the casting SDK's UPnP device: what a device's SSDP answer and description XML say of it.
package com.hpplay.cybergarage.upnp;

public class d_2 {
    private final String type;
    private final String udn;
    private final String name;
    private final String location;
    private final String manufacturer;
    private final SsdpPacket packet;

    d_2(String type, String udn, String name, String location, String manufacturer, byte[] ssdp) {
        this.type = type;
        this.udn = udn;
        this.name = name;
        this.location = location;
        this.manufacturer = manufacturer;
        this.packet = new SsdpPacket(ssdp);
    }

    /** deviceType */
    public String e() {
        return type;
    }

    /** UDN, e.g. "uuid:1234" */
    public String u() {
        return udn;
    }

    /** friendlyName */
    public String g() {
        return name;
    }

    /** The description's URL (the SSDP LOCATION). */
    public String l() {
        return location;
    }

    /** manufacturer */
    public String m() {
        return manufacturer;
    }

    /** The UDN without its "uuid:" prefix. */
    public String w() {
        return udn.startsWith("uuid:") ? udn.substring(5) : udn;
    }

    /** The SSDP answer that led to this device. */
    public SsdpPacket r() {
        return packet;
    }

    @Override
    public String toString() {
        return name + " (" + type + ") " + location;
    }

    public static class SsdpPacket {
        private final byte[] data;

        SsdpPacket(byte[] data) {
            this.data = data;
        }

        public byte[] b() {
            return data;
        }
    }
}
