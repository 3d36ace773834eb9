/*
 * Shows the login screen, asks for any storage and camera permissions not yet granted, and on a
 * button tap validates the input, checks connectivity and posts the credentials as form fields.
 * bindListeners relies on the view fields that initView assigns. A reply judged successful is
 * parsed with Gson, its user record is written key by key through ConfigStore, and control passes
 * to HomeActivity. Any other reply shows the server's message and blanks the stored password. The
 * loading dialog created in the click handler is dismissed in each response branch.
 */
package com.quanelin.hxx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.activity.ForgetPwdActivity;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.CohortBean;
import com.quanelin.hxx.beans.LoginMessage;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ToastUtil;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginButton;
    private ImageView registerView;
    private LinearLayout forgetPasswordLayout;
    private SpotsDialog loadingDialog;
    /**
     * Each entry that is not yet granted goes into a single system request with code 1, which is
     * the code onRequestPermissionsResult matches.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Collects the ungranted entries of PERMISSIONS and becomes the array passed to the system
     * request; nothing here clears it between calls.
     */
    private List<String> missingPermissions = new ArrayList<String>();


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one used in requestPermissions, and other codes go to the superclass.
        // grantResults lines up index by index with permissions, so each toast reports one
        // permission and whether it was granted.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "权限开启" + permissions[i], Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "权限禁止" + permissions[i], Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent records matching resume and pause
        // events for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        // The translucent status bar lets the inflated layout draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View view = View.inflate(context, R.layout.hxx_login_activity, null);

        return view;
    }

    @Override
    protected void initData() {
        // The permission request runs during data setup, and the login flow never waits for or
        // checks its result.
        requestPermissions(this);
    }

    @Override
    protected void initView() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.bt_login);
        registerView = (ImageView) findViewById(R.id.btn_register);
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.lin_forget_pwd);

    }

    private void requestPermissions(Activity activity) {
        //登录的时候需要哪些权限，那么就在PERMISSIONS数组中写好，会自动帮你申请
        for (String permission : PERMISSIONS) {
            // Example: if CAMERA is granted but storage is not, only WRITE_EXTERNAL_STORAGE is
            // collected, and the later request shows a single prompt.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                //当前Activity没有这个权限时，将其加入不可用的列表
                missingPermissions.add(permission);
            }
        }


        //如果发现还不可用，那么就去再一次请求这个权限
        if (missingPermissions.size() != 0) {
            // A presized array gives a String[] holding exactly the missing entries.
            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        }
    }


    @Override
    protected void bindListeners() {
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        forgetPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, ForgetPwdActivity.class);
                startActivity(intent);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {//设置点击事件
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, before validation and whether or not it
                // then passes.
                hideKeyboard(LoginActivity.this);
                // Both values are trimmed, so a field holding only spaces counts as empty and
                // triggers the toast below.
                String username = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, "用户名密码不能为空", Toast.LENGTH_SHORT).show(); //输入框为空时提示
                } else {
                    //只在有可用网络时才做登陆链接保证
                    if (NetworkUtil.getNetworkType(LoginActivity.this) == 0) {
                        Toast.makeText(LoginActivity.this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new dialog is made for each attempt and kept in the field so that the
                        // response callbacks in login can dismiss it.
                        loadingDialog = new SpotsDialog(LoginActivity.this, R.style.splash_dialog);
                        loadingDialog.show();
                        // The cid argument is always this literal here, and login forwards it
                        // unchanged into getParams.
                        String cid = "123";
                        login(username, password, cid);
                    }
                }
            }
        });
    }

    /*
     *
     * 用户登录,POST提交方式
     *
     *
     * */

    public void login(final String username, final String password, final String cid) {

        final String tag = "loginPost";

        // Volley sends this POST with its body built from getParams and delivers both callbacks on
        // the main thread. That is why they can touch the dialog and start activities directly.
        Request<String> request = new StringRequest(Request.Method.POST, "https://learning.example/api/user/login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("登录:Post", "请求成功");
                Gson gson = new Gson();
                LoginMessage message = gson.fromJson(response, LoginMessage.class);
                // Success needs the flag and also a message equal to this literal, so a true flag
                // with any other message takes the failure branch.
                if (message.isSuccess() && TextUtils.equals("成功", message.getMessage())) {
                    //如果登录成功，则保存用户名，密码，token等等
                    ConfigStore.putInt2(LoginActivity.this, "userid", message.getDataan().getId());
                    ConfigStore.putString2(LoginActivity.this, "true_name", message.getDataan().getTrue_name());
                    ConfigStore.putString2(LoginActivity.this, "name", message.getDataan().getName());
                    ConfigStore.putString2(LoginActivity.this, "mobile", message.getDataan().getMobile());
                    ConfigStore.putString2(LoginActivity.this, "cohort_id", message.getDataan().getCohort_id());
                    //返回班级不为空且班级的长度大于0保存班级名字
                    if (message.getDataan().getCohort() != null && message.getDataan().getCohort().size() > 0) {
                        ConfigStore.putString2(LoginActivity.this, "cohort_name", ((CohortBean) message.getDataan().getCohort().get(0)).getCohort_name());
                    }
                    ConfigStore.putString2(LoginActivity.this, "icon_path", message.getDataan().getIcon_path());
                    ConfigStore.putString2(LoginActivity.this, "token", message.getDataan().getToken());
                    ConfigStore.putString2(LoginActivity.this, "email", message.getDataan().getEmail());
                    ConfigStore.putString2(LoginActivity.this, "sex", message.getDataan().getSex());
                    ConfigStore.putString2(LoginActivity.this, "icon_dir", message.getDataan().getDir());
                    // The saved username and password are the trimmed input values, not values
                    // taken from the reply.
                    ConfigStore.putString2(LoginActivity.this, "username", username);
                    ConfigStore.putString2(LoginActivity.this, "userpsw", password);
                    ConfigStore.putInt2(LoginActivity.this, "city_id", message.getDataan().getCity_id());
                    ConfigStore.putInt2(LoginActivity.this, "province_id", message.getDataan().getProvince_id());
                    ConfigStore.putString2(LoginActivity.this, "file_path", message.getDataan().getFile_path());
                    ConfigStore.putString2(LoginActivity.this, "college_name", message.getDataan().getCollege_name());
                    ConfigStore.putString2(LoginActivity.this, "school_name", message.getDataan().getSchool_name());
                    ConfigStore.putString2(LoginActivity.this, "rolename", message.getDataan().getRolename());
                    ConfigStore.putString2(LoginActivity.this, "wechat", message.getDataan().getWechat());
                    ConfigStore.putString2(LoginActivity.this, "user_descripton", message.getDataan().getUser_descripton());
                    // The dialog is dismissed before finish so it is not left attached to a
                    // closing window.
                    loadingDialog.dismiss();
                    final Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // finish removes the login screen, so Back from HomeActivity does not return
                    // here.
                    finish();
                } else {
                    //否则显示服务端返回提示
                    loadingDialog.dismiss();
                    ToastUtil.show(LoginActivity.this, message.getMessage());
                    // Only the stored password is blanked on a rejected login, and the other keys
                    // from an earlier success stay in place.
                    ConfigStore.putString2(LoginActivity.this, "userpsw", "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("登录:Post", "请求失败");
                // On a network or HTTP error the dialog closes and a log line is written, but the
                // user is shown no message.
                loadingDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // post请求的参数
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_name", username);
                map.put("password", password);
                map.put("cid", cid);
                map.put("platform", "Android");
                Log.i("LoginActivity", "getParams: dev---------user_name:" + username + ";" + "cid:" + cid);
                return map;
            }
        };

        //设置请求的tag(可以根据tag取消该请求）
        request.setTag(tag);

        //将请求加入队列中
        App.getRequestQueue().add(request);


        Log.i("LoginActivity", "loginPost: dev----------request:" + request.getUrl());

    }


    /**
     * 隐藏输入法
     */
    public void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any exception from the input method manager is printed and swallowed, so a keyboard
            // failure does not stop the login handler.
            try {
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
