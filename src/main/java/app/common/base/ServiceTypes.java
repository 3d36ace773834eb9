package app.common.base;

public class ServiceTypes {
    /** The UPnP device type of the DLNA receivers the library casts to. */
    public static final String DLNA_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
}
