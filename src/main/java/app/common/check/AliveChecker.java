package app.common.check;

import com.hpplay.sdk.source.browse.c.b_2;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class AliveChecker {
    private static final int TIMEOUT_MS = 3000;

    /** True when a TCP connection to ip:port opens. */
    public static boolean checkTcp(String name, String ip, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            com.hpplay.common.utils.e_2.b("AliveChecker", name + " " + ip + ":" + port + " " + e);
            return false;
        }
    }

    /** Probes each service of that type at its address and port, marks it checked and alive or not. */
    public static String checkServices(String type, List<b_2> infos) {
        StringBuilder result = new StringBuilder("checkServices " + type + ":");
        for (b_2 info : infos) {
            boolean alive = checkTcp(info.c(), info.d(), info.e());
            info.b(true);
            info.a(alive);
            result.append(" ").append(info.c()).append(alive ? " alive" : " gone");
        }
        return result.toString();
    }
}
