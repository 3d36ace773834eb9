// Stand-in for the casting SDK's service record: one way of reaching a receiver (protocol 1 mDNS, 3 DLNA, 4 IM)
// with its uid, name, address, port, how its liveness is checked (0 TCP, 1 DLNA) and whether it is alive.
package com.hpplay.sdk.source.browse.c;

import java.util.Map;

public class b_2 {
    private final int protocol;
    private String uid;
    private String name;
    private String ip;
    private int port;
    private int connectType;
    private int flag;
    private boolean online;
    private boolean checked;
    private Map<String, String> extras;

    public b_2(int protocol) {
        this.protocol = protocol;
    }

    public void a(String uid) {
        this.uid = uid;
    }

    public void b(String name) {
        this.name = name;
    }

    public void c(String ip) {
        this.ip = ip;
    }

    public void b(int port) {
        this.port = port;
    }

    public void a(int connectType) {
        this.connectType = connectType;
    }

    public void d(int flag) {
        this.flag = flag;
    }

    public void a(boolean online) {
        this.online = online;
    }

    public void b(boolean checked) {
        this.checked = checked;
    }

    public void a(Map<String, String> extras) {
        this.extras = extras;
    }

    /** How liveness is checked: 0 TCP, 1 DLNA. */
    public int a() {
        return connectType;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return name;
    }

    public String d() {
        return ip;
    }

    public int e() {
        return port;
    }

    /** Protocol: 1 mDNS, 3 DLNA, 4 IM. */
    public int f() {
        return protocol;
    }

    public boolean g() {
        return online;
    }

    @Override
    public String toString() {
        return "{protocol:" + protocol + " uid:" + uid + " name:" + name + " " + ip + ":" + port + " online:" + online + "}";
    }
}
