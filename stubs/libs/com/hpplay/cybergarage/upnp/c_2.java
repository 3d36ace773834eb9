// Stand-in for the casting SDK's UPnP control point: l() opens a socket on the configured address and searches,
// k() sends another SSDP M-SEARCH, and each device that answers is read from its description XML and handed to
// the listeners once (a). m() stops, o() also forgets the listeners. It does not listen for the devices' own
// NOTIFY messages, so it never reports a removal (b); the library's alive check drops devices that go away.
package com.hpplay.cybergarage.upnp;

import com.hpplay.common.utils.e_2;
import com.hpplay.cybergarage.upnp.k.a_2;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import app.cast.sdk.core.common.config.SdkConfig;

public class c_2 {
    private static final String SEARCH = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\n"
            + "MAN: \"ssdp:discover\"\r\nMX: 3\r\nST: upnp:rootdevice\r\n\r\n";

    private final InetAddress address;
    private final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, d_2> devices = new ConcurrentHashMap<>();
    private MulticastSocket socket;

    public c_2(SdkConfig.DlnaConfig config) {
        address = config.address;
    }

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    public void b(a_2 listener) {
        listeners.remove(listener);
    }

    /** Start: false when there is no address to search from or the socket cannot be opened. */
    public synchronized boolean l() {
        if (socket != null) return true;
        if (address == null) return false;
        try {
            socket = new MulticastSocket(new InetSocketAddress(address, 0));
            socket.setInterface(address);
        } catch (IOException e) {
            e_2.a("ControlPoint", e);
            socket = null;
            return false;
        }
        final MulticastSocket current = socket;
        new Thread("SSDPReceiver") {
            @Override
            public void run() {
                receive(current);
            }
        }.start();
        k();
        return true;
    }

    /** Search: one M-SEARCH to the SSDP group. */
    public synchronized void k() {
        if (socket == null) return;
        byte[] data = SEARCH.getBytes();
        try {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("239.255.255.250"), 1900));
        } catch (IOException e) {
            e_2.a("ControlPoint", e);
        }
    }

    /** Stop: closes the socket and forgets the devices, so a new start reports them again. */
    public synchronized void m() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        devices.clear();
    }

    public void o() {
        m();
        listeners.clear();
    }

    private void receive(MulticastSocket current) {
        byte[] buffer = new byte[4096];
        while (!current.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                current.receive(packet);
            } catch (IOException e) {
                return;
            }
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            String location = header(new String(data), "LOCATION");
            if (location == null || devices.containsKey(location)) continue;
            d_2 device = describe(location, data);
            if (device == null || devices.putIfAbsent(location, device) != null) continue;
            for (a_2 listener : listeners) {
                listener.a(device);
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** Reads the root device of the description at location; null when it cannot be read. */
    private static d_2 describe(String location, byte[] ssdp) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            Document doc;
            try (InputStream in = connection.getInputStream()) {
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                connection.disconnect();
            }
            String udn = text(doc, "UDN");
            if (udn == null) return null;
            return new d_2(text(doc, "deviceType"), udn, text(doc, "friendlyName"), location,
                    text(doc, "manufacturer"), ssdp);
        } catch (Exception e) {
            e_2.a("ControlPoint", e);
            return null;
        }
    }

    /** The first element of that name, which is the root device's, since it comes first in the document. */
    private static String text(Document doc, String tag) {
        NodeList nodes = doc.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
