/*
 * Settings screen that shows the installed version name and the stored username, and reacts to
 * taps on its rows. initView looks up the rows and labels, and setListeners fills the labels and
 * registers this fragment as the click listener for five rows. onClick handles the update, logout
 * and personal-info taps. An update check fetches a JSON description and compares its version code
 * with the installed one, then either opens the download link or shows a toast. Logout clears
 * local state and returns to the login screen.
 */
package com.quanelin.hxx.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.quanelin.hxx.LoginActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.base.BaseFragment;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.ui.mine.PersonActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 设置页面布局片段
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout logoutItem;
    private LinearLayout updateItem;
    private LinearLayout accountItem;
    private LinearLayout personItem;
    private LinearLayout aboutItem;

    private TextView versionText;
    private TextView usernameText;

    //检查更新
    private void checkUpdate() {
        // The progress dialog is dismissed in both onSuccess and onError before any parsing, so a
        // malformed reply still closes it.
        final SpotsDialog dialog = new SpotsDialog(getActivity(),R.style.CustomDialog);
        dialog.show();
        NetUtils.get2(new RequestParams("https://app.example/androidupdate.json"),null, new StringCallback() {
            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(String successString) {
                dialog.dismiss();
                try {
                        String newVersionName,url;
                        int newVersionCode;

                        // The reply is expected to hold an info object with versionname,
                        // versioncode and, when an update exists, url. A missing member throws
                        // JSONException, which is only logged.
                        JSONObject mainObject = new JSONObject(successString);
                        JSONObject info = mainObject.getJSONObject("info");
                        newVersionName = info.getString("versionname");
                        //得到本机的信息
                        int lastVersionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                        // Example: a reply versioncode of 12 against an installed 11 opens the url
                        // with ACTION_VIEW. A reply of 11 or lower against 11 shows the up-to-date
                        // toast.
                        newVersionCode =info.getInt("versioncode");
                        //服务器版本号大于本机版本号时打开下载地址
                        if (newVersionCode > lastVersionCode) {
                            // "url" is read only in the update branch, so a reply with a version
                            // code no higher than the installed one may leave it out.
                            url = info.getString("url");
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }else{
                            Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("Setting", "onSuccess: xyz---------json解析失败："+e.toString());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Log.i("Setting", "onSuccess: xyz-----------获取版本号失败:"+e.toString());
                }

            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
    });
    }

    /**
     * 设置事件监听器
     */
    private void setListeners() {
        // The version label falls back to an empty string when the package lookup fails, and the
        // username label falls back to one when no username is stored.
        String s = getVersionName();
        versionText.setText(s);
        usernameText.setText(ConfigStore.getString(activity, "username", ""));

        // The account and about rows get this listener too, but onClick has no case for their ids,
        // so tapping them does nothing.
        updateItem.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        personItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);

    }


    @Override
    protected void initView() {
        // getView() is used here, so this must run after the fragment's view has been created.
        updateItem = (LinearLayout) getView().findViewById(R.id.setting_item_update);
        accountItem = (LinearLayout) getView().findViewById(R.id.setting_item_account);
        personItem = (LinearLayout) getView().findViewById(R.id.item_person);
        aboutItem = (LinearLayout) getView().findViewById(R.id.item_about);
        logoutItem = (LinearLayout) getView().findViewById(R.id.item_logout);
        versionText = (TextView) getView().findViewById(R.id.tv_8);
        usernameText = (TextView) getView().findViewById(R.id.tv_6);

        setListeners();




    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.fragment_settings, null);
    }

    @Override
    protected void initData() {

    }
    /**
     * 获取版本号
     */
    public String getVersionName() {
        // Returns the installed versionName. It returns an empty string when that name is null or
        // empty, or when the package lookup throws, and the exception is logged.
        String version = "";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pInfo.versionName;
            if (version != null && version.length() > 0) {
                return version;
            }
            return "";
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);

        }
        return version;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //检查更新
            case R.id.setting_item_update:
                checkUpdate();
                break;
            case R.id.item_logout:
                // Logout clears the initialized flag and deletes every row of the student table
                // through the DAO.
                App.initialized = false;
                App.getInstance().getDaoSession().getStudentMessDao().deleteAll();
                // Unregistering reports back through the callback, but the login screen opens and
                // this activity finishes right after the call without waiting for it. Only a
                // successful unregister clears the saved XG_TOKEN; a failure is just logged.
                XGPushManager.unregisterPush(activity, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        Log.d("XG", "反注册成功" + i);
                        ConfigStore.putString2(activity, "XG_TOKEN", "");
                    }

                    @Override
                    public void onFail(Object o, int i, String s) {
                        Log.d("XG", "反注册失败，错误码：" + i + "," + "错误信息：" + s);
                    }
                }); startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
            case R.id.item_person:
                Intent intent= new Intent(activity, PersonActivity.class);
                startActivity(intent);
                break;



        }

    }


}
