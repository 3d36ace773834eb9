// Stand-in for the app's server: the study circle's new post with pictures (saved under /upload/happystudy/)
// and a post's comments and replies: listed newest first and paged by time, added, deleted by their owner.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static server.J.fail;
import static server.J.i;
import static server.J.obj;
import static server.J.ok;
import static server.J.s;

/**
 * Keeps posts and their comments in the shared Store: a new post decodes each Base64 image into
 * uploads, named after the post id and its place, before the post is added, so any bad image stops
 * the whole post. The reply list filters by post and an optional time bound, sorts newest first
 * and always returns the first page, so later pages come from the time bound alone.
 */
final class CircleRoutes {
    private CircleRoutes() {
    }

    static void register(StubServer srv, Store st) {
        // new post: user_id, content, image = [{imageName, image (Base64)}]
        srv.route("/api/happystudy/happystudyadd", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            String content = q.str("content");
            if (content == null) return fail("文字内容不能为空");
            int id = st.newId();
            JsonArray names = new JsonArray();
            try {
                for (JsonElement e : new JsonParser().parse(q.str("image", "[]")).getAsJsonArray()) {
                    byte[] img = Base64.getMimeDecoder().decode(s(e.getAsJsonObject(), "image"));
                    String name = id + "_" + (names.size() + 1) + ".jpg";
                    st.uploads.put("/upload/happystudy/" + name, img);
                    names.add(name);
                }
            } catch (RuntimeException e) {
                return fail("图片数据有误");
            }
            st.posts.add(obj("id", id, "user_id", i(u, "id"), "content", content, "time", Store.now(),
                    "images", names, "praise", new JsonArray(), "dir", "/upload/happystudy"));
            return ok(obj("id", String.valueOf(id)));
        });

        // comments and replies of a post, newest first; time = the oldest shown time_modified (ms)
        srv.route("/api/happystudy/happystudyreplylist", q -> {
            int postId = q.integer("happystudy_id", 0);
            long before = (long) Double.parseDouble(q.str("time", "0"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : st.circleReplies)
                if (i(r, "happystudy_id") == postId && (before <= 0 || r.get("time").getAsLong() < before)) all.add(r);
            all.sort(Comparator.comparingLong((JsonObject r) -> -r.get("time").getAsLong()));
            JsonArray a = new JsonArray();
            for (JsonObject r : J.page(all, 1, st.getPageSize())) {
                JsonObject u = st.user(i(r, "user_id"));
                String[] av = st.avatarParts(u, q.base);
                a.add(obj("id", String.valueOf(i(r, "id")), "happystudy_id", String.valueOf(postId),
                        "user_id", String.valueOf(i(r, "user_id")), "user_name", s(u, "user_name"), "true_name", s(u, "true_name"),
                        "content", s(r, "content"), "time", (int) (r.get("time").getAsLong() / 1000),
                        "time_modified", String.valueOf(r.get("time").getAsLong()), "dir", av[0], "file_path", av[1],
                        "icon_path", av[2], "replyd_user_id", s(r, "replyd_user_id"), "replyd_user_name", s(r, "replyd_user_name"),
                        "happystudy_reply_id", s(r, "happystudy_reply_id")));
            }
            return ok(a);
        });

        // a comment (user_id, content, happystudy_id) or a reply to one (+ replyd_user_id, replyd_user_name)
        srv.route("/api/happystudy/happystudyreplyadd", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            int postId = q.integer("happystudy_id", 0);
            if (HomeRoutes.post(st, postId) == null) return fail("动态不存在");
            String content = q.str("content");
            if (content == null) return fail("回复内容不能为空");
            st.circleReplies.add(obj("id", st.newId(), "happystudy_id", postId, "user_id", i(u, "id"), "content", content,
                    "time", st.replyTime(), "replyd_user_id", q.str("replyd_user_id", ""),
                    "replyd_user_name", q.str("replyd_user_name", ""), "happystudy_reply_id", q.str("happystudy_reply_id", "")));
            return ok(null);
        });

        srv.route("/api/happystudy/happystudyreplydelete", q -> {
            JsonObject r = null;
            for (JsonObject o : st.circleReplies) if (i(o, "id") == q.integer("reply_id", 0)) r = o;
            if (r == null) return fail("评论不存在");
            if (i(r, "user_id") != q.integer("user_id", 0)) return fail("只能删除自己的评论");
            st.circleReplies.remove(r);
            return ok(null);
        });
    }
}
