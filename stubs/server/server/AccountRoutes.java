// Stand-in for the app's server: start and account paths (update file, log-in, verification code,
// registration, password reset, school and class choice, avatar, password, e-mail, WeChat and description changes,
// push binding).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

import static server.J.fail;
import static server.J.i;
import static server.J.obj;
import static server.J.ok;
import static server.J.s;

/**
 * Registers the start and account paths on the server, each a handler that reads request fields,
 * checks them against the shared Store and changes user, verification, upload or push-binding
 * records in place. Failures answer a message through fail and successes wrap their data through
 * ok. Registration needs an earlier verification for the same mobile and code, and removes that
 * record once it is used. Log-in answers with profile, which joins the user's class and school and
 * builds the avatar paths; cohortItem gives the same class shape to both the class list and the
 * profile.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer srv, Store st) {
        srv.route("/androidupdate.json", q -> {
            JsonObject info = st.getUpdate();
            String url = s(info, "url");
            if (url.startsWith("/")) info.addProperty("url", q.url(url));
            return obj("info", info);
        });

        srv.route("/api/user/login", q -> {
            String name = q.str("user_name");
            String password = q.params.get("password");
            if (name == null || password == null || password.isEmpty()) return fail("请输入用户名和密码");
            JsonObject u = st.userByLogin(name);
            if (u == null) return fail("用户不存在");
            if (!password.equals(s(u, "password"))) return fail("密码错误");
            if (q.str("cid") != null) u.addProperty("cid", q.str("cid"));
            return ok(profile(st, u, q.base));
        });

        srv.route("/api/user/verification", q -> {
            String mobile = q.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            JsonObject v = st.newVerification(mobile);
            return ok("验证码已发送", obj("verification_id", s(v, "verification_id")));
        });

        srv.route("/api/user/register", q -> {
            String mobile = q.str("mobile");
            String password = q.str("password");
            String userName = q.str("user_name", mobile);
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (password == null) return fail("请输入密码");
            if (st.userByMobile(mobile) != null || st.userByLogin(userName) != null) return fail("该手机号已注册");
            JsonObject v = st.verification(q.str("verification_id", ""));
            if (v == null || !s(v, "mobile").equals(mobile) || !s(v, "code").equals(q.str("btnsendcode", "")))
                return fail("验证码错误");
            st.verifications.remove(v);
            JsonObject u = st.addUser(userName, mobile, password);
            return ok("注册成功", obj("id", i(u, "id")));
        });

        srv.route("/api/user/password_forget", q -> {
            String mobile = q.str("mobile");
            String password = q.str("password");
            JsonObject u = st.userByMobile(mobile);
            if (u == null) return fail("该手机号未注册");
            JsonObject v = st.lastVerification(mobile);
            if (v == null || !s(v, "code").equals(q.str("code", ""))) return fail("验证码错误");
            if (password == null) return fail("请输入新密码");
            if (q.str("password2") != null && !password.equals(q.str("password2"))) return fail("两次输入的密码不一致");
            u.addProperty("password", password);
            st.verifications.remove(v);
            return ok("密码修改成功", null);
        });

        srv.route("/api/join/school", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject sc : st.schools)
                a.add(obj("id", i(sc, "id"), "class_name", s(sc, "class_name"), "create_time", 1672531200,
                        "create_id", 1, "update_time", 1672531200L));
            return ok(a);
        });

        srv.route("/api/join/cohort_list", q -> {
            int schoolId = q.integer("school_id", 0);
            if (st.school(schoolId) == null) return fail("学校不存在");
            JsonArray a = new JsonArray();
            for (JsonObject c : st.cohorts) if (i(c, "school_id") == schoolId) a.add(cohortItem(st, c));
            return ok(a);
        });

        srv.route("/api/join/cohort_apply", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            JsonObject c = st.cohort(q.integer("cohort_id", 0));
            if (c == null) return fail("请选择班级");
            st.joinCohort(u, i(c, "id"));
            return ok("申请成功", obj("cohort_id", i(c, "id"), "cohort_name", s(c, "cohort_name")));
        });

        srv.route("/api/user/avatar_modify", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            byte[] img = q.files.get("img");
            if (img == null) {
                String b64 = q.str("img");
                if (b64 == null) return fail("请选择头像");
                if (b64.startsWith("data:")) b64 = b64.substring(b64.indexOf(',') + 1);
                try {
                    img = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
                } catch (IllegalArgumentException e) {
                    return fail("头像数据有误");
                }
            }
            if (img.length == 0) return fail("头像数据有误");
            String name = q.str("file_name", i(u, "id") + ".jpg").replaceAll("[^A-Za-z0-9._-]", "_");
            int dot = name.lastIndexOf('.');
            // a new name each time, so the app's image cache does not keep the old picture
            String file = (dot > 0 ? name.substring(0, dot) : name) + "_" + st.newId() + (dot > 0 ? name.substring(dot) : ".jpg");
            String path = "/upload/avatar/" + file;
            st.uploads.put(path, img);
            u.addProperty("upload", path);
            String[] p = st.avatarParts(u, q.base);
            return ok(obj("file_name", file, "file_path", p[1], "icon_path", p[2], "dir", p[0]));
        });

        srv.route("/api/user/password_modify", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            if (!s(u, "password").equals(q.params.get("old_password"))) return fail("原密码错误");
            String password = q.str("password");
            if (password == null) return fail("请输入新密码");
            u.addProperty("password", password);
            return ok("修改成功", null);
        });

        srv.route("/api/user/email_modify", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            if (u == null) return fail("用户不存在");
            String email = q.str("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("请输入正确的邮箱");
            u.addProperty("email", email);
            return ok("修改成功", null);
        });

        srv.route("/api/user/wechat_modify", q -> modify(st, q, "wechat"));
        srv.route("/api/user/description_modify", q -> modify(st, q, "user_descripton"));

        srv.route("/api/user/bindxinge", q -> {
            JsonObject u = st.user(q.integer("user_id", 0));
            String cid = q.str("cid");
            if (u == null) return fail("用户不存在");
            if (cid == null) return fail("缺少推送标识");
            st.pushBindings.removeIf(b -> i(b, "user_id") == i(u, "id"));
            st.pushBindings.add(obj("user_id", i(u, "id"), "cid", cid, "platform", q.str("platform", "")));
            return ok("绑定成功", null);
        });
    }

    /** Stores one profile field (the log-in profile hands it back). */
    static JsonObject modify(Store st, Req q, String field) {
        JsonObject u = st.user(q.integer("user_id", 0));
        if (u == null) return fail("用户不存在");
        String value = q.str(field);
        if (value == null) return fail("请输入信息");
        u.addProperty(field, value);
        return ok("修改成功", null);
    }

    /** The log-in profile, in the fields of the app's UserInfo bean. */
    static JsonObject profile(Store st, JsonObject u, String base) {
        JsonObject c = st.cohort(i(u, "cohort_id"));
        JsonObject school = c == null ? null : st.school(i(c, "school_id"));
        String[] avatar = st.avatarParts(u, base);
        JsonArray cohort = new JsonArray();
        if (c != null) {
            JsonObject cb = cohortItem(st, c);
            cb.addProperty("cohort_id", i(c, "id"));
            cb.addProperty("course_id", 0);
            cb.addProperty("user_id", i(u, "id"));
            cb.add("update_id", null);
            cb.addProperty("create_time", "1672531200");
            cb.addProperty("update_time", "1672531200");
            cohort.add(cb);
        }
        return obj("id", i(u, "id"), "cid", s(u, "cid"), "user_name", s(u, "user_name"), "name", s(u, "name"),
                "true_name", s(u, "true_name"), "sex", s(u, "sex"), "email", s(u, "email"), "mobile", s(u, "mobile"),
                "cohort_id", String.valueOf(c == null ? 0 : i(c, "id")), "cohort_name", c == null ? "" : s(c, "cohort_name"),
                "cohort", cohort, "dir", avatar[0], "file_path", avatar[1], "icon_path", avatar[2],
                "province_id", i(u, "province_id"), "city_id", i(u, "city_id"), "token", s(u, "token"),
                "college_name", s(u, "college_name"), "student_number", s(u, "name"),
                "school_name", school == null ? "" : s(school, "class_name"), "user_descripton", s(u, "user_descripton"),
                "wechat", s(u, "wechat"), "rolename", s(u, "rolename"));
    }

    /** A class in the fields of the app's ChooseClassBean (ints throughout). */
    static JsonObject cohortItem(Store st, JsonObject c) {
        return obj("id", i(c, "id"), "cohort_name", s(c, "cohort_name"), "year", i(c, "year"), "create_time", 1672531200,
                "create_id", 1, "assistant_id", 0, "parent_id", i(c, "school_id"), "student_number", st.cohortSize(i(c, "id")),
                "update_time", 1672531200, "class_id", i(c, "school_id"));
    }
}
