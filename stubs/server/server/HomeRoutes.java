// Stand-in for the app's server: what the home tabs load (home page lists, news, headlines, learning
// record, study circle list with praise and delete, notices) and the study-time report.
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

import static server.J.d;
import static server.J.fail;
import static server.J.i;
import static server.J.obj;
import static server.J.ok;
import static server.J.s;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer srv, Store st) {
        // home page: banners, news (time in ms), hot / classified / recommended courses
        srv.route("/api/course/getClassListApi", q -> {
            int uid = q.integer("user_id", 0);
            JsonArray ads = new JsonArray();
            for (JsonObject b : st.banners) {
                String link = s(b, "link");
                ads.add(obj("id", i(b, "id"), "dir", q.url("/img/" + s(b, "image")), "file_path", "img",
                        "icon_path", s(b, "image"), "link", link.startsWith("/") ? q.url(link) : link));
            }
            List<JsonObject> hot = new ArrayList<>(), rec = new ArrayList<>();
            for (JsonObject c : st.courses) {
                if (J.b(c, "hot")) hot.add(c);
                if (J.b(c, "recommend")) rec.add(c);
            }
            hot.sort(Comparator.comparingInt((JsonObject c) -> -st.studySum(c)).thenComparingInt(c -> i(c, "id")));
            return ok(obj("appad", ads, "new_list", news(st, q, true),
                    "hotCourseList", hotList(st, uid, hot, q), "classifyList", hotList(st, uid, J.page(CourseRoutes.classified(st), 1, 4), q),
                    "recommendList", hotList(st, uid, rec, q)));
        });

        // news list (time in seconds)
        srv.route("/api/consult/getlist", q -> ok(news(st, q, false)));

        // headlines
        srv.route("/news", q -> {
            JsonArray a = news(st, q, false);
            for (JsonElement e : a) {
                JsonObject n = e.getAsJsonObject();
                String c = s(n, "content");
                n.addProperty("summary", c.length() > 30 ? c.substring(0, 30) + "…" : c);
                n.addProperty("cover", s(n, "dir") + s(n, "file_path") + "/" + s(n, "icon_path"));
            }
            return ok(obj("news", a));
        });

        // study time: adds the seconds to the user's total
        StubServer.Route timestar = q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            int t = q.integer("time", -1);
            if (t < 0) return fail("缺少学习时长");
            u.addProperty("study_time", i(u, "study_time") + t);
            return ok(obj("study_time", i(u, "study_time")));
        };
        srv.route("/api/common/timestar", timestar);
        srv.route("/api/index/timestar", timestar);

        // learning record tab: stars, study time (seconds), one row per enrolled course
        srv.route("/api/user/learn_record", q -> RecordRoutes.record(st, q, HomeRoutes::recordItem));

        // study circle: newest first, a page of getPageSize(), time = the last shown item's time_modified (0 = first page)
        srv.route("/api/happystudy/gethappystudylist", q -> circle(st, q));
        srv.route("/api/index/gethappystudylist", q -> circle(st, q));

        StubServer.Route praise = q -> {
            int uid = q.integer("user_id", 0);
            JsonObject p = post(st, q.integer("happystudy_id", 0));
            if (st.user(uid) == null || p == null) return fail("动态不存在");
            JsonArray likes = p.getAsJsonArray("praise");
            boolean liked = likes.contains(J.el(uid));
            if (liked) likes.remove(J.el(uid));
            else likes.add(uid);
            return ok(obj("happystudy_praise_if", liked ? "0" : "1", "happystudy_praise", String.valueOf(likes.size())));
        };
        srv.route("/api/happystudy/happystudypraise", praise);
        srv.route("/api/index/happystudypraise", praise);

        StubServer.Route delete = q -> {
            JsonObject p = post(st, q.integer("happystudy_id", 0));
            if (p == null) return fail("动态不存在");
            if (i(p, "user_id") != q.integer("user_id", 0)) return fail("只能删除自己的动态");
            st.posts.remove(p);
            st.circleReplies.removeIf(r -> i(r, "happystudy_id") == i(p, "id"));
            return ok(null);
        };
        srv.route("/api/happystudy/happystudydelete", delete);
        srv.route("/api/index/happystudydelete", delete);

        // notices, newest first, 20 a page: [NotifyListBean]; a page past the end is refused
        srv.route("/api/notice/getlist", q -> {
            List<JsonObject> all = new ArrayList<>(st.notices);
            all.sort(Comparator.comparingLong((JsonObject n) -> -n.get("time").getAsLong()));
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject n : J.page(all, q.integer("page", 1), st.getPageSize()))
                a.add(obj("id", i(n, "id"), "title", s(n, "title"), "content", s(n, "content"),
                        "open_time", fmt.format(new Date(n.get("time").getAsLong() * 1000)),
                        "weburl", q.url("/page/notice/" + i(n, "id"))));
            if (a.size() == 0) return fail(q.integer("page", 1) > 1 ? "没有更多通知了" : "暂无通知");
            return ok(a);
        });
    }

    private static JsonArray hotList(Store st, int uid, List<JsonObject> courses, Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject c : courses) a.add(CourseRoutes.hotItem(st, uid, c, q.base));
        return a;
    }

    /** News newest first in the fields of HomeNewsBean; time in milliseconds (home page) or seconds (lists). */
    static JsonArray news(Store st, Req q, boolean millis) {
        List<JsonObject> all = new ArrayList<>(st.news);
        all.sort(Comparator.comparingLong((JsonObject n) -> -n.get("time").getAsLong()));
        JsonArray a = new JsonArray();
        for (JsonObject n : all) {
            long t = n.get("time").getAsLong();
            a.add(obj("id", i(n, "id"), "release", 1, "user_id", 1, "time", String.valueOf(millis ? t * 1000 : t),
                    "title", s(n, "title"), "dir", q.base + "/", "file_path", "img", "icon_path", s(n, "image"),
                    "content", s(n, "content"), "author", s(n, "author"), "weburl", q.url("/page/news/" + i(n, "id"))));
        }
        return a;
    }

    /** A course row of the learning record, in the fields of NewLearnRecordClassBean. */
    static JsonObject recordItem(Store st, int uid, JsonObject c, String base) {
        JsonObject t = st.teacher(i(c, "teacher_id"));
        List<JsonObject> lessons = st.lessons(c);
        int done = 0;
        for (JsonObject l : lessons) if ("1".equals(st.lessonStatus(uid, l))) done++;
        return obj("id", String.valueOf(i(c, "id")), "course_name", s(c, "course_name"), "code", s(c, "code"),
                "dir", base + "/", "file_path", "img", "icon_path", s(c, "image"),
                "app_file_path", "img", "app_icon_path", s(c, "image"), "description", s(c, "description"),
                "app_description", s(c, "app_description"), "content", s(c, "content"),
                "teacher_id", String.valueOf(i(t, "id")), "name", s(t, "name"),
                "techinfo", obj("id", i(t, "id"), "name", s(t, "name"), "true_name", s(t, "name"), "user_name", s(t, "name")),
                "weburl", base + "/page/course/" + i(c, "id"), "book_name", "", "book_url", "",
                "resource", String.valueOf(lessons.size()), "resource_progress", String.valueOf(done),
                "quiz", String.valueOf(st.ofCourse(st.testpapers, i(c, "id")).size()), "quiz_progress", String.valueOf(st.testsDone(uid, i(c, "id"))),
                "textassignment", String.valueOf(st.ofCourse(st.homework, i(c, "id")).size()),
                "textassignment_progress", String.valueOf(st.assignmentsDone(uid, i(c, "id"))),
                "progress", String.valueOf(lessons.isEmpty() ? 0 : done * 100 / lessons.size()),
                "now_study", String.valueOf(st.finishSum(c)), "status", st.studyStatus(uid, c), "order", i(c, "id"),
                "create_time", i(c, "open_time"), "open_time", i(c, "open_time"), "end_time", i(c, "end_time"),
                "update_time", i(c, "open_time"), "create_id", 1, "course_type", d(c, "price") > 0 ? 2 : 1,
                "course_price", d(c, "price"), "course_model", 1, "course_classify", i(c, "classify"));
    }

    static JsonObject post(Store st, int id) {
        for (JsonObject p : st.posts) if (i(p, "id") == id) return p;
        return null;
    }

    private static JsonObject circle(Store st, Req q) {
        int uid = q.integer("user_id", 0);
        long before = q.integer("time", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : st.posts) if (before <= 0 || p.get("time").getAsLong() < before) all.add(p);
        all.sort(Comparator.comparingLong((JsonObject p) -> -p.get("time").getAsLong()));
        JsonArray a = new JsonArray();
        for (JsonObject p : J.page(all, 1, st.getPageSize())) {
            JsonObject u = st.user(i(p, "user_id"));
            String[] av = u == null ? new String[]{q.base + "/", "img", "avatar_default.png"} : st.avatarParts(u, q.base);
            JsonArray likes = p.getAsJsonArray("praise");
            a.add(obj("id", String.valueOf(i(p, "id")), "user_id", String.valueOf(i(p, "user_id")),
                    "user_name", u == null ? "" : s(u, "user_name"), "true_name", u == null ? "" : s(u, "true_name"),
                    "content", s(p, "content"), "time_modified", String.valueOf(p.get("time").getAsLong()),
                    "txdir", av[0] + av[1], "icon_path", av[2], "dir", q.base + (p.has("dir") ? s(p, "dir") : "/img"),
                    "happystudy_icon", p.getAsJsonArray("images"), "happystudy_praise", String.valueOf(likes.size()),
                    "happystudy_praise_if", likes.contains(J.el(uid)) ? "1" : "0",
                    "happystudy_reply_num", String.valueOf(st.replyCount(i(p, "id"))), "happystudy_reply", new JsonArray()));
        }
        return ok(a);
    }
}
