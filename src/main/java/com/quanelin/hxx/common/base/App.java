/*
 * Sets up, once per process in onCreate, the Volley queue and Glide loader whose requests can be
 * redirected by the hxx.server property, the database session, the cache root and the activity
 * time tracker, then registers for push. The static getters return null until onCreate has run.
 */
package com.quanelin.hxx.common.base;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.quanelin.hxx.dao.DaoMaster;
import com.quanelin.hxx.dao.DaoSession;
import com.quanelin.hxx.net.HttpClient;
import com.quanelin.hxx.utils.wt_new.ActivityTimeTracker;
import com.tencent.android.tpush.XGPushManager;

import org.xutils.x;

import java.io.File;
import java.io.InputStream;

/**
 * 应用入口：请求队列、数据库、学习时长计时和各个库的初始化都在这里
 */
public class App extends Application {

    /**
     * 系统属性 hxx.server（如 http://127.0.0.1:8080）设置时，https://<host>.example/... 的请求改发到它，
     * 路径和查询串不变；每次发请求时读取。未设置时地址原样发出
     */
    public static final HurlStack.UrlRewriter SERVER = new HurlStack.UrlRewriter() {
        @Override
        public String rewriteUrl(String originalUrl) {
            String server = System.getProperty("hxx.server");
            if (server == null || server.isEmpty()) {
                return originalUrl;
            }
            return originalUrl.replaceFirst("^https?://[^/]*\\.example(?=[/?]|$)", server);
        }
    };

    /**
     * 学习时长计时：launchTime 为计时起点，pauseTime 为之前累计的页面活跃时长（毫秒）；
     * createTime 为前台区间的起点（-1 表示没有打开的区间），resumeTime 为待上报的前台时长
     */
    public static long launchTime = System.currentTimeMillis();
    public static long pauseTime;
    public static long createTime = -1;
    public static long resumeTime;
    /**
     * 用户已登录（时长统计只在登录后进行）
     */
    public static boolean initialized;
    /**
     * 文件缓存根目录，以分隔符结尾
     */
    public static String storageRoot;

    private static App instance;
    private static RequestQueue requestQueue;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        // The queue is built on the rewriting stack, so every Volley request passes through SERVER
        // first.
        requestQueue = Volley.newRequestQueue(this, new HurlStack(SERVER));
        // Glide 的图片也经 net.HttpClient 的 OkHttp 发出，hxx.server 同样生效
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClient.getInstance().getClient()));
        // Opens hxx.db, creating it if needed, through greenDAO's development helper.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "hxx.db").getWritableDb()).newSession();
        File root = getExternalFilesDir(null);
        // Falls back to internal files when external storage is unavailable; the trailing
        // separator lets callers append a file name directly.
        storageRoot = (root != null ? root : getFilesDir()).getAbsolutePath() + File.separator;
        registerActivityLifecycleCallbacks(new ActivityTimeTracker());
        // 注册信鸽推送：token 由 MessageReceiver.onRegisterResult 存为 XG_TOKEN，HomeActivity 绑定到服务器
        XGPushManager.registerPush(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
