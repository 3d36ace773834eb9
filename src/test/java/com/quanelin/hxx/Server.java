package com.quanelin.hxx;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Test support: the stub server the app is pointed at (hxx.server), and waiting for replies, which
 * Volley and xUtils deliver on the main looper.
 */
public class Server {

    private static StubServer server;

    /** Starts a fresh stub server (a new store from the seed) on a free loopback port and points the app at it. */
    public static StubServer start() {
        if (server != null) {
            server.stop();
        }
        try {
            server = new StubServer().start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("hxx.server", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
