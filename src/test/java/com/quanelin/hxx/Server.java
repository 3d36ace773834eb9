package com.quanelin.hxx;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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

    /** Lays the list out (tall enough for every row) and returns the row view at an adapter position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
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
