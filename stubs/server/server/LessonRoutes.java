// Stand-in for the app's server: lesson paths (a lesson's discussions with praise, edit, delete and replies;
// its tasks (test papers) and papers (homework) with the exam web page that takes the answers; chapter
// handouts served as small generated PDFs; test questions; homework read and submitted).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.J.fail;
import static server.J.i;
import static server.J.obj;
import static server.J.ok;
import static server.J.s;
import static server.MediaRoutes.esc;
import static server.MediaRoutes.page;

final class LessonRoutes {
    private LessonRoutes() {
    }

    private static final String LETTERS = "ABCDEF";

    static void register(StubServer srv, Store st) {
        // the lesson's test papers (task) and homework (paper): ExamResponse
        srv.route("/api/course/gettaskandpaper", q -> {
            int uid = q.integer("user_id", 0);
            JsonArray task = new JsonArray(), paper = new JsonArray();
            for (JsonObject t : st.testpapers) if (i(t, "tree_id") == q.integer("tree_id", 0)) task.add(testItem(st, uid, t));
            for (JsonObject h : st.homework) if (i(h, "tree_id") == q.integer("tree_id", 0)) paper.add(homeworkItem(st, uid, h));
            return ok(obj("task", task, "paper", paper));
        });

        // the exam web page (style 0 a test paper, trueteid; style 1 a homework, id) and what its form posts
        srv.route("/api/exam/exam", q -> q.integer("style", 0) == 0 ? testPage(st, q) : homeworkPage(st, q));
        srv.route("/api/exam/submit", q -> {
            int uid = q.integer("user_id", 0);
            if (st.user(uid) == null) return closePage("请先登录");
            if (q.integer("style", 0) == 0) {
                JsonObject paper = Store.byId(st.testpapers, q.integer("id", 0));
                if (paper == null) return closePage("测验不存在");
                Map<String, String> answers = new HashMap<>();
                for (JsonElement e : paper.getAsJsonArray("questions")) {
                    String id = String.valueOf(i(e.getAsJsonObject(), "id"));
                    StringBuilder letters = new StringBuilder(q.str("q" + id, ""));
                    for (char c : LETTERS.toCharArray()) if (q.str("q" + id + c) != null) letters.append(c);
                    answers.put(id, letters.toString());
                }
                int score = st.gradeTest(uid, paper, answers);
                return closePage("提交成功，得分 " + score + "/" + paper.getAsJsonArray("questions").size());
            }
            JsonObject hw = Store.byId(st.homework, q.integer("id", 0));
            if (hw == null) return closePage("作业不存在");
            if (Store.late(hw)) return closePage("作业逾期,请注意截至时间");
            Map<String, String> texts = new HashMap<>();
            Map<String, byte[]> pictures = new HashMap<>();
            for (JsonElement e : hw.getAsJsonArray("items")) {
                String id = String.valueOf(i(e.getAsJsonObject(), "id"));
                texts.put(id, q.str("t" + id, ""));
                if (q.files.get("f" + id) != null && q.files.get("f" + id).length > 0) pictures.put(id, q.files.get("f" + id));
            }
            st.submitHomework(uid, hw, texts, pictures);
            return closePage("提交成功");
        });

        // handouts of a chapter (parent_id): PDFResponse; the file is dir/file_path/icon_path
        srv.route("/api/course/getassistant", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : st.handouts) {
                if (i(h, "parent_id") != q.integer("parent_id", 0)) continue;
                a.add(obj("id", i(h, "id"), "parent_id", i(h, "parent_id"), "resource_id", i(h, "id"), "name_path", s(h, "name"),
                        "size", pdf(h).length, "dir", q.base, "file_path", "files/handout", "icon_path", i(h, "id") + ".pdf",
                        "resource_type", "pdf", "order", i(h, "id")));
            }
            JsonObject out = ok(a);
            out.addProperty("base_url", q.base);
            return out;
        });
        srv.routePrefix("/files/handout/", q -> {
            JsonObject h = Store.byId(st.handouts, parseId(q.path));
            if (h == null) return new StubServer.Raw(404, null, fail("没有找到: " + q.path).toString().getBytes(StandardCharsets.UTF_8));
            return new StubServer.Raw(200, "application/pdf", pdf(h));
        });

        // the questions of a test paper; once it is done, with the user's and the right answers: CeYanInfo
        srv.route("/api/index/getquestion", q -> {
            int uid = q.integer("user_id", 0);
            JsonObject paper = Store.byId(st.testpapers, q.integer("testpaper_id", 0));
            if (paper == null) return fail("测验不存在");
            JsonObject done = st.testResult(uid, i(paper, "id"));
            JsonArray a = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject x = e.getAsJsonObject();
                JsonArray all = new JsonArray();
                for (JsonElement c : x.getAsJsonArray("answers")) all.add(obj("content", c.getAsString()));
                String mine = done == null ? "" : s(done.getAsJsonObject("answers"), String.valueOf(i(x, "id")));
                a.add(obj("question_id", String.valueOf(i(x, "id")), "testpaper_id", String.valueOf(i(paper, "id")),
                        "type", s(x, "type"), "text", s(x, "text"), "content", s(x, "text"), "user_id", String.valueOf(uid),
                        "user_answer", mine, "right_answer", done == null ? "" : s(x, "right"),
                        "isright", done == null ? "" : mine.equals(s(x, "right")) ? "1" : "0", "all_answer", all));
            }
            return ok(a);
        });

        // a homework (t_id) of a lesson (parent_id) with this user's work: ZuoYeInfo
        srv.route("/api/index/text", q -> {
            JsonObject hw = Store.byId(st.homework, q.integer("t_id", 0));
            if (hw == null || i(hw, "tree_id") != q.integer("parent_id", 0)) return fail("作业不存在");
            JsonObject work = st.homeworkWork(q.integer("user_id", 0), i(hw, "id"));
            JsonArray text = new JsonArray();
            for (JsonElement e : hw.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject w = work == null ? new JsonObject() : work.getAsJsonObject("items").getAsJsonObject(String.valueOf(i(item, "id")));
                text.add(obj("id", String.valueOf(i(item, "id")), "textassignmentid", String.valueOf(i(hw, "id")),
                        "description", s(item, "description"), "score", String.valueOf(i(item, "score")),
                        "student_content", s(w, "text"), "student_file_dir", s(w, "image").isEmpty() ? "" : q.base,
                        "student_file_name", s(w, "image")));
            }
            return ok(obj("id", String.valueOf(i(hw, "id")), "title", s(hw, "title"), "score", String.valueOf(i(hw, "score")),
                    "time_out", s(hw, "time_out"), "num", String.valueOf(text.size()), "is_released", "1", "text", text));
        });

        // submit: post_data = [[item id, text, Base64 JPEG or null, name], ...]; refused after time_out
        srv.route("/api/index/addtext", q -> {
            JsonObject hw = Store.byId(st.homework, q.integer("textassignment_id", 0));
            if (st.user(q.integer("user_id", 0)) == null || hw == null) return fail("作业不存在");
            if (Store.late(hw)) return fail("作业逾期,请注意截至时间");
            Map<String, String> texts = new HashMap<>();
            Map<String, byte[]> pictures = new HashMap<>();
            for (JsonElement e : new JsonParser().parse(q.str("post_data", "[]")).getAsJsonArray()) {
                JsonArray item = e.getAsJsonArray();
                texts.put(item.get(0).getAsString(), item.get(1).isJsonNull() ? "" : item.get(1).getAsString());
                if (!item.get(2).isJsonNull()) pictures.put(item.get(0).getAsString(), Base64.getMimeDecoder().decode(item.get(2).getAsString()));
            }
            st.submitHomework(q.integer("user_id", 0), hw, texts, pictures);
            return ok(null);
        });
    }

    private static int parseId(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1).replace(".pdf", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A test paper as a task (ExamMapper): subrew 4 "GO" until done, then 1 (review). */
    static JsonObject testItem(Store st, int uid, JsonObject t) {
        int[] count = new int[4];
        for (JsonElement e : t.getAsJsonArray("questions")) count[Integer.parseInt(s(e.getAsJsonObject(), "type"))]++;
        JsonObject done = st.testResult(uid, i(t, "id"));
        return obj("id", i(t, "id"), "testpaper_id", i(t, "id"), "course_id", i(st.lesson(i(t, "tree_id"))[1], "id"),
                "tree_id", i(t, "tree_id"), "name", s(t, "name"), "content", s(t, "name"), "type", 1, "state", 1,
                "subrew", done == null ? 4 : 1, "score", done == null ? null : String.valueOf(i(done, "score")),
                "testpaper", obj("id", i(t, "id"), "name", s(t, "name"), "choice_number", count[1], "check_number", count[2],
                        "torf_number", count[3], "number", t.getAsJsonArray("questions").size()));
    }

    /** A homework as a paper (ExamMapper): subrew 2 submitted, 3 past its time (review only), 4 to start. */
    static JsonObject homeworkItem(Store st, int uid, JsonObject h) {
        int subrew = st.homeworkWork(uid, i(h, "id")) != null ? 2 : Store.late(h) ? 3 : 4;
        return obj("id", i(h, "id"), "testpaper_id", 0, "course_id", i(st.lesson(i(h, "tree_id"))[1], "id"),
                "tree_id", i(h, "tree_id"), "name", s(h, "title"), "content", "共 " + h.getAsJsonArray("items").size() + " 题",
                "type", 2, "state", 1, "subrew", subrew, "score", String.valueOf(i(h, "score")), "end_time", s(h, "time_out"));
    }

    private static StubServer.Raw closePage(String message) {
        return page(message, "<script>alert(\"close|" + message + "\");</script>");
    }

    private static String hidden(Req q, int id) {
        return "<input type=\"hidden\" name=\"user_id\" value=\"" + q.integer("user_id", 0) + "\"><input type=\"hidden\" name=\"style\" value=\""
                + q.integer("style", 0) + "\"><input type=\"hidden\" name=\"id\" value=\"" + id + "\">";
    }

    /** A test paper to answer (radio buttons, check boxes for multi-choice), or, once done, the answers with the score. */
    private static StubServer.Raw testPage(Store st, Req q) {
        JsonObject t = Store.byId(st.testpapers, q.integer("trueteid", 0));
        if (t == null) return closePage("测验不存在");
        JsonObject done = st.testResult(q.integer("user_id", 0), i(t, "id"));
        StringBuilder b = new StringBuilder(done == null ? "<form method=\"post\" action=\"/api/exam/submit\">" + hidden(q, i(t, "id")) : "");
        for (JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject x = e.getAsJsonObject();
            String id = String.valueOf(i(x, "id"));
            b.append("<p>").append(esc(s(x, "text"))).append("</p>");
            JsonArray answers = x.getAsJsonArray("answers");
            for (int k = 0; done == null && k < answers.size(); k++) {
                char c = LETTERS.charAt(k);
                b.append("2".equals(s(x, "type")) ? "<label><input type=\"checkbox\" name=\"q" + id + c + "\">"
                        : "<label><input type=\"radio\" name=\"q" + id + "\" value=\"" + c + "\">").append(c).append(". ")
                        .append(esc(answers.get(k).getAsString())).append("</label><br>");
            }
            if (done != null) b.append("<p>你的答案: ").append(esc(s(done.getAsJsonObject("answers"), id))).append(" 正确答案: ").append(s(x, "right")).append("</p>");
        }
        b.append(done == null ? "<button type=\"submit\">交卷</button></form>"
                : "<p>得分 " + i(done, "score") + "</p><button onclick=\"alert('close|返回')\">返回</button>");
        b.append("<button onclick=\"alert('link|").append(esc(q.url("/page/lesson/" + i(t, "tree_id") + ".html"))).append("')\">查看课件</button>");
        return page(s(t, "name"), b.toString());
    }

    /** A homework to do (text and a picture for each item), or, once submitted or past its time, the work handed in. */
    private static StubServer.Raw homeworkPage(Store st, Req q) {
        JsonObject h = Store.byId(st.homework, q.integer("id", 0));
        if (h == null) return closePage("作业不存在");
        JsonObject work = st.homeworkWork(q.integer("user_id", 0), i(h, "id"));
        boolean open = work == null && !Store.late(h);
        StringBuilder b = new StringBuilder("<p>截止时间 " + esc(s(h, "time_out")) + "</p>");
        if (open) b.append("<form method=\"post\" action=\"/api/exam/submit\" enctype=\"multipart/form-data\">").append(hidden(q, i(h, "id")));
        for (JsonElement e : h.getAsJsonArray("items")) {
            String id = String.valueOf(i(e.getAsJsonObject(), "id"));
            b.append(s(e.getAsJsonObject(), "description"));
            if (open) b.append("<textarea name=\"t").append(id).append("\"></textarea><input type=\"file\" name=\"f").append(id).append("\" accept=\"image/*\">");
            else if (work != null) b.append("<p>").append(esc(s(work.getAsJsonObject("items").getAsJsonObject(id), "text"))).append("</p>");
        }
        b.append(open ? "<button type=\"submit\">提交</button></form>"
                : "<p>" + (work != null ? "已提交" : "已截止") + "</p><button onclick=\"alert('close|返回')\">返回</button>");
        return page(s(h, "title"), b.toString());
    }

    /** A small valid PDF of the handout: one line of text a page, with its cross-reference table. */
    static byte[] pdf(JsonObject handout) {
        int pages = i(handout, "pages");
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 1; p <= pages; p++) {
            String text = "BT /F1 24 Tf 72 760 Td (Handout " + i(handout, "id") + " - page " + p + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (3 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int k = 0; k < objects.size(); k++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
