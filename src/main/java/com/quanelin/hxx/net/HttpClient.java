/*
 * Process-wide OkHttp wrapper that sends HttpRequest objects asynchronously and hands the results
 * back through a Handler. getInstance lazily builds the single instance. enqueue sends the request
 * and reads the body on OkHttp's worker thread, and it converts the body with Gson when the
 * callback names a type. The outcome is then posted to onSuccess, onErrorCode or onFailure.
 */
package com.quanelin.hxx.net;

import android.os.Handler;

import com.google.gson.Gson;
import com.quanelin.hxx.common.base.App;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpClient {
    /**
     * 执行网络请求的客户端
     */
    private OkHttpClient client;
    private Handler handler;
    private Gson gson;
    /**
     * 单例实例
     */
    private static HttpClient instance;

    /**
     * 私有的构造函数
     */
    private HttpClient() {
        this.initClient();
        // new Handler() binds to the current thread's Looper, so the first getInstance call must
        // come from a thread that has one, normally the main thread. Every callback later runs on
        // that thread.
        handler = new Handler();
        gson = new Gson();
    }

    private void initClient() {
        OkHttpClient.Builder bulder = new OkHttpClient().newBuilder();
        //设置超时时间
        bulder.readTimeout(30000, TimeUnit.MILLISECONDS);
        bulder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        // hxx.server 设置时，https://<host>.example 的请求改发到它
        bulder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(App.SERVER.rewriteUrl(chain.request().url().toString())).build()));
        client = bulder.build();
    }

    /**
     * 获取单例
     */
    public static synchronized HttpClient getInstance() {
        // synchronized keeps two first callers from building two clients.
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void enqueue(HttpRequest request, JsonCallback callback) {
        // A null callback fails at once, before any network call is made.
        if (callback == null) {
            throw new NullPointerException("okHttpCallBack is null !");
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//没有错误的情况( 正常请求并且返回200)
                    String json = response.body().string();
                    // A callback with no type argument, or with String, gets the raw body. Any
                    // other type is parsed by Gson, and a parse failure is reported as error code
                    // 0 rather than thrown.
                    if (callback.responseType == null || callback.responseType == String.class) {//返回整条数据去解析
                        notifySuccess(callback, json);
                    } else {
                        try {
                            notifySuccess(callback, gson.fromJson(json, (Type) callback.responseType));
                        } catch (Exception e) {
                            notifyError(callback, 0);
                        }
                    }
                    if (response.body() != null) {//记得要关闭响应的body.
                        response.body().close();
                    }
                } else {
                    if (response.body() != null) {//记得要关闭响应的body.
                        response.body().close();
                    }
                    // Non-2xx replies, for example 404, report their HTTP status through
                    // onErrorCode after the body is closed.
                    notifyError(callback, response.code());
                }
            }
        });
    }

    private void notifyFailure(final JsonCallback callback, final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
            }
        });
    }

    private void notifyError(final JsonCallback callback, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onErrorCode(code);
            }
        });
    }

    private void notifySuccess(final JsonCallback callback, final Object o) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(o);
            }
        });
    }

}
