// Stand-in for the app's server: what the replies point at on this server itself — generated PNGs under
// /img/, uploaded avatars under /upload/, small HTML pages for courses, news, lessons, notices and the
// live page, a placeholder video and update package, answers' attachments as PDFs built like the handouts.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.J.i;
import static server.J.s;

final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(StubServer srv, Store st) {
        srv.routePrefix("/img/", q -> new StubServer.Raw(200, "image/png", png(q.path.substring(5), 64, 64)));

        srv.routePrefix("/upload/", q -> {
            byte[] b = st.uploads.get(q.path);
            if (b == null) return notFound(q);
            boolean isPng = b.length > 4 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
            return new StubServer.Raw(200, isPng ? "image/png" : "image/jpeg", b);
        });

        srv.routePrefix("/page/", q -> {
            String[] p = q.path.split("/");
            int id = p.length > 3 ? parse(p[3]) : 0;
            String kind = p.length > 2 ? p[2] : "";
            if ("course".equals(kind) && st.course(id) != null) {
                JsonObject c = st.course(id);
                return page(s(c, "course_name"), "<img src=\"" + q.url("/img/" + s(c, "image")) + "\"><p>"
                        + esc(s(c, "content")) + "</p><p>" + esc(s(c, "app_description")) + "</p>");
            }
            if ("news".equals(kind)) for (JsonObject n : st.news) if (i(n, "id") == id)
                return page(s(n, "title"), "<p>" + esc(s(n, "author")) + "</p><p>" + esc(s(n, "content")) + "</p>");
            if ("notice".equals(kind)) for (JsonObject n : st.notices) if (i(n, "id") == id)
                return page(s(n, "title"), "<p>" + esc(s(n, "content")) + "</p>");
            if ("lesson".equals(kind) && st.lesson(id) != null) {
                JsonObject l = st.lesson(id)[0];
                return page(s(l, "tree_name"), "<video src=\"" + q.url("/media/lesson-" + id + ".mp4")
                        + "\" controls></video>");
            }
            return notFound(q);
        });

        srv.route("/api/web/live", q -> page("直播", "<p>当前没有直播。</p>"));

        srv.routePrefix("/media/", q -> new StubServer.Raw(200, "video/mp4", new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'}));

        srv.routePrefix("/download/", q -> {
            for (JsonObject a : st.answers) for (JsonElement f : a.getAsJsonArray("files"))
                if (q.path.equals(s(f.getAsJsonObject(), "path")))
                    return new StubServer.Raw(200, "application/pdf", LessonRoutes.pdf(f.getAsJsonObject()));
            return new StubServer.Raw(200, "application/vnd.android.package-archive",
                    ("stand-in package " + q.path).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\.html?$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static StubServer.Raw notFound(Req q) {
        System.err.println("stub server: nothing at " + q.path);
        return new StubServer.Raw(404, null, J.fail("没有找到: " + q.path).toString().getBytes(StandardCharsets.UTF_8));
    }

    static StubServer.Raw page(String title, String body) {
        return StubServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small RGB PNG whose colour comes from the name, with a lighter band, so each image looks different. */
    static byte[] png(String name, int w, int h) throws IOException {
        int hash = name.hashCode();
        int r = 60 + (hash & 0x7f), g = 60 + ((hash >> 8) & 0x7f), b = 60 + ((hash >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // no filter
                boolean band = y >= h / 3 && y < 2 * h / 3;
                for (int x = 0; x < w; x++) {
                    z.write(band ? Math.min(255, r + 80) : r);
                    z.write(band ? Math.min(255, g + 80) : g);
                    z.write(band ? Math.min(255, b + 80) : b);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
