// Stand-in for the app's server: the in-memory store, seeded from the one data file /seed.json
// (class-path root; stubs/server/seed.json in the source tree). Records are Gson JsonObjects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.J.i;
import static server.J.s;

public class Store {
    private final SecureRandom random = new SecureRandom();

    JsonObject update;
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> schools = new ArrayList<>();
    final List<JsonObject> cohorts = new ArrayList<>();   // each with school_id
    final List<JsonObject> teachers = new ArrayList<>();
    final List<JsonObject> courses = new ArrayList<>();
    final List<JsonObject> enrolments = new ArrayList<>(); // {user_id, course_id, status 1|2, time}
    final List<JsonObject> topicEnrolments = new ArrayList<>(); // {user_id, topic_id}
    final Map<String, JsonObject> progress = new HashMap<>(); // "user:tree" -> {seconds, time}
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> codes = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> posts = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();    // {id, user_id, kind, goods_id, price, paid}
    final List<JsonObject> verifications = new ArrayList<>(); // {verification_id, mobile, code, time}
    final List<JsonObject> pushBindings = new ArrayList<>(); // {user_id, cid, platform}
    final Map<String, byte[]> uploads = new HashMap<>();  // path ("/upload/avatar/1_1.jpg") -> bytes
    private int pageSize = 20;
    private int nextId = 1000;

    /** A store seeded from the class-path resource /seed.json (or ./stubs/server/seed.json when run from the tree). */
    public static Store fromSeed() {
        try (InputStream in = open()) {
            return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in != null) return in;
        File f = new File("stubs/server/seed.json");
        if (f.isFile()) return new FileInputStream(f);
        throw new IOException("seed.json not found on the class path");
    }

