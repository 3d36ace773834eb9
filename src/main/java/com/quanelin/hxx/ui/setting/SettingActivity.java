/*
 * Runs the settings screen. onCreate binds the views, rescales them, then fills in the installed
 * version name and the stored user name and attaches click handling, in that order because
 * adjustSizes and setupViews read fields that bindViews sets. onClick switches on the clicked
 * view's id: back finishes, update runs a network version check that may open a download link,
 * person opens PersonActivity, and logout clears local session state, asks for push unregistration
 * and returns to LoginActivity. onResume and onPause report to MobclickAgent.
 */
package com.quanelin.hxx.ui.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.LoginActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.ui.mine.PersonActivity;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout titleBar, backButton;
    private ImageView arrowIcon;
    private TextView titleText, accountLabel, versionText, nicknameLabel, userNameText, phoneLabel,
            emailLabel, schoolLabel, appTitle;
    private LinearLayout updateLayout, feedbackLayout, personLayout, aboutLayout, logoutLayout;

    /**
     * Must run after setContentView. adjustSizes and setupViews read every field filled here and
     * would hit null without it.
     */
    private void bindViews() {
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        backButton = (RelativeLayout) findViewById(R.id.back_button);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        titleText = (TextView) findViewById(R.id.title_text);
        updateLayout = (LinearLayout) findViewById(R.id.update_layout);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
        personLayout = (LinearLayout) findViewById(R.id.person_layout);
        aboutLayout = (LinearLayout) findViewById(R.id.about_layout);
        logoutLayout = (LinearLayout) findViewById(R.id.logout_layout);
        accountLabel = (TextView) findViewById(R.id.account_label);
        versionText = (TextView) findViewById(R.id.version_text);
        nicknameLabel = (TextView) findViewById(R.id.nickname_label);
        userNameText = (TextView) findViewById(R.id.user_name_text);
        phoneLabel = (TextView) findViewById(R.id.phone_label);
        emailLabel = (TextView) findViewById(R.id.email_label);
        schoolLabel = (TextView) findViewById(R.id.school_label);
        appTitle = (TextView) findViewById(R.id.app_title);
        ImageView avatar = (ImageView) findViewById(R.id.avatar);
    }

    /**
     * The dialog is shown before the request and closed in both onSuccess and onError; onStart
     * does nothing. The reply is read as {"info": {"versionname", "versioncode", "url"}}.
     */
    private void checkUpdate() {
    	// The dialog blocks the screen while the update request is in flight.
    	final SpotsDialog dialog = new SpotsDialog(this, R.style.customDialog);
        dialog.show();
        RequestParams params = new RequestParams("https://app.example/androidupdate.json");
        NetUtils.get2(params, null, new StringCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                try {
                    // A missing key or wrong type throws JSONException, which is caught below and
                    // only logged. No toast appears in that case, although the dialog is already
                    // closed.
                    JSONObject json_class = new JSONObject(result);
                    JSONObject update_info = json_class.getJSONObject("info");
                    String version = update_info.getString("versionname");
                    // The installed package's versionCode is the value compared against the
                    // server's versioncode.
                    PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // Only a versioncode greater than the installed one opens the link; an equal
                    // or older one shows the up-to-date toast.
                    if (update_info.getInt("versioncode") > packInfo.versionCode) {
                        // ACTION_VIEW on the returned URL leaves the choice of which app opens it
                        // to the system.
                        Uri uri = Uri.parse(update_info.getString("url"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        SettingActivity.this.startActivity(intent);
                    } else {
                        Toast.makeText(SettingActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("Setting", "onSuccess: abc---------json解析失败：" + e.toString());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Log.i("Setting", "onSuccess: abc-----------获取版本号失败:" + e.toString());
                }
            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Needs bindViews to have run. The user name falls back to "" when none is stored.
     */
    private void setupViews() {
        String versionName = getVersionName();
        versionText.setText(versionName);
        userNameText.setText(ConfigStore.getString(this, "username", ""));
        updateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        // Every listener is this activity, so onClick must tell the views apart by id.
        backButton.setOnClickListener(this);
    }

    private void adjustSizes() {
        // The title bar height comes from the R.integer.title_bar_default_height design value
        // scaled to the screen. The back button gets the same value for both sides, making it a
        // square as tall as the bar.
        LinearLayout.LayoutParams titleBar_params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        titleBar_params.height = ScreenUtils.scaleToScreen(getResources().getInteger(R.integer.title_bar_default_height));
        RelativeLayout.LayoutParams backButton_params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        backButton_params.height = ScreenUtils.scaleToScreen(getResources().getInteger(R.integer.title_bar_default_height));
        backButton_params.width = ScreenUtils.scaleToScreen(getResources().getInteger(R.integer.title_bar_default_height));
        RelativeLayout.LayoutParams arrowIcon_params = (RelativeLayout.LayoutParams) arrowIcon.getLayoutParams();
        // The arrow's 29 by 48 design size is scaled the same way as everything else, keeping its
        // proportions on any screen.
        arrowIcon_params.width = ScreenUtils.scaleToScreen(29);
        arrowIcon_params.height = ScreenUtils.scaleToScreen(48);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
        accountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(37));
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(37));
        nicknameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(37));
        userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(37));
        phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(37));
        emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(37));
        schoolLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(37));
        appTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(43));
    }

    /**
     * 获取当前应用程序的版本号
     */
    public String getVersionName() {
        // Starting from "" means any failure below still returns an empty string instead of null.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            int versioncode = pi.versionCode;
            // A null or empty versionName is normalised to "", so callers can set it as text
            // directly.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            // Any exception, including a missing package, is logged and the method returns the
            // current value of versionName.
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        // A clicked view whose id has no case here does nothing.
        switch (id) {
            case R.id.back_button:
                finish();
                break;
            case R.id.update_layout:
                checkUpdate();
                break;
            case R.id.person_layout:
                intent = new Intent(SettingActivity.this, PersonActivity.class);
                startActivity(intent);
                break;
            case R.id.logout_layout:
                // Logout clears the App.initialized flag, deletes every stored StudentMess row and
                // asks for push unregistration. It then opens LoginActivity and finishes without
                // waiting for the unregistration result.
                App.initialized = false;
                App.getInstance().getDaoSession().getStudentMessDao().deleteAll();
                XGPushManager.unregisterPush(this, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.d("XG","反注册成功" + flag);
                        // Only a successful unregistration clears the stored XG_TOKEN. On failure
                        // the code just logs, so the old token stays stored.
                        ConfigStore.putString2(SettingActivity.this,"XG_TOKEN","");
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.d("XG","反注册失败"
                                + "，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before bindViews, since findViewById looks views up in the
        // content layout set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindViews();
        adjustSizes();
        setupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so each visible period of this screen is reported as
        // a start and an end.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
