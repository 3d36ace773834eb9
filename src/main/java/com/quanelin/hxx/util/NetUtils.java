/*
 * Sends GET or POST requests through xUtils and passes the outcome to the app's StringCallback.
 * onStart is called first, the address is rewritten through App.SERVER, and Reply hands the text
 * body to onSuccess or turns errors and cancellation into onError.
 */
package com.quanelin.hxx.util;

import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils 网络请求：GET 的参数放在查询串里，POST 的参数放在表单里，结果在主线程回调
 */
public class NetUtils {

    /**
     * @param tag 调用处都传 null
     */
    public static void get2(RequestParams params, Object tag, StringCallback callback) {
        callback.onStart();
        // Rewrites the address just before sending, so every request made here goes through the
        // same rewrite.
        params.setUri(App.SERVER.rewriteUrl(params.getUri()));
        x.http().get(params, new Reply(callback));
    }

    /**
     * @param tag 调用处都传 null
     */
    public static void post2(RequestParams params, Object tag, StringCallback callback) {
        callback.onStart();
        params.setUri(App.SERVER.rewriteUrl(params.getUri()));
        x.http().post(params, new Reply(callback));
    }

    private static class Reply implements Callback.CommonCallback<String> {
        private final StringCallback callback;

        Reply(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            callback.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The exception is dropped; the caller learns only that the request failed.
            callback.onError();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            // A cancelled request is reported as an error, the same as a failure.
            callback.onError();
        }

        @Override
        public void onFinished() {
        }
    }
}
