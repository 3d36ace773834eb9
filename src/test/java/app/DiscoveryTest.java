/*
 * Robolectric tests for the device browser. setUp makes the shadowed Wi-Fi connection report the
 * loopback address and records each list the browse listener delivers into listed, which find and
 * mine then read. Each test starts receivers of its own on loopback (mDNS services through JmDNS,
 * an SSDP responder backed by an HTTP description server, or plain listening sockets), calls
 * browser.start and waits for the expected devices. Everything a test opens goes into open so
 * tearDown can close it after releasing the browser. Names and ids end in RUN, so only this run's
 * devices are counted.
 */
package app;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.browse.manager.BrowserImpl;
import app.cast.browse.model.BrowseDevice;
import app.cast.browse.model.Browser;
import app.cast.browse.model.BrowserHolder;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import static com.quanelin.hxx.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse (mDNS and DLNA), alive check, devices from a QR code or by hand. Devices answer on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * Every receiver the tests create binds here, and setUp makes it the device's Wi-Fi address.
     */
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /** Ends this run's device names and ids, so that other receivers on the machine are told apart. */
    private static final String RUN = " " + System.nanoTime();

    /**
     * Sockets, servers and the SSDP socket a test opened; tearDown closes them in the order they
     * were added, after the browser is released.
     */
    private final List<Closeable> open = new ArrayList<>();
    /**
     * Replaced as a whole by the listener with a copy of each reported list; volatile so the test
     * thread's polling sees the newest one. It starts empty, so find and mine return nothing
     * before the first report.
     */
    private volatile List<BrowseDevice> listed = Collections.emptyList();
    private Browser browser;

    @Before
    public void setUp() {
        // This device's Wi-Fi address is the loopback one, so the library browses there only.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(LOOPBACK);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        browser = BrowserHolder.getInstance(app);
        // Copying the list keeps listed apart from the list object the browser passes in.
        browser.setBrowseListener((code, list) -> listed = new ArrayList<>(list));
    }

    @After
    public void tearDown() throws IOException {
        browser.release();
        for (Closeable c : open) c.close();
    }

    private ServerSocket port() throws IOException {
        // Port 0 lets the system pick a free port (backlog 5) bound to loopback only; callers
        // advertise its number as the device's port.
        ServerSocket socket = new ServerSocket(0, 5, LOOPBACK);
        open.add(socket);
        return socket;
    }

    /**
     * The first listed device named name + RUN, or null when the latest list has none.
     */
    private BrowseDevice find(String name) {
        for (BrowseDevice device : listed) {
            if ((name + RUN).equals(device.getName())) return device;
        }
        return null;
    }

    /** This run's devices, in the listed order. */
    private List<BrowseDevice> mine() {
        List<BrowseDevice> mine = new ArrayList<>();
        for (BrowseDevice device : listed) {
            // String.valueOf turns a null name into the text "null", which cannot end with RUN, so
            // such devices are skipped instead of throwing.
            if (String.valueOf(device.getName()).endsWith(RUN)) mine.add(device);
        }
        return mine;
    }

    /**
     * Type _leboremote._tcp with TXT keys version, u (the id) and lelinkport. The SRV port 7000 is
     * not what the device should report: the first test expects its port to equal lelinkport.
     */
    private static ServiceInfo mdnsService(String name, String version, int port) {
        Map<String, String> txt = new HashMap<>();
        txt.put("version", version);
        txt.put("u", name + RUN);
        txt.put("lelinkport", String.valueOf(port));
        return ServiceInfo.create("_leboremote._tcp.local.", name + RUN, 7000, 0, 0, txt);
    }

    /** Answers SSDP searches with a media server, then a renderer, and serves their descriptions. */
    private void ssdpDevices() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        http.createContext("/", exchange -> {
            // The request path without its slash is MediaServer or MediaRenderer and fills the
            // type, friendly name and UDN; for example, /MediaRenderer gives the name "Bedroom
            // MediaRenderer" + RUN.
            String type = exchange.getRequestURI().getPath().substring(1);
            byte[] xml = ("<root><device><deviceType>urn:schemas-upnp-org:device:" + type + ":1</deviceType>"
                    + "<friendlyName>Bedroom " + type + RUN + "</friendlyName><UDN>uuid:" + type + RUN + "</UDN></device></root>").getBytes();
            exchange.sendResponseHeaders(200, xml.length);
            exchange.getResponseBody().write(xml);
            exchange.close();
        });
        http.start();
        open.add(() -> http.stop(0));
        // Binds SSDP port 1900 and joins its multicast group on the loopback interface, so the
        // browser's M-SEARCH reaches this socket.
        MulticastSocket ssdp = new MulticastSocket(1900);
        ssdp.joinGroup(new InetSocketAddress("239.255.255.250", 1900), NetworkInterface.getByInetAddress(LOOPBACK));
        open.add(ssdp);
        // Each search gets two unicast answers sent back to its sender, the media server first and
        // the renderer second, both pointing at the HTTP server; other multicast traffic is
        // skipped.
        new Thread(() -> {
            byte[] buffer = new byte[2048];
            try {
                while (true) {
                    DatagramPacket search = new DatagramPacket(buffer, buffer.length);
                    ssdp.receive(search);
                    // Only the received length is decoded, because the buffer is reused from
                    // packet to packet.
                    if (!new String(buffer, 0, search.getLength()).startsWith("M-SEARCH")) continue;
                    for (String type : new String[]{"MediaServer", "MediaRenderer"}) {
                        byte[] answer = ("HTTP/1.1 200 OK\r\nST: upnp:rootdevice\r\nLOCATION: http://127.0.0.1:"
                                + http.getAddress().getPort() + "/" + type + "\r\n\r\n").getBytes();
                        ssdp.send(new DatagramPacket(answer, answer.length, search.getSocketAddress()));
                    }
                }
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
    }

    @Test
    public void mdnsAndDlnaReceiversAreListedSortedButOldVersionsAndOtherTypesAreNot() throws Exception {
        // Both TVs advertise this listening port as their lelinkport.
        int tvPort = port().getLocalPort();
        JmDNS mdns = JmDNS.create(LOOPBACK, "receiver");
        open.add(mdns);
        // The two services differ only in version and name, so leaving out the 2.5 TV can only be
        // because of its version.
        mdns.registerService(mdnsService("Old TV", "2.5", tvPort));
        mdns.registerService(mdnsService("Living Room TV", "3.0", tvPort));
        ssdpDevices();

        browser.start();
        // Two of this run's devices are expected: the renderer and the 3.0 TV. The media server
        // and the 2.5 TV are not listed. The renderer coming first shows the list is sorted by
        // name ("Bedroom" before "Living").
        waitFor(() -> mine().size() == 2);
        assertEquals("Bedroom MediaRenderer" + RUN, mine().get(0).getName());
        BrowseDevice tv = mine().get(1);
        assertEquals("Living Room TV" + RUN, tv.getName());
        assertEquals("127.0.0.1", tv.getAddress());
        assertEquals(String.valueOf(tvPort), tv.getPort());

        // The media server was answered before the renderer; the old TV is seen, and left out.
        waitFor(() -> ShadowLog.getLogsForTag("JmDNSBrowerHandler").stream().anyMatch(l -> l.msg.contains("name:Old TV" + RUN + "version:2.5")));
        // Checked again after the old TV's log line appears, so a late listing of it would fail
        // here.
        assertEquals(2, mine().size());
    }

    @Test
    public void aliveCheckDropsADeviceWhosePortClosed() throws Exception {
        ServerSocket port = port();
        browser.start();
        browser.addDevices(new BrowseDevice(new JSONObject().put("name", "Hall TV" + RUN).put("ip", "127.0.0.1")
                .put("port", port.getLocalPort()).put("u", "hall" + RUN)));
        waitFor(() -> find("Hall TV") != null);
        // Waiting for an AliveTask log line that names the device ensures at least one check ran
        // while the port was still open.
        waitFor(() -> ShadowLog.getLogsForTag("AliveTask").stream().anyMatch(l -> l.msg.contains("Hall TV")));
        assertNotNull("still listed after a check with its port open", find("Hall TV"));

        // Once the listening socket is closed, the next check fails and the device must leave the
        // list.
        port.close();
        waitFor(() -> find("Hall TV") == null);
    }

    @Test
    public void deviceAddedByHandIsListedOnceAndQrCodesAreParsed() throws Exception {
        JSONObject hall = new JSONObject().put("name", "Hall TV" + RUN).put("ip", "127.0.0.1")
                .put("port", port().getLocalPort()).put("u", "hall" + RUN);
        browser.start();
        // The same id passed three times over two calls, twice within one call, still yields a
        // single entry.
        browser.addDevices(new BrowseDevice(hall), new BrowseDevice(hall));
        browser.addDevices(new BrowseDevice(hall));
        assertEquals(1, mine().size());

        BrowseDevice[] parsed = new BrowseDevice[1];
        int[] result = {-1};
        // The QR text is the device JSON. The callback must run before setResultCallback returns,
        // with code 1 and the instance already listed (assertSame), not a new copy.
        browser.setResultCallback(hall.toString(), (code, device) -> { result[0] = code; parsed[0] = device; });
        assertEquals(1, result[0]);
        assertSame(find("Hall TV"), parsed[0]);
        // Text that is not device JSON gives code 0 and a null device; parsed[0] is overwritten
        // with that null.
        browser.setResultCallback("not a receiver", (code, device) -> { result[0] = code; parsed[0] = device; });
        assertEquals(0, result[0]);
        assertNull(parsed[0]);

        // A new receiver's code goes to the alive check, which lists it once it answers.
        String kitchen = new JSONObject().put("name", "Kitchen TV" + RUN).put("ip", "127.0.0.1")
                .put("port", port().getLocalPort()).put("u", "kitchen" + RUN).toString();
        // Code 1 comes back at once, but the device is listed only later, once the alive check
        // reaches its port.
        browser.setResultCallback(kitchen, (code, device) -> result[0] = code);
        assertEquals(1, result[0]);
        waitFor(() -> find("Kitchen TV") != null);

        // After ACTION_REPORT, the newest ReportHelper log line must end with state:1.
        browser.invoke(BrowserImpl.ACTION_REPORT);
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("ReportHelper");
        assertTrue(reports.get(reports.size() - 1).msg.endsWith("state:1"));
    }
}
