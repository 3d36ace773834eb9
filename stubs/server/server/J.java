// Stand-in for the app's server: small JSON helpers shared by the route classes
// (the {success, message, dataan} envelope, objects from key/value pairs, paging).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class J {
    private J() {
    }

    static final String OK = "成功";

    /** {success:true, message, dataan}. */
    static JsonObject ok(String message, Object dataan) {
        return obj("success", true, "message", message, "dataan", dataan);
    }

    /** {success:true, message:"成功", dataan}. */
    static JsonObject ok(Object dataan) {
        return ok(OK, dataan);
    }

    /** {success:false, message, dataan:null}. */
    static JsonObject fail(String message) {
        return obj("success", false, "message", message, "dataan", null);
    }

    /** An object from key, value, key, value, ...; values become JSON as by {@link #el}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Page number page (1-based; below 1 counts as 1) of size items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int p = Math.max(page, 1);
        int from = (p - 1) * size;
        if (from >= all.size() || size <= 0) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Two decimals, as prices are shown ("199.00"). */
    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
