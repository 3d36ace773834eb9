// Stand-in for the app's server: questions (debates) and their replies, listed per user and per lesson,
// praised per user, edited and deleted by their owner; answers with files and pictures, and their comments
// and replies, whose Base64 pictures are saved under /upload/ and listed back as thumbnails.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.J.fail;
import static server.J.i;
import static server.J.obj;
import static server.J.ok;
import static server.J.s;

final class QuestionRoutes {
    private QuestionRoutes() {
    }

    static void register(StubServer srv, Store st) {
        // my questions (newest first, time_limit "0" or the last shown create_time, with the total as count);
        // with course_id and tree_id: a lesson's questions
        srv.route("/api/debate/debate", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : st.debates)
                if (q.str("course_id") != null ? i(d, "course_id") == q.integer("course_id", 0) && i(d, "tree_id") == q.integer("tree_id", 0)
                        : i(d, "user_id") == q.integer("user_id", 0)) all.add(d);
            return debatePage(st, q, all);
        });
        // my questions, older screen: time_limit is the current time first
        srv.route("/api/index/debatemy", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : st.debates) if (i(d, "user_id") == q.integer("user_id", 0)) all.add(d);
            return debatePage(st, q, all);
        });

        StubServer.Route add = q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            if (q.str("description") == null) return fail("内容不能为空");
            st.debates.add(obj("id", st.newId(), "user_id", i(u, "id"), "course_id", q.integer("course_id", 0),
                    "tree_id", q.integer("tree_id", 0), "description", q.str("description"), "time", Store.now(),
                    "praise", new JsonArray(), "images", st.savePictures("debate", q.str("image"))));
            return ok(null);
        };
        srv.route("/api/debate/adddebate", add);

        StubServer.Route praise = q -> {
            JsonObject d = Store.byId(st.debates, q.integer("debate_id", 0));
            if (d == null || st.user(q.integer("user_id", 0)) == null) return fail("问题不存在");
            return ok(obj("status", toggle(d, q.integer("user_id", 0)) ? 1 : 0));
        };
        srv.route("/api/index/addpraise", praise);
        srv.route("/api/debate/addpraise", praise);

        StubServer.Route edit = q -> {
            JsonObject d = own(st.debates, q, "debate_id");
            if (d == null) return fail("只能编辑自己的问题");
            if (q.str("description") == null) return fail("内容不能为空");
            d.addProperty("description", q.str("description"));
            return ok(null);
        };
        srv.route("/api/debate/editdebate", edit);
        srv.route("/api/index/editdebate", edit);

        StubServer.Route delete = q -> {
            JsonObject d = own(st.debates, q, "debate_id");
            if (d == null) return fail("只能删除自己的问题");
            st.debates.remove(d);
            st.debateReplies.removeIf(r -> i(r, "debate_id") == i(d, "id"));
            return ok(null);
        };
        srv.route("/api/index/deletedebate", delete);
        srv.route("/api/debate/deletedebate", delete);

        // reply (to a reply: debate_replay_id and replay_user_id), quick reply
        StubServer.Route reply = q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            JsonObject d = Store.byId(st.debates, q.integer("debate_id", 0));
            if (u == null || d == null) return fail("问题不存在");
            if (q.str("description") == null) return fail("内容不能为空");
            st.debateReplies.add(obj("id", st.newId(), "debate_id", i(d, "id"), "user_id", i(u, "id"),
                    "parent_id", q.integer("debate_replay_id", 0), "to_user_id", q.integer("replay_user_id", 0),
                    "description", q.str("description"), "time", Store.now(), "images", st.savePictures("reply", q.str("image"))));
            return ok(null);
        };
        srv.route("/api/debate/addreplay", reply);
        srv.route("/api/index/addreplay", reply);

        // all replies of a question, oldest first
        srv.route("/api/debate/debatereplay", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : replies(st, q.integer("debate_id", 0))) a.add(replyRow(st, r, q.base));
            return ok(a);
        });
        // replies, oldest first, a page after time_limit ("0" for the first)
        srv.route("/api/index/debatereplay", q -> {
            String after = q.str("time_limit", "0");
            List<JsonObject> later = new ArrayList<>();
            for (JsonObject r : replies(st, q.integer("debate_id", 0)))
                if ("0".equals(after) || time(r).compareTo(after) > 0) later.add(r);
            JsonArray a = new JsonArray();
            for (JsonObject r : J.page(later, 1, st.getPageSize())) a.add(replyRow(st, r, q.base));
            return ok(a);
        });
        srv.route("/api/debate/deletereplay", q -> {
            JsonObject r = own(st.debateReplies, q, "replay_id");
            if (r == null) return fail("只能删除自己的回复");
            st.debateReplies.remove(r);
            return ok(null);
        });

        // an answer with its files, pictures and comments
        srv.route("/course_discuss/detail", q -> {
            JsonObject a = Store.byId(st.answers, q.integer("id", 0));
            if (a == null) return fail("答疑不存在");
            JsonArray files = new JsonArray(), thumbs = new JsonArray(), comments = new JsonArray();
            for (JsonElement f : a.getAsJsonArray("files"))
                files.add(obj("name", s(f.getAsJsonObject(), "name"), "path", q.url(s(f.getAsJsonObject(), "path"))));
            for (JsonElement e : a.getAsJsonArray("images")) thumbs.add(picture(q.base, "/img/" + e.getAsString()));
            for (JsonObject c : st.answerComments)
                if (i(c, "answer_id") == i(a, "id") && i(c, "pid") == 0) comments.add(commentRow(st, c, q));
            JsonObject data = obj("id", String.valueOf(i(a, "id")), "title", s(a, "title"), "content", s(a, "content"),
                    "course_id", String.valueOf(i(a, "course_id")), "create_id", String.valueOf(i(a, "user_id")),
                    "create_time", time(a), "user", userInfo(st, i(a, "user_id"), q.base), "file", files, "thumb", thumbs);
            return obj("success", true, "message", J.OK, "data", data, "comment", comments, "comment_count", comments.size());
        });
        srv.route("/course_discuss/addpraisemessage", q -> {
            JsonObject c = Store.byId(st.answerComments, q.integer("course_discuss_comment_id", 0));
            if (c == null || st.user(q.integer("user_id", 0)) == null) return fail("评论不存在");
            return ok(obj("status", toggle(c, q.integer("user_id", 0)) ? 1 : 0));
        });
        // the app sends no user here, so the owner cannot be checked (it shows delete on its own rows only)
        srv.route("/course_discuss/delcomment", q -> {
            JsonObject c = Store.byId(st.answerComments, q.integer("id", 0));
            if (c == null) return fail("评论不存在");
            st.answerComments.removeIf(r -> r == c || i(r, "pid") == i(c, "id"));
            return ok(null);
        });
        srv.route("/course_discuss/allcommentreply", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : st.answerComments) if (i(r, "pid") == q.integer("id", -1)) a.add(commentRow(st, r, q));
            return obj("success", true, "message", J.OK, "data", a);
        });
        srv.route("/course_discuss/addcomment", q -> comment(st, q, Store.byId(st.answers, q.integer("course_discuss_id", 0)), null));
        // a reply to a comment, or to a reply (then stored under its comment, naming whom it answers)
        srv.route("/course_discuss/addcommentreply", q -> {
            JsonObject p = Store.byId(st.answerComments, q.integer("pid", 0));
            if (p == null) return fail("评论不存在");
            return comment(st, q, Store.byId(st.answers, i(p, "answer_id")), p);
        });
    }

    private static JsonObject comment(Store st, Req q, JsonObject answer, JsonObject parent) {
        JsonObject u = st.user(q.integer("user_id", 0));
        if (u == null || answer == null) return fail("答疑不存在");
        if (q.str("content") == null) return fail("内容不能为空");
        boolean toReply = parent != null && i(parent, "pid") != 0;
        st.answerComments.add(obj("id", st.newId(), "answer_id", i(answer, "id"), "user_id", i(u, "id"),
                "pid", parent == null ? 0 : toReply ? i(parent, "pid") : i(parent, "id"), "to_user_id", toReply ? i(parent, "user_id") : 0,
                "content", q.str("content"), "time", Store.now(), "images", st.savePictures("comment", q.str("image")),
                "praise", new JsonArray()));
        return ok(null);
    }

    /** The record whose id is the request's idKey, if the request's user_id owns it. */
    private static JsonObject own(List<JsonObject> list, Req q, String idKey) {
        JsonObject o = Store.byId(list, q.integer(idKey, 0));
        return o != null && i(o, "user_id") == q.integer("user_id", 0) ? o : null;
    }

    /** Praises for the user, or takes the praise back; true when praised now. */
    private static boolean toggle(JsonObject o, int uid) {
        JsonArray likes = o.getAsJsonArray("praise");
        boolean liked = likes.contains(J.el(uid));
        if (liked) likes.remove(J.el(uid));
        else likes.add(uid);
        return !liked;
    }

    static String time(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(o.get("time").getAsLong() * 1000));
    }

    private static List<JsonObject> replies(Store st, int debateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.debateReplies) if (i(r, "debate_id") == debateId) out.add(r);
        out.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).thenComparingInt(r -> i(r, "id")));
        return out;
    }

    /** Newest first, those before time_limit ("0" or missing: from the newest), one page, with the total as count. */
    private static JsonObject debatePage(Store st, Req q, List<JsonObject> all) {
        all.sort(Comparator.comparingLong((JsonObject d) -> -d.get("time").getAsLong()).thenComparingInt(d -> -i(d, "id")));
        String before = q.str("time_limit", "0");
        int uid = q.integer("user_id", 0);
        JsonArray a = new JsonArray();
        for (JsonObject d : all) {
            if (a.size() == st.getPageSize()) break;
            if ("0".equals(before) || time(d).compareTo(before) < 0) a.add(debateRow(st, d, uid, q.base));
        }
        return obj("success", true, "message", J.OK, "count", String.valueOf(all.size()), "dataan", a);
    }

    /** A question in the fields of QuestionMapper, QaItemFatherBean and ClassCommentBean. */
    private static JsonObject debateRow(Store st, JsonObject d, int uid, String base) {
        JsonObject u = st.user(i(d, "user_id"));
        String[] av = st.avatarParts(u, base);
        JsonArray likes = d.getAsJsonArray("praise"), son = new JsonArray();
        List<JsonObject> rs = replies(st, i(d, "id"));
        for (JsonObject r : rs) son.add(replyRow(st, r, base));
        return obj("id", String.valueOf(i(d, "id")), "description", s(d, "description"), "parent_id", "0",
                "course_id", String.valueOf(i(d, "course_id")), "tree_id", String.valueOf(i(d, "tree_id")),
                "create_id", String.valueOf(i(u, "id")), "create_time", time(d), "update_time", d.get("time").getAsLong(),
                "user_name", s(u, "user_name"), "true_name", s(u, "true_name"), "dir", av[0], "file_path", av[1], "icon_path", av[2],
                "praise", likes.contains(J.el(uid)) ? "1" : "0", "praise_count", String.valueOf(likes.size()),
                "replay_count", String.valueOf(rs.size()), "son", son);
    }

    /** A reply in the fields of ReplyMapper, QaItemSonBean and QuestionInnerMapper. */
    private static JsonObject replyRow(Store st, JsonObject r, String base) {
        JsonObject u = st.user(i(r, "user_id")), to = st.user(i(r, "to_user_id"));
        String[] av = st.avatarParts(u, base);
        return obj("id", i(r, "id"), "debate_id", i(r, "debate_id"), "debate_replay_id", i(r, "parent_id"),
                "create_id", i(u, "id"), "replay_user_id", i(r, "to_user_id"), "user_name", s(u, "user_name"),
                "true_name", s(u, "true_name"), "replay_user_name", to == null ? "" : s(to, "true_name"),
                "description", s(r, "description"), "create_time", time(r), "update_time", r.get("time").getAsLong(),
                "dir", av[0], "file_path", av[1], "icon_path", av[2]);
    }

    /** A comment or reply in the fields of AnswerReplyMapper and AnswerReplyInnerMapper. */
    private static JsonObject commentRow(Store st, JsonObject c, Req q) {
        JsonArray likes = c.getAsJsonArray("praise"), thumbs = new JsonArray(), reply = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("images")) thumbs.add(picture(q.base, e.getAsString()));
        for (JsonObject r : st.answerComments) if (i(r, "pid") == i(c, "id")) reply.add(commentRow(st, r, q));
        JsonObject to = st.user(i(c, "to_user_id"));
        return obj("id", String.valueOf(i(c, "id")), "content", s(c, "content"), "create_time", time(c),
                "create_id", String.valueOf(i(c, "user_id")), "course_discuss_id", String.valueOf(i(c, "answer_id")),
                "pid", String.valueOf(i(c, "pid")), "user", userInfo(st, i(c, "user_id"), q.base),
                "isparise", likes.contains(J.el(q.integer("user_id", 0))) ? 1 : 0, "praise_count", likes.size(),
                "replay_count", reply.size(), "reply", reply, "replay_user_name", to == null ? "" : s(to, "true_name"),
                "file", new JsonArray(), "thumb", thumbs);
    }

    private static JsonObject picture(String base, String path) {
        return obj("name", path.substring(path.lastIndexOf('/') + 1), "path", base + path);
    }

    private static JsonObject userInfo(Store st, int id, String base) {
        JsonObject u = st.user(id);
        String[] av = st.avatarParts(u, base);
        return obj("id", id, "user_name", s(u, "user_name"), "true_name", s(u, "true_name"),
                "dir", av[0], "file_path", av[1], "icon_path", av[2]);
    }
}
