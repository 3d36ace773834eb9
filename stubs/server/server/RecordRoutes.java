// Stand-in for the app's server: the learning record (the record screen and one course's detail), computed from
// the asking user's own study (enrolments, lessons finished, homework handed in, study time), and classmates
// (everyone sharing a course with the user, and the same grouped by course).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.J.fail;
import static server.J.i;
import static server.J.obj;
import static server.J.ok;
import static server.J.s;

final class RecordRoutes {
    private RecordRoutes() {
    }

    /** One course row of a learning record. */
    interface Row {
        JsonObject of(Store st, int uid, JsonObject course, String base);
    }

    static void register(StubServer srv, Store st) {
        // learning record screen: LearnRecordInfo
        srv.route("/api/course/learnrecord", q -> record(st, q, RecordRoutes::screenRow));

        // one course's detail: lessons (finished or not) and their homework (handed in or not; no marks are given)
        srv.route("/api/user/course_record", q -> {
            int uid = q.integer("user_id", 0);
            JsonObject c = st.course(q.integer("course_id", 0));
            if (st.user(uid) == null || c == null) return fail("课程不存在");
            if (st.enrolment(uid, i(c, "id")) == null) return fail("您未报名该课程");
            JsonArray resource = new JsonArray(), text = new JsonArray();
            for (JsonObject l : st.lessons(c))
                resource.add(obj("resource_name", s(l, "tree_name"), "resource_type", s(l, "resource_type"),
                        "status", "1".equals(st.lessonStatus(uid, l)) ? "1" : "0"));
            for (JsonObject a : st.ofCourse(st.homework, i(c, "id")))
                text.add(obj("id", String.valueOf(i(a, "id")), "name", s(a, "title"), "tree_id", String.valueOf(i(a, "tree_id")),
                        "subrew", i(LessonRoutes.homeworkItem(st, uid, a), "subrew"), "user_score", "0", "score", String.valueOf(i(a, "score"))));
            return ok(obj("resource", resource, "text", text));
        });

        // my classmates: everyone enrolled in a course with me, 20 a page: MyClassMateInfo
        srv.route("/api/student/classmate", q -> {
            int uid = q.integer("user_id", 0);
            if (st.user(uid) == null) return fail("用户不存在");
            List<JsonObject> mates = new ArrayList<>();
            for (JsonObject c : st.enrolledCourses(uid))
                for (JsonObject u : st.students(i(c, "id"))) if (!mates.contains(u)) mates.add(u);
            JsonArray a = new JsonArray();
            for (JsonObject u : J.page(mates, q.integer("page", 1), st.getPageSize())) a.add(CourseRoutes.studentItem(st, u, q.base));
            return ok(a);
        });

        // classmates by course: MoreMateInfo [{course_id, course_name, user_info:[StudentMess]}]
        srv.route("/api/student/student_course", q -> {
            int uid = q.integer("user_id", 0);
            if (st.user(uid) == null) return fail("用户不存在");
            JsonArray a = new JsonArray();
            for (JsonObject c : st.enrolledCourses(uid)) {
                JsonArray mates = new JsonArray();
                for (JsonObject u : st.students(i(c, "id"))) mates.add(CourseRoutes.studentItem(st, u, q.base));
                a.add(obj("course_id", String.valueOf(i(c, "id")), "course_name", s(c, "course_name"), "user_info", mates));
            }
            return ok(a);
        });
    }

    /** The asking user's record: stars, study time (seconds) and one row per enrolled course. */
    static JsonObject record(Store st, Req q, Row row) {
        JsonObject u = st.user(q.integer("user_id", 0));
        if (u == null) return fail("用户不存在");
        int uid = i(u, "id");
        JsonArray rows = new JsonArray();
        for (JsonObject c : st.enrolledCourses(uid)) rows.add(row.of(st, uid, c, q.base));
        return obj("success", true, "message", J.OK, "star", st.star(u),
                "study_time", String.valueOf(i(u, "study_time")), "dataan", rows);
    }

    /** A row of the record screen, in the fields of LearnRecordClassBean (counts as the home tab's row). */
    private static JsonObject screenRow(Store st, int uid, JsonObject c, String base) {
        JsonObject r = HomeRoutes.recordItem(st, uid, c, base);
        return obj("id", i(c, "id"), "course_name", s(c, "course_name"), "now_study", i(r, "now_study"),
                "resource_log_count", i(r, "resource_progress"), "resource_count", i(r, "resource"),
                "user_testp_num_count", i(r, "textassignment_progress"), "testp_num_count", i(r, "textassignment"),
                "user_course_question_count", i(r, "quiz_progress"), "total_course_question_count", i(r, "quiz"));
    }
}
