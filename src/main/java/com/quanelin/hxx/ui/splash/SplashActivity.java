/*
 * Shows a splash screen with a four-second countdown and then sends the user on to an update
 * prompt, the login screen or the home screen. initData runs the signature and guard checks, adds
 * a launcher shortcut, starts the countdown and only then starts the version check. Because of
 * that order, network delay never lengthens the splash. The version check and the countdown share
 * hasUpdate and downloadUrl: the check writes them, and the last countdown tick reads hasUpdate
 * once. If the check has not set hasUpdate by then, the app goes straight on to login or home.
 */
package com.quanelin.hxx.ui.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.LoginActivity;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.SecurityGuard;
import com.quanelin.hxx.util.SignatureUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import com.quanelin.hxx.R;

/**
 * 闪屏界面
 */

public class SplashActivity extends BaseActivity {

    /**
     * Used as the dialog message, with each "#" turned into a line break; when it is null or empty
     * the dialog has no message.
     */
    private String updateContent;

    /**
     * Seconds left on the splash. Starting from 4, the ticks show 3, 2, 1 and 0, and the choice of
     * where to go is made on the fourth tick, about four seconds after initData.
     */
    private int countdown = 4;

    /**
     * Read only once, when countdown reaches zero; it stays false if the request fails, cannot be
     * parsed, or has not answered by then.
     */
    private boolean hasUpdate = false;

    private AlertDialog.Builder updateDialog;

    private TextView countText;
    /**
     * 下载链接
     */
    private String downloadUrl;


    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_splash, null);
    }

    @Override
    protected void bindListeners() {

    }

    /**
     * onError and onStart do nothing, so a failed request just leaves hasUpdate false and the
     * splash proceeds normally.
     */
    private void checkUpdate() {
        RequestParams params = new RequestParams("https://app-server.example/androidupdate.json");
        NetUtils.get2(params, null, new StringCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String result) {
                Log.e("登录:Post", "请求成功" + result);
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    JSONObject jsonInfo = jsonResult.getJSONObject("info");
                    int newVersionCode = jsonInfo.getInt("versioncode");
                    String newVersionName = jsonInfo.getString("versionname");

                    // Compared with the installed package's versionCode; for example, a server
                    // value of 12 against an installed 11 offers the update, while 11 against 11
                    // does not.
                    int currentCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // An update is offered only when the server's versioncode is greater than the
                    // installed one.
                    if (newVersionCode > currentCode) {
                        // downloadUrl is set only here, together with hasUpdate = true, so
                        // openUpdateUrl is reached only when a URL has been read.
                        downloadUrl = jsonInfo.getString("url");
                        hasUpdate = true;
                    } else {
                        hasUpdate = false;
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing key stops parsing before hasUpdate is
                    // changed, so the splash continues as if there were no update.
                    e.printStackTrace();
                    Log.i("Setting", "onSuccess: lsx---------json解析失败：" + e.toString());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Log.i("Setting", "onSuccess: lsx-----------获取版本号失败:" + e.toString());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * 弹出升级对话框
     */
    private void showUpdateDialog() {
        updateDialog = new AlertDialog.Builder(SplashActivity.this);
        updateDialog.setTitle("发现新版本");
        if (!TextUtils.isEmpty(updateContent)) {
            // For example, "Fixes#Speedups" is shown as two lines.
            String realUpdateContent = updateContent.replace("#", "\n");
            updateDialog.setMessage(realUpdateContent);
        }
        // Back cannot dismiss the dialog, so the user must pick one of the two buttons to leave
        // the splash.
        updateDialog.setCancelable(false);
        updateDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                openUpdateUrl();
            }

        });
        updateDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                goToHomeOrLogin();
            }

        });
        updateDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one openUpdateUrl uses; whatever the viewer returns, the flow
        // continues to login or home.
        if (requestCode == 3) {
            goToHomeOrLogin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void createShortcut() {
        // Sent as a broadcast on every launch, because initData calls this each time the splash
        // starts.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        //快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
        shortcut.putExtra("duplicate", false); // 不允许重复创建
        Intent shortcutIntent = new Intent();
        shortcutIntent.setAction("aaa.bbb.fuxingmen"); // 用intent-filter方式
        shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        //快捷方式的图标
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        sendBroadcast(shortcut);
    }


    /**
     * 打开下载地址
     */
    private void openUpdateUrl() {
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Started for a result so that onActivityResult can continue the normal flow when the user
        // comes back.
        startActivityForResult(intent, 3);
    }

    private int startCountdown() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left with back during the countdown: nothing more is shown or opened.
                if (isFinishing()) {
                    return;
                }
                countdown--;
                countText.setText(countdown + "");
                if (countdown == 0) {
                    if (hasUpdate) {
                        showUpdateDialog();
                    } else {
                        goToHomeOrLogin();
                    }
                } else {
                    // Each tick schedules at most one next tick, so only one chain of one-second
                    // ticks runs at a time.
                    startCountdown();
                }
            }
        }, 1000);
        // Returns the value at scheduling time, before this tick has lowered it.
        return countdown;
    }

    private void goToHomeOrLogin() {
        // Both the saved username and the saved password must be non-empty to open the home
        // screen. Either way finish() removes the splash from the back stack.
        String savedName = ConfigStore.getString(SplashActivity.this, "username", "");
        String password = ConfigStore.getString(SplashActivity.this, "userpsw", "");
        if (TextUtils.isEmpty(savedName) || TextUtils.isEmpty(password)) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    }


    @Override
    protected void initData() {
        SignatureUtils.checkSignature(this);
        SecurityGuard.startGuard(this);
        createShortcut();
        startCountdown();//开始倒计时
        checkUpdate();//检测更新
    }

    @Override
    protected void initView() {
        // Must be found here, because the first tick uses it one second after initData starts the
        // countdown.
        countText = (TextView) findViewById(R.id.tv_splash);
    }
}
