// Stand-in for the app's server: course paths (lists, search, certificate topics, detail, chapter tree
// with progress, reviews, enrol / order / pay result, my courses, classmates, activation codes, study behaviour).
package server;

import com.google.gson.JsonArray;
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

/**
 * Registers the course paths, each reading request fields and answering from the shared Store.
 * Listing paths filter Store records, cut them with J.page and map each one through indexItem,
 * hotItem, topicItem, studyItem or studentItem, which build the app's field shapes and attach the
 * asking user's study status. Buying goes through order: a price of zero or less grants at once
 * without needing a class, while a priced order grants only when payinfo finds it paid. Activation
 * codes and study time change enrolment and lesson progress, which chapter_tree later reads back
 * as each lesson's status and end time.
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static final int REVIEWS_PER_PAGE = 10; // the app asks for more while count > page * 10

    static void register(StubServer srv, Store st) {
        // all courses (learning-site) and search (courses host, kw): [HomeIndexBean], 20 a page
        srv.route("/api/course/getlist", q -> {
            int uid = q.integer("user_id", 0);
            String kw = q.str("kw");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : st.courses) if (matches(st, c, kw)) hits.add(c);
            JsonArray a = new JsonArray();
            for (JsonObject c : J.page(hits, q.integer("page", 1), st.getPageSize())) a.add(indexItem(st, uid, c, q.base));
            return ok(a);
        });

        // free courses: [HomeFreeBean], 20 a page
        srv.route("/api/course/getfree", q -> {
            int uid = q.integer("user_id", 0);
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject c : st.courses) if (d(c, "price") <= 0) free.add(c);
            JsonArray a = new JsonArray();
            for (JsonObject c : J.page(free, q.integer("page", 1), st.getPageSize())) a.add(indexItem(st, uid, c, q.base));
            return ok(a);
        });

        // classified courses: {classifyList:[HotCourseListBean]}, 20 a page
        srv.route("/api/course/getClassifyList", q -> {
            int uid = q.integer("user_id", 0);
            JsonArray a = new JsonArray();
            for (JsonObject c : J.page(classified(st), q.integer("page", 1), st.getPageSize())) a.add(hotItem(st, uid, c, q.base));
            return ok(obj("classifyList", a));
        });

        // certificate topics: [HomeSpecialBean], 20 a page
        srv.route("/api/certificate/index", q -> {
            int uid = q.integer("user_id", 0);
            JsonArray a = new JsonArray();
            for (JsonObject t : J.page(st.topics, q.integer("page", 1), st.getPageSize())) a.add(topicItem(st, uid, t, q.base));
            return ok(a);
        });

        // one topic with its courses: SpecialDetailsBean
        srv.route("/api/certificate/detail", q -> {
            int uid = q.integer("user_id", 0);
            JsonObject t = st.topic(q.integer("toppic_id", 0));
            if (t == null) return fail("专题不存在");
            JsonObject item = topicItem(st, uid, t, q.base);
            JsonArray courses = new JsonArray();
            for (JsonObject c : st.topicCourses(t)) courses.add(indexItem(st, uid, c, q.base));
            JsonObject ext = item.getAsJsonObject("extend");
            ext.addProperty("study_finish_sum", topicFinishSum(st, t));
            ext.add("course_info", courses);
            return ok(item);
        });

        // course detail: one HomeIndexBean
        srv.route("/api/course/detail", q -> {
            JsonObject c = st.course(q.integer("course_id", 0));
            if (c == null) return fail("课程不存在");
            return ok(indexItem(st, q.integer("user_id", 0), c, q.base));
        });

        // chapter tree with this user's progress: ChaptersInfo
        srv.route("/api/course/chapter_tree", q -> {
            int uid = q.integer("user_id", 0);
            JsonObject c = st.course(q.integer("course_id", 0));
            if (c == null) return fail("课程不存在");
            SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT);
            JsonArray tree = new JsonArray();
            int order = 0;
            for (com.google.gson.JsonElement e : c.getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                JsonArray son = new JsonArray();
                int done = 0, sonOrder = 0;
                for (com.google.gson.JsonElement le : ch.getAsJsonArray("son")) {
                    JsonObject l = le.getAsJsonObject();
                    String status = st.lessonStatus(uid, l);
                    if ("1".equals(status)) done++;
                    JsonObject p = st.progress(uid, i(l, "id"));
                    son.add(obj("id", i(l, "id"), "tree_name", s(l, "tree_name"), "parent_id", i(ch, "id"), "order", ++sonOrder,
                            "is_end", 1, "description", s(l, "tree_name"), "course_id", i(c, "id"),
                            "resource_id", i(l, "resource_id"), "url", q.url("/page/lesson/" + i(l, "id") + ".html"),
                            "resource_type", s(l, "resource_type"), "status", status, "quiz", st.hasTest(i(l, "id")) ? "1" : "0",
                            "during_time", String.valueOf(i(l, "during_time")),
                            "end_time", p == null ? "" : fmt.format(new Date(i(p, "time") * 1000L))));
                }
                tree.add(obj("id", i(ch, "id"), "tree_name", s(ch, "tree_name"), "parent_id", 0, "order", ++order, "is_end", 0,
                        "description", s(ch, "tree_name"), "course_id", i(c, "id"), "study_number", done,
                        "sutdy_count", son.size(), "son", son));
            }
            return ok(tree);
        });

        // reviews of a course or topic, level 0 = all, 1 good, 2 medium, 3 bad; 10 a page: EvaluateBean
        srv.route("/api/evaluate/index", q -> {
            String category = q.str("category", "course");
            int goods = q.integer("evaluate_id", 0);
            int level = q.integer("evaluate_level", 0);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject r : st.reviews)
                if (s(r, "category").equals(category) && i(r, "goods_id") == goods && (level == 0 || i(r, "level") == level)) hits.add(r);
            hits.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject r : J.page(hits, q.integer("page", 1), REVIEWS_PER_PAGE)) {
                JsonObject u = st.user(i(r, "user_id"));
                String[] av = u == null ? new String[]{q.base + "/", "img", "avatar_default.png"} : st.avatarParts(u, q.base);
                a.add(obj("id", i(r, "id"), "order_id", 0, "goods_id", goods, "evaluate_level", i(r, "level"),
                        "evaluate_description", s(r, "text"), "create_time", fmt.format(new Date(r.get("time").getAsLong() * 1000)),
                        "create_id", i(r, "user_id"), "user_name", u == null ? "" : s(u, "user_name"),
                        "true_name", u == null ? "" : s(u, "true_name"), "category", category,
                        "dir", av[0], "file_path", av[1], "icon_path", av[2]));
            }
            return ok(obj("count", hits.size(), "evalute", a));
        });

        // enrol in / buy a course: {pay_id, status} (1 joined, 0 pay first)
        srv.route("/api/order/course_create", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("请先登录");
            JsonObject c = st.course(q.integer("course_id", 0));
            if (c == null) return fail("课程不存在");
            JsonObject e = st.enrolment(i(u, "id"), i(c, "id"));
            if (e != null && i(e, "status") == 2) return fail("请先加入班级");
            if (e != null) return ok("您已报名该课程", obj("pay_id", "", "status", 1));
            return order(st, u, "course", i(c, "id"), d(c, "price"));
        });

        // join / buy a certificate topic (all its courses)
        srv.route("/api/order/toppic_create", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("请先登录");
            JsonObject t = st.topic(q.integer("toppic_id", 0));
            if (t == null) return fail("专题不存在");
            if (st.inTopic(i(u, "id"), i(t, "id"))) return ok("您已报名该专题", obj("pay_id", "", "status", 1));
            return order(st, u, "topic", i(t, "id"), d(t, "price"));
        });

        // result of a payment: {join} (0 joined, 1 choose a class first); an unpaid order is refused
        srv.route("/api/order/payinfo", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("请先登录");
            JsonObject o = st.order(q.str("pay_id", ""));
            if (o == null || i(o, "user_id") != i(u, "id")) return fail("订单不存在");
            if (!J.b(o, "paid")) return fail("订单未支付");
            grant(st, u, o, true);
            return ok("支付成功", obj("join", st.hasCohort(u) ? 0 : 1, "pay_id", s(o, "id")));
        });

        // my studying courses: {data:{course_count, course_list:[CourseMapper]}}
        srv.route("/api/course/getstudycourse", q -> {
            int uid = q.integer("user_id", 0);
            if (st.user(uid) == null) return fail("用户不存在");
            JsonArray list = new JsonArray();
            for (JsonObject c : st.enrolledCourses(uid)) list.add(studyItem(st, uid, c, q.base));
            return obj("success", true, "message", J.OK, "data", obj("course_count", list.size(), "course_list", list));
        });

        // classmates of a course, 20 a page; search by name
        srv.route("/api/student/course_student", q -> students(st, q, null));
        srv.route("/api/student/search_student", q -> students(st, q, q.str("user_name", "")));

        // activation code: {course_name, join} (0 joined, 1 choose a class first)
        srv.route("/api/activation/bind", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("请先登录");
            if (q.str("code") == null) return fail("请输入激活码");
            JsonObject code = st.code(q.str("code"));
            if (code == null) return fail("激活码不存在");
            if (i(code, "used_by") != 0) return fail("激活码已被使用");
            JsonObject c = st.course(i(code, "course_id"));
            if (c == null) return fail("激活码不存在");
            if (st.enrolment(i(u, "id"), i(c, "id")) != null) return fail("您已加入课程《" + s(c, "course_name") + "》");
            code.addProperty("used_by", i(u, "id"));
            st.enrol(u, i(c, "id"), true);
            int join = st.hasCohort(u) ? 0 : 1;
            return ok(join == 0 ? "激活成功，已加入课程《" + s(c, "course_name") + "》" : "激活成功，请选择班级",
                    obj("course_name", s(c, "course_name"), "join", join));
        });

        // time spent on a lesson (adds to its progress; finished once it reaches the lesson's length)
        srv.route("/api/index/webresourcestudybehaviour", q -> {
            int uid = q.integer("user_id", 0);
            JsonObject[] l = st.lesson(q.integer("tree_id", 0));
            if (st.user(uid) == null || l == null) return fail("参数错误");
            if (st.enrolment(uid, i(l[1], "id")) == null) return fail("请先报名课程");
            st.addStudy(uid, i(l[0], "id"), q.integer("resource_during_time", 0));
            JsonObject p = st.progress(uid, i(l[0], "id"));
            return ok(obj("tree_id", i(l[0], "id"), "seconds", i(p, "seconds"), "status", st.lessonStatus(uid, l[0])));
        });
    }

    private static JsonObject order(Store st, JsonObject u, String kind, int goodsId, double price) {
        boolean free = price <= 0;
        JsonObject o = st.createOrder(i(u, "id"), kind, goodsId, price, free);
        if (free) {
            grant(st, u, o, false);
            return ok("报名成功", obj("pay_id", s(o, "id"), "status", 1, "price", J.money(0)));
        }
        return ok("订单已创建", obj("pay_id", s(o, "id"), "status", 0, "price", J.money(price)));
    }

    /** Gives what a (free or paid) order bought; a paid one waits for a class when the user has none. */
    private static void grant(Store st, JsonObject u, JsonObject o, boolean needsClass) {
        if ("topic".equals(s(o, "kind"))) st.enrolTopic(u, st.topic(i(o, "goods_id")), needsClass);
        else st.enrol(u, i(o, "goods_id"), needsClass);
    }

    private static JsonObject students(Store st, Req q, String name) {
        int courseId = q.integer("course_id", 0);
        if (st.course(courseId) == null) return fail("课程不存在");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject u : st.students(courseId))
            if (name == null || s(u, "true_name").contains(name) || s(u, "user_name").contains(name)) hits.add(u);
        JsonArray a = new JsonArray();
        for (JsonObject u : J.page(hits, q.integer("page", 1), st.getPageSize())) a.add(studentItem(st, u, q.base));
        return ok(a);
    }

    /** A student in the fields of the app's StudentMess (all strings). */
    static JsonObject studentItem(Store st, JsonObject u, String base) {
        String[] av = st.avatarParts(u, base);
        return obj("id", String.valueOf(i(u, "id")), "user_name", s(u, "user_name"), "true_name", s(u, "true_name"),
                "dir", av[0], "file_path", av[1], "icon_path", av[2], "star", st.star(u));
    }

    static boolean matches(Store st, JsonObject c, String kw) {
        if (kw == null) return true;
        String k = kw.toLowerCase(Locale.ROOT);
        return s(c, "course_name").toLowerCase(Locale.ROOT).contains(k) || s(c, "description").toLowerCase(Locale.ROOT).contains(k)
                || s(st.teacher(i(c, "teacher_id")), "name").contains(kw) || s(c, "code").equalsIgnoreCase(kw);
    }

    /** Courses of the classified list: by classification, then id. */
    static List<JsonObject> classified(Store st) {
        List<JsonObject> all = new ArrayList<>(st.courses);
        all.sort(Comparator.comparingInt((JsonObject c) -> i(c, "classify")).thenComparingInt(c -> i(c, "id")));
        return all;
    }

    /** A course in the fields of HomeIndexBean / HomeFreeBean / SpecialClassBean. */
    static JsonObject indexItem(Store st, int uid, JsonObject c, String base) {
        JsonObject t = st.teacher(i(c, "teacher_id"));
        String time = String.valueOf(i(c, "open_time"));
        return obj("id", i(c, "id"), "teacher_id", String.valueOf(i(c, "teacher_id")), "course_name", s(c, "course_name"),
                "dir", base + "/", "file_path", "img", "icon_path", s(c, "image"),
                "app_file_path", "img", "app_icon_path", s(c, "image"), "create_id", 1, "order", i(c, "id"),
                "create_time", time, "update_time", time, "course_type", d(c, "price") > 0 ? 2 : 1,
                "description", s(c, "description"), "status", 1, "course_model", 1, "course_price", d(c, "price"),
                "open_time", String.valueOf(i(c, "open_time")), "end_time", String.valueOf(i(c, "end_time")),
                "techinfo", obj("id", i(t, "id"), "name", s(t, "name")), "course_classify", i(c, "classify"),
                "app_description", s(c, "app_description"), "content", s(c, "content"),
                "weburl", base + "/page/course/" + i(c, "id"), "code", s(c, "code"),
                "extend", obj("study_sum", st.studySum(c), "study_finish_sum", st.finishSum(c),
                        "study_status", st.studyStatus(uid, c)));
    }

    /** A course in the fields of HotCourseListBean (strings, study_status an int, img a path on this server). */
    static JsonObject hotItem(Store st, int uid, JsonObject c, String base) {
        JsonObject t = st.teacher(i(c, "teacher_id"));
        return obj("id", String.valueOf(i(c, "id")), "name", s(c, "course_name"), "img", "/img/" + s(c, "image"),
                "icon_path", s(c, "image"), "file_path", "img", "type", d(c, "price") > 0 ? "2" : "1", "status", "1",
                "hot", J.b(c, "hot") ? "1" : "0", "open_time", String.valueOf(i(c, "open_time")),
                "end_time", String.valueOf(i(c, "end_time")), "weburl", base + "/page/course/" + i(c, "id"),
                "teacher_id", String.valueOf(i(t, "id")), "teacher_name", s(t, "name"), "college_id", "1",
                "college_name", s(t, "college_name"), "userCount", String.valueOf(st.studySum(c)),
                "userCountIng", String.valueOf(st.finishSum(c)), "price", J.money(d(c, "price")),
                "description", s(c, "description"), "app_description", s(c, "app_description"), "Status1", "1",
                "study_status", st.studyStatus(uid, c));
    }

    /** A certificate topic in the fields of HomeSpecialBean / SpecialDetailsBean. */
    static JsonObject topicItem(Store st, int uid, JsonObject t, String base) {
        List<JsonObject> courses = st.topicCourses(t);
        int sum = 0;
        for (JsonObject e : st.topicEnrolments) if (i(e, "topic_id") == i(t, "id")) sum++;
        StringBuilder ids = new StringBuilder();
        for (JsonObject c : courses) ids.append(ids.length() == 0 ? "" : ",").append(i(c, "id"));
        return obj("id", i(t, "id"), "course_name", s(t, "course_name"), "certi_name", s(t, "certi_name"),
                "price", d(t, "price"), "content", s(t, "content"), "code", s(t, "code"), "course_code", s(t, "code"),
                "course_id", ids.toString(), "dir", base + "/", "file_path", "img", "icon_path", s(t, "image"),
                "cover_file_path", "img", "cover_icon_path", s(t, "image"), "time_create", "1693526400",
                "time_modified", 1693526400, "order", i(t, "id"), "type", 1, "if_onsale", 1, "if_print", 1,
                "fontsize", 24, "name_x", 0, "name_y", 0, "date_x", 0, "date_y", 0, "code_x", 0, "code_y", 0,
                "extend", obj("study_sum", sum, "study_status", st.topicStatus(uid, t), "course_count", courses.size()));
    }

    static int topicFinishSum(Store st, JsonObject t) {
        int n = 0;
        for (JsonObject e : st.topicEnrolments)
            if (i(e, "topic_id") == i(t, "id") && st.topicStatus(i(e, "user_id"), t) == 99) n++;
        return n;
    }

    /** A course in the fields of CourseMapper (my studying courses). */
    static JsonObject studyItem(Store st, int uid, JsonObject c, String base) {
        JsonObject t = st.teacher(i(c, "teacher_id"));
        int all = st.lessons(c).size();
        int schedule = all == 0 ? 0 : st.finishedLessons(uid, c) * 100 / all;
        return obj("id", i(c, "id"), "code", s(c, "code"), "course_name", s(c, "course_name"), "course_classify", i(c, "classify"),
                "course_model", 1, "course_type", d(c, "price") > 0 ? 2 : 1, "course_credit", 2, "college_id", 1,
                "create_id", 1, "create_time", i(c, "open_time"), "description", s(c, "description"),
                "student_number", st.studySum(c), "status", st.studyStatus(uid, c), "dir", base + "/", "file_path", "img",
                "icon_path", s(c, "image"), "teacher_id", String.valueOf(i(t, "id")), "update_time", i(c, "open_time"),
                "user_name", s(t, "name"), "true_name", s(t, "name"), "course_price", d(c, "price"),
                "open_time_str", i(c, "open_time"), "end_time_str", i(c, "end_time"),
                "open_time", String.valueOf(i(c, "open_time")), "end_time", String.valueOf(i(c, "end_time")),
                "app_icon_path", s(c, "image"), "app_file_path", "img", "app_description", s(c, "app_description"),
                "pc_icon_path", s(c, "image"), "pc_file_path", "img", "pc_description", s(c, "description"),
                "course_exam", 0, "course_discuss", 1, "play_number", st.studySum(c), "publiunce", null,
                "prompt", "", "school_id", 1, "order", i(c, "id"), "now_study", st.studySum(c), "schedule", schedule,
                "student_open_time", i(c, "open_time"), "student_end_time", i(c, "end_time"));
    }
}