    public Store(JsonObject seed) {
        update = seed.getAsJsonObject("update").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("schools")) {
            JsonObject school = e.getAsJsonObject().deepCopy();
            for (JsonElement c : school.getAsJsonArray("cohorts")) {
                JsonObject cohort = c.getAsJsonObject();
                cohort.addProperty("school_id", i(school, "id"));
                cohorts.add(cohort);
            }
            school.remove("cohorts");
            schools.add(school);
        }
        copy(seed, "users", users);
        copy(seed, "teachers", teachers);
        copy(seed, "courses", courses);
        copy(seed, "more_courses", courses); // plain free courses: the course lists get a second page of 20
        copy(seed, "enrolments", enrolments);
        copy(seed, "topics", topics);
        copy(seed, "reviews", reviews);
        copy(seed, "news", news);
        copy(seed, "banners", banners);
        copy(seed, "codes", codes);
        copy(seed, "notices", notices);
        copy(seed, "posts", posts);
        copy(seed, "debates", debates);
        copy(seed, "debate_replies", debateReplies);
        copy(seed, "answers", answers);
        copy(seed, "answer_comments", answerComments);
        seedLessons(seed);
        for (int k = 0; k < reviews.size(); k++) reviews.get(k).addProperty("id", k + 1);
        List<JsonObject> p = new ArrayList<>();
        copy(seed, "progress", p);
        for (JsonObject o : p) progress.put(i(o, "user_id") + ":" + i(o, "tree_id"), o);
    }

    private static void copy(JsonObject seed, String key, List<JsonObject> into) {
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) into.add(e.getAsJsonObject().deepCopy());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int newId() {
        return ++nextId;
    }

    // ---- settings a test may change ----

    /** The version offered by /androidupdate.json (seed: 11, "1.0", i.e. no update). A url starting with "/" is on this server. */
    public synchronized void setUpdate(int versionCode, String versionName, String url) {
        update.addProperty("versioncode", versionCode);
        update.addProperty("versionname", versionName);
        update.addProperty("url", url);
    }

    public synchronized JsonObject getUpdate() {
        return update.deepCopy();
    }

    /** Items per page of the course, topic, notice, classmate and study-circle lists (default 20, as the app expects). */
    public synchronized void setPageSize(int size) {
        pageSize = size;
    }

    public synchronized int getPageSize() {
        return pageSize;
    }

    /** Marks an order (pay_id from course_create / toppic_create) paid, as a payment would; false if unknown. */
    public synchronized boolean markPaid(String payId) {
        JsonObject o = order(payId);
        if (o == null) return false;
        o.addProperty("paid", true);
        return true;
    }

    /** The stored password of a user by user name or mobile, or null. */
    public synchronized String passwordOf(String login) {
        JsonObject u = userByLogin(login);
        return u == null ? null : s(u, "password");
    }

    /** The last verification code made for a mobile, or null. */
    public synchronized String lastCode(String mobile) {
        JsonObject v = lastVerification(mobile);
        return v == null ? null : s(v, "code");
    }

    /** Seconds of study reported for a user (seed value plus the /api/common/timestar reports). */
    public synchronized int studySeconds(int userId) {
        JsonObject u = user(userId);
        return u == null ? 0 : i(u, "study_time");
    }

    // ---- users ----

    JsonObject user(int id) {
        for (JsonObject u : users) if (i(u, "id") == id) return u;
        return null;
    }

    JsonObject userByLogin(String login) {
        if (login == null) return null;
        for (JsonObject u : users) if (login.equals(s(u, "user_name"))) return u;
        return userByMobile(login);
    }

    JsonObject userByMobile(String mobile) {
        if (mobile == null) return null;
        for (JsonObject u : users) if (mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    JsonObject addUser(String userName, String mobile, String password) {
        int id = 1;
        for (JsonObject u : users) id = Math.max(id, i(u, "id") + 1);
        JsonObject u = J.obj("id", id, "user_name", userName, "mobile", mobile, "password", password,
                "true_name", userName, "name", "", "sex", "", "email", "", "cohort_id", 0, "wechat", "",
                "user_descripton", "", "college_name", "", "rolename", "学生", "province_id", 0, "city_id", 0,
                "avatar", "avatar_default.png", "token", "rong-token-" + id, "study_time", 0);
        users.add(u);
        return u;
    }

    /** Stars as the app reads them (1000 and more = 5 stars): one per 6 s of study, i.e. 10 per minute. */
    String star(JsonObject u) {
        return String.valueOf(i(u, "study_time") / 6);
    }

    /** The three parts the app joins into the avatar address: dir + file_path + "/" + icon_path. */
    String[] avatarParts(JsonObject u, String base) {
        String up = s(u, "upload");
        if (!up.isEmpty()) {
            int slash = up.lastIndexOf('/');
            return new String[]{base + "/", up.substring(1, slash), up.substring(slash + 1)};
        }
        return new String[]{base + "/", "img", s(u, "avatar")};
    }

    String avatarUrl(JsonObject u, String base) {
        String[] p = avatarParts(u, base);
        return p[0] + p[1] + "/" + p[2];
    }

    // ---- schools and classes ----

    JsonObject school(int id) {
        for (JsonObject o : schools) if (i(o, "id") == id) return o;
        return null;
    }

    JsonObject cohort(int id) {
        for (JsonObject o : cohorts) if (i(o, "id") == id) return o;
        return null;
    }

    boolean hasCohort(JsonObject u) {
        return cohort(i(u, "cohort_id")) != null;
    }

    int cohortSize(int cohortId) {
        int n = 0;
        for (JsonObject u : users) if (i(u, "cohort_id") == cohortId) n++;
        return n;
    }

    /** Puts the user in a class; courses waiting for a class (status 2) become studied (1). */
    void joinCohort(JsonObject u, int cohortId) {
        u.addProperty("cohort_id", cohortId);
        for (JsonObject e : enrolments) if (i(e, "user_id") == i(u, "id") && i(e, "status") == 2) e.addProperty("status", 1);
    }

    // ---- courses ----

    JsonObject course(int id) {
        for (JsonObject c : courses) if (i(c, "id") == id) return c;
        return null;
    }

    JsonObject teacher(int id) {
        for (JsonObject t : teachers) if (i(t, "id") == id) return t;
        return J.obj("id", id, "name", "", "college_name", "");
    }

    List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : course.getAsJsonArray("chapters"))
            for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("son")) out.add(l.getAsJsonObject());
        return out;
    }

    /** The lesson (chapter tree leaf) with that id and its course, or null. */
    JsonObject[] lesson(int treeId) {
        for (JsonObject c : courses) for (JsonObject l : lessons(c)) if (i(l, "id") == treeId) return new JsonObject[]{l, c};
        return null;
    }

    JsonObject enrolment(int userId, int courseId) {
        for (JsonObject e : enrolments) if (i(e, "user_id") == userId && i(e, "course_id") == courseId) return e;
        return null;
    }

    /** Enrols a user (no-op if already enrolled): status 1, or 2 (waiting for a class) when asked and the user has none. */
    JsonObject enrol(JsonObject u, int courseId, boolean needsClass) {
        JsonObject e = enrolment(i(u, "id"), courseId);
        if (e == null) {
            e = J.obj("user_id", i(u, "id"), "course_id", courseId, "status", needsClass && !hasCohort(u) ? 2 : 1, "time", now());
            enrolments.add(e);
        }
        return e;
    }

    List<JsonObject> enrolledCourses(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : enrolments) if (i(e, "user_id") == userId && course(i(e, "course_id")) != null) out.add(course(i(e, "course_id")));
        return out;
    }

    List<JsonObject> students(int courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : enrolments) if (i(e, "course_id") == courseId && user(i(e, "user_id")) != null) out.add(user(i(e, "user_id")));
        return out;
    }

    JsonObject progress(int userId, int treeId) {
        return progress.get(userId + ":" + treeId);
    }

    /** "1" finished, "0" started, "2" not started. */
    String lessonStatus(int userId, JsonObject lesson) {
        JsonObject p = progress(userId, i(lesson, "id"));
        if (p == null) return "2";
        return i(p, "seconds") >= i(lesson, "during_time") ? "1" : "0";
    }

    int finishedLessons(int userId, JsonObject course) {
        int n = 0;
        for (JsonObject l : lessons(course)) if ("1".equals(lessonStatus(userId, l))) n++;
        return n;
    }

    boolean completed(int userId, JsonObject course) {
        int all = lessons(course).size();
        return all > 0 && finishedLessons(userId, course) == all;
    }

    /** 0 not enrolled, 1 studying, 2 waiting for a class, 99 all lessons finished. */
    int studyStatus(int userId, JsonObject course) {
        JsonObject e = enrolment(userId, i(course, "id"));
        if (e == null) return 0;
        if (i(e, "status") == 2) return 2;
        return completed(userId, course) ? 99 : 1;
    }

    int studySum(JsonObject course) {
        return students(i(course, "id")).size();
    }

    int finishSum(JsonObject course) {
        int n = 0;
        for (JsonObject u : students(i(course, "id"))) if (completed(i(u, "id"), course)) n++;
        return n;
    }

    void addStudy(int userId, int treeId, int seconds) {
        JsonObject p = progress(userId, treeId);
        if (p == null) {
            p = J.obj("user_id", userId, "tree_id", treeId, "seconds", 0, "time", now());
            progress.put(userId + ":" + treeId, p);
        }
        p.addProperty("seconds", i(p, "seconds") + Math.max(0, seconds));
        p.addProperty("time", now());
    }

    // ---- topics, orders, codes ----

    JsonObject topic(int id) {
        for (JsonObject t : topics) if (i(t, "id") == id) return t;
        return null;
    }

    List<JsonObject> topicCourses(JsonObject topic) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : topic.getAsJsonArray("courses")) if (course(e.getAsInt()) != null) out.add(course(e.getAsInt()));
        return out;
    }

    boolean inTopic(int userId, int topicId) {
        for (JsonObject e : topicEnrolments) if (i(e, "user_id") == userId && i(e, "topic_id") == topicId) return true;
        return false;
    }

    void enrolTopic(JsonObject u, JsonObject topic, boolean needsClass) {
        if (!inTopic(i(u, "id"), i(topic, "id"))) topicEnrolments.add(J.obj("user_id", i(u, "id"), "topic_id", i(topic, "id")));
        for (JsonObject c : topicCourses(topic)) enrol(u, i(c, "id"), needsClass);
    }

    /** 0 not joined, 1 joined, 2 a course of it waits for a class, 99 every course completed. */
    int topicStatus(int userId, JsonObject topic) {
        if (!inTopic(userId, i(topic, "id"))) return 0;
        boolean all = true;
        for (JsonObject c : topicCourses(topic)) {
            int st = studyStatus(userId, c);
            if (st == 2) return 2;
            all &= st == 99;
        }
        return all ? 99 : 1;
    }

    JsonObject createOrder(int userId, String kind, int goodsId, double price, boolean paid) {
        JsonObject o = J.obj("id", "PAY" + now() + newId(), "user_id", userId, "kind", kind, "goods_id", goodsId,
                "price", price, "paid", paid, "time", now());
        orders.add(o);
        return o;
    }

    JsonObject order(String id) {
        for (JsonObject o : orders) if (s(o, "id").equals(id)) return o;
        return null;
    }

    JsonObject code(String code) {
        for (JsonObject c : codes) if (s(c, "code").equalsIgnoreCase(code == null ? "" : code.trim())) return c;
        return null;
    }

    // ---- verification codes ----

    JsonObject newVerification(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        JsonObject v = J.obj("verification_id", String.valueOf(newId()), "mobile", mobile, "code", code, "time", now());
        verifications.add(v);
        return v;
    }

    JsonObject verification(String id) {
        for (JsonObject v : verifications) if (s(v, "verification_id").equals(id)) return v;
        return null;
    }

    JsonObject lastVerification(String mobile) {
        JsonObject last = null;
        for (JsonObject v : verifications) if (s(v, "mobile").equals(mobile)) last = v;
        return last;
    }

    // ---- questions and answers: questions (debates) with replies, answers with comments ----

    final List<JsonObject> debates = new ArrayList<>();        // {id, user_id, course_id, tree_id, description, time, praise:[uid], images:[path]}
    final List<JsonObject> debateReplies = new ArrayList<>();  // {id, debate_id, user_id, parent_id, to_user_id, description, time, images}
    final List<JsonObject> answers = new ArrayList<>();        // {id, user_id, course_id, title, content, time, files:[{name, path, pages}], images:[name]}
    final List<JsonObject> answerComments = new ArrayList<>(); // {id, answer_id, user_id, pid (0: a comment), to_user_id, content, time, images, praise}

    /** The upload paths of the pictures posted with the question, reply or comment of that text (empty if none). */
    public synchronized List<String> picturesOf(String text) {
        List<JsonObject> all = new ArrayList<>(debates);
        all.addAll(debateReplies);
        all.addAll(answerComments);
        List<String> out = new ArrayList<>();
        for (JsonObject o : all)
            if (text.equals(s(o, "description")) || text.equals(s(o, "content")))
                for (JsonElement e : o.getAsJsonArray("images")) out.add(e.getAsString());
        return out;
    }

    // ---- lessons: discussions, handouts, test papers, homework (seed keys debates, handouts, testpapers, homework) ----

    final List<JsonObject> handouts = new ArrayList<>();   // {id, parent_id (chapter), name, pages}
    final List<JsonObject> testpapers = new ArrayList<>(); // {id, tree_id, name, questions:[{id, type "1" single|"2" multi|"3" true/false, text, answers, right "A".."F"}]}
    final List<JsonObject> homework = new ArrayList<>();   // {id, tree_id, title, score, time_out "yyyy-MM-dd HH:mm:ss", items:[{id, description, score}]}
    final List<JsonObject> testResults = new ArrayList<>(); // {user_id, testpaper_id, answers:{question id: letters}, score, time}
    final List<JsonObject> homeworkWork = new ArrayList<>(); // {user_id, homework_id, items:{item id: {text, image}}, time}

    /** Seconds of study recorded for a user on one lesson (tests read it). */
    public synchronized int lessonSeconds(int userId, int treeId) {
        return progress(userId, treeId) == null ? 0 : i(progress(userId, treeId), "seconds");
    }

    private void seedLessons(JsonObject seed) {
        copy(seed, "handouts", handouts);
        copy(seed, "testpapers", testpapers);
        copy(seed, "homework", homework);
    }

    static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (i(o, "id") == id) return o;
        return null;
    }

    /** Saves the pictures of an image field ([{imageName, image (Base64 JPEG)}]) under /upload/kind/; their paths. */
    JsonArray savePictures(String kind, String json) {
        JsonArray paths = new JsonArray();
        if (json == null) return paths;
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            String path = "/upload/" + kind + "/" + newId() + ".jpg";
            uploads.put(path, java.util.Base64.getMimeDecoder().decode(s(e.getAsJsonObject(), "image")));
            paths.add(path);
        }
        return paths;
    }

    // ---- learning record: the homework and test papers of a course's lessons, done or not; push tokens ----

    /** The homework or test papers (each names its lesson by tree_id) of a course's lessons. */
    List<JsonObject> ofCourse(List<JsonObject> items, int courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (i(lesson(i(o, "tree_id"))[1], "id") == courseId) out.add(o);
        return out;
    }

    int assignmentsDone(int userId, int courseId) {
        int n = 0;
        for (JsonObject h : ofCourse(homework, courseId)) if (homeworkWork(userId, i(h, "id")) != null) n++;
        return n;
    }

    boolean hasTest(int treeId) {
        for (JsonObject t : testpapers) if (i(t, "tree_id") == treeId) return true;
        return false;
    }

    int testsDone(int userId, int courseId) {
        int n = 0;
        for (JsonObject t : ofCourse(testpapers, courseId)) if (testResult(userId, i(t, "id")) != null) n++;
        return n;
    }

    /** The push token (cid) bound to a user through /api/user/bindxinge, or null. */
    public synchronized String pushToken(int userId) {
        for (JsonObject b : pushBindings) if (i(b, "user_id") == userId) return s(b, "cid");
        return null;
    }

    // ---- study circle: comments and replies ----

    final List<JsonObject> circleReplies = new ArrayList<>(); // {id, happystudy_id, user_id, content, time (ms), replyd_user_id, replyd_user_name, happystudy_reply_id}
    private long lastReplyTime;

    /** A comment's time in milliseconds, later than the one before, so paging by time never skips one. */
    long replyTime() {
        lastReplyTime = Math.max(System.currentTimeMillis(), lastReplyTime + 1);
        return lastReplyTime;
    }

    int replyCount(int postId) {
        int n = 0;
        for (JsonObject r : circleReplies) if (i(r, "happystudy_id") == postId) n++;
        return n;
    }

    JsonObject testResult(int userId, int paperId) {
        for (JsonObject r : testResults) if (i(r, "user_id") == userId && i(r, "testpaper_id") == paperId) return r;
        return null;
    }

    /** Stores a user's answers (question id -> letters) to a test paper, one point a right answer; returns the score. */
    int gradeTest(int userId, JsonObject paper, Map<String, String> answers) {
        JsonObject given = new JsonObject();
        int score = 0;
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            String a = answers.getOrDefault(String.valueOf(i(question, "id")), "");
            given.addProperty(String.valueOf(i(question, "id")), a);
            if (a.equals(s(question, "right"))) score++;
        }
        testResults.remove(testResult(userId, i(paper, "id")));
        testResults.add(J.obj("user_id", userId, "testpaper_id", i(paper, "id"), "answers", given, "score", score, "time", now()));
        return score;
    }

    JsonObject homeworkWork(int userId, int homeworkId) {
        for (JsonObject w : homeworkWork) if (i(w, "user_id") == userId && i(w, "homework_id") == homeworkId) return w;
        return null;
    }

    /** True once the homework's time_out has passed. */
    static boolean late(JsonObject hw) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(s(hw, "time_out")).getTime() < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** Stores a user's work (item id -> text, item id -> picture bytes) for a homework; a picture goes to uploads. */
    void submitHomework(int userId, JsonObject hw, Map<String, String> texts, Map<String, byte[]> pictures) {
        JsonObject items = new JsonObject();
        for (JsonElement e : hw.getAsJsonArray("items")) {
            String id = String.valueOf(i(e.getAsJsonObject(), "id"));
            String image = "";
            if (pictures.get(id) != null) {
                image = "/upload/homework/" + userId + "_" + id + ".jpg";
                uploads.put(image, pictures.get(id));
            }
            items.add(id, J.obj("text", texts.getOrDefault(id, ""), "image", image));
        }
        homeworkWork.remove(homeworkWork(userId, i(hw, "id")));
        homeworkWork.add(J.obj("user_id", userId, "homework_id", i(hw, "id"), "items", items, "time", now()));
    }
}
