// Stand-in for the app's server (the https://<host>.example/... paths): a small working server on the JDK's
// com.sun.net.httpserver, bound to 127.0.0.1, answering every host on one port (the path decides).
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** One path's handler: answers a JsonElement (sent as JSON) or a {@link Raw} (sent as is). */
    public interface Route {
        Object handle(Req q) throws Exception;
    }

    /** A non-JSON answer: bytes with their content type. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    /** A server over a fresh store seeded from the class-path resource /seed.json. */
    public StubServer() {
        this(Store.fromSeed());
    }

    public StubServer(Store store) {
        this.store = store;
        AccountRoutes.register(this, store);
        HomeRoutes.register(this, store);
        CourseRoutes.register(this, store);
        MediaRoutes.register(this, store);
        QuestionRoutes.register(this, store);
        RecordRoutes.register(this, store);
        CircleRoutes.register(this, store);
        LessonRoutes.register(this, store);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Routes every path that starts with prefix (e.g. "/img/"). */
    void routePrefix(String prefix, Route r) {
        prefixRoutes.put(prefix, r);
    }

    public Store getStore() {
        return store;
    }

    /** Starts on 127.0.0.1:port; 0 takes a free port. Returns this. */
    public synchronized StubServer start(int port) throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public synchronized int getPort() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value for the app's hxx.server property. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req q = Req.parse(ex, "http://127.0.0.1:" + http.getAddress().getPort());
            Route r = routes.get(q.path);
            if (r == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (q.path.startsWith(e.getKey())) r = e.getValue();
                }
            }
            if (r == null) {
                System.err.println("stub server: unknown path " + q.method + " " + q.path);
                out = new Raw(404, null, J.fail("未知接口: " + q.path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    out = r.handle(q);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, null, J.fail("服务器错误: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, null, ((JsonElement) out).toString().getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type != null ? raw.type : "application/json; charset=utf-8");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head ? -1 : raw.body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
        ex.close();
    }

    /** Starts on the port given (or a free one), prints the base URL and keeps running. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = new StubServer().start(port);
        System.out.println(s.getBaseUrl());
        Thread.currentThread().join();
    }
}
