// Stand-in for the casting SDK's device record: one receiver with its service records (b_2) by protocol. Its
// name, address, port and uid come from the last record set or added; it is active while one record is alive.
// It decodes {"name", "ip", "port", "u" (uid), "type" (protocol, default 1)} from JSON.
package com.hpplay.sdk.source.browse.c;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    private final Map<Integer, b_2> services = new ConcurrentHashMap<>();
    private String uid;
    private String name;
    private String address;
    private int port;

    public c_2() {
    }

    public c_2(String json) {
        try {
            a(new JSONObject(json));
        } catch (JSONException e) {
            com.hpplay.common.utils.e_2.a("BrowseDevice", e);
        }
    }

    public c_2(Context context, String json) {
        this(json);
    }

    public c_2(b_2 service) {
        a(service);
    }

    public void a(JSONObject json) {
        b_2 service = new b_2(json.optInt("type", 1));
        service.a(json.optString("u"));
        service.b(json.optString("name"));
        service.c(json.optString("ip"));
        service.b(json.optInt("port"));
        service.a(true);
        a(service);
    }

    /** Active while one of its records is alive. */
    public boolean a() {
        for (b_2 service : services.values()) {
            if (service.g()) return true;
        }
        return false;
    }

    public Map<Integer, b_2> e() {
        return services;
    }

    /** Replaces all records with this one. */
    public void a(b_2 service) {
        services.clear();
        b(service);
    }

    /** Sets the record of this one's protocol and keeps the others. */
    public void b(b_2 service) {
        services.put(service.f(), service);
        uid = service.b();
        name = service.c();
        address = service.d();
        port = service.e();
    }

    public void a(String address) {
        this.address = address;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return name;
    }

    public String d() {
        return address;
    }

    public String f() {
        return String.valueOf(port);
    }

    /** Orders by name, then address, ignoring case. */
    public int a(c_2 other) {
        int order = String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(name), String.valueOf(other.name));
        return order != 0 ? order : String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(address), String.valueOf(other.address));
    }

    @Override
    public String toString() {
        return name + " " + address + ":" + port + " " + services.values();
    }
}
