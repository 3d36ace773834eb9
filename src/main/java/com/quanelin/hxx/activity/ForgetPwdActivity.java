/*
 * Resets a forgotten password in two network steps: requesting a verification code for a phone
 * number, then posting the code with a new password. The send-code button first checks for a
 * network connection and an 11-character trimmed number. When the code request succeeds, the
 * button is disabled and a countdown driven by a Handler re-enables it about 60 seconds later. One
 * TextWatcher, shared by all four fields, switches the submit background once every field is
 * non-empty. Submit clears focus, checks the form and sends a Volley POST; the activity closes
 * when the server reports success.
 */
package com.quanelin.hxx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.VerrifyInfo;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ToastUtil;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 本类用于处理忘记密码功能
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private Button sendCodeButton;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private TextView submitText;
    private ImageView backButton;
    /**
     * Created in bindListeners, so requestVerifyCode relies on bindListeners having run first.
     */
    private SpotsDialog progressDialog;

    /**
     * Reset to 60 on every successful code request and decreased by one each second by
     * startCountdown.
     */
    private int countdownSeconds = 60;  //倒计时 60s

    @Override
    public void onClick(View v) {
        // The send-code button, the submit text and the back image all route their clicks here,
        // because bindListeners registers this activity as their listener.
        switch (v.getId()) {
            case R.id.submitCode_text:  // 提交验证码
                // The toast appears before validation, so it shows even when validateForm rejects
                // the form.
                Toast.makeText(context, "重置密码", Toast.LENGTH_SHORT).show();

                //先清除掉所有editText的焦点
                clearFocuses();

                validateForm();
                break;
            case R.id.forget_countdown_button:  // 倒计时
                // A network type of 0 from NetworkUtil is treated here as having no connection.
                if (NetworkUtil.getNetworkType(context) == 0) {
                    Toast.makeText(context, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim()) ||
                        phoneEdit.getText().toString().trim().length() != 11) {
                    // Only the ends are trimmed, so the length counts inner characters: "
                    // 13800000000 " trims to 11 and passes, while "138 0000 0000" is 13 and fails.
                    Toast.makeText(context, "号码错误", Toast.LENGTH_SHORT).show();
                } else {
                    requestVerifyCode();
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_forget_pwd, null);
    }

    @Override
    protected void initView() {
        phoneEdit = (EditText) findViewById(R.id.forget_phone_edit);
        sendCodeButton = (Button) findViewById(R.id.forget_countdown_button);
        codeEdit = (EditText) findViewById(R.id.forget_code_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirmPassword_edit);
        submitText = (TextView) findViewById(R.id.submitCode_text);
        backButton = (ImageView) findViewById(R.id.back_img);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
        sendCodeButton.setOnClickListener(ForgetPwdActivity.this);
        submitText.setOnClickListener(ForgetPwdActivity.this);
        //弹窗
        progressDialog = new SpotsDialog(context, R.style.CustomTheme_DialogProgress);
        //返回事件
        backButton.setOnClickListener(this);

        //给四个输入框添加文本监听器,任一改变时刷新提交按钮状态
        ButtonStateWatcher watcher = new ButtonStateWatcher();
        phoneEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        confirmPasswordEdit.addTextChangedListener(watcher);
    }

    /**
     * 请求服务器，重置密码
     */
    public void resetPassword() {
        // A Volley POST whose response and error listeners run on the main thread, so the views
        // can be touched directly.
        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                "https://learn.example/api/user/password_forget",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject root = new JSONObject(response);
                            boolean success = root.getBoolean("success");
                            String message = root.getString("message");

                            // finish is called before the toast, so the server message still shows
                            // on success as well as on failure.
                            if (success) {
                                // 密码修改成功,关闭此活动
                                ForgetPwdActivity.this.finish();
                            }
                            Toast.makeText(ForgetPwdActivity.this, message, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ForgetPwdActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                            Log.e("ForgetPwdActivity", "onResponse: dev-----------json解析失败：" + e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Request failures are only logged; the user sees no message.
                        Log.e("注册测试:Commit", "请求失败");
                    }
                }) {

            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phoneEdit.getText().toString().trim());
                params.put("code", codeEdit.getText().toString().trim());
                params.put("password", passwordEdit.getText().toString().trim());
                params.put("password2", passwordEdit.getText().toString().trim());
                return params;
            }
        };

        // The tag lets the queue cancel this request by tag.
        stringRequest.setTag("registerPost");

        //请求放进volley请求队列中
        App.getRequestQueue().add(stringRequest);
    }

    //对输入框内容进行检查,切换提交按钮背景
    class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed checks mean a field holding only spaces counts as empty here, but
            // validateForm checks the untrimmed text, where such a field counts as filled.
            if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) &&
                    !TextUtils.isEmpty(codeEdit.getText().toString().trim()) &&
                    !TextUtils.isEmpty(passwordEdit.getText().toString().trim()) &&
                    !TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
                submitText.setBackground(ForgetPwdActivity.this.getResources().getDrawable(R.drawable.register_mobilbutton_login));
            } else {
                submitText.setBackground(ForgetPwdActivity.this.getResources().getDrawable(R.drawable.register_button_common));
            }
        }
    }

    /**
     * 请求服务器获取验证码
     */
    private void requestVerifyCode() {
        // The dialog is shown before the request; the callback's onStart dismisses it.
        progressDialog.show();

        RequestParams params = new RequestParams("https://learn.example/api/user/verification");
        params.addParameter("mobile", phoneEdit.getText().toString().trim());
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The whole response is mapped onto VerrifyInfo, and its success flag decides
                // whether the countdown starts.
                VerrifyInfo verrifyInfo = gson.fromJson(result, VerrifyInfo.class);

                if (verrifyInfo.isSuccess()) {
                    // The count restarts at 60 and the button is made unclickable so the code
                    // cannot be requested again until the countdown ends.
                    countdownSeconds = 60;
                    startCountdown();
                    sendCodeButton.setClickable(false);
                } else {
                    ToastUtil.show(ForgetPwdActivity.this, verrifyInfo.getMessage());
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        //使用Handle实现倒计时
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //秒数减一,到0时恢复按钮
                countdownSeconds--;
                if (countdownSeconds == 0) {
                    sendCodeButton.setText("获取验证码");
                    sendCodeButton.setClickable(true);
                } else {
                    sendCodeButton.setText(countdownSeconds + "");
                    startCountdown();   //递归调用，重复执行
                }
            }
        }, 1000);   //一秒后执行
    }

    private void clearFocuses() {
        //先清除掉所有editText的焦点
        phoneEdit.clearFocus();
        codeEdit.clearFocus();
        passwordEdit.clearFocus();
        confirmPasswordEdit.clearFocus();
    }

    //验证表单正确性
    private void validateForm() {
        //先判断是否有空
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) ||
                TextUtils.isEmpty(codeEdit.getText().toString()) ||
                TextUtils.isEmpty(passwordEdit.getText().toString()) ||
                TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
            Toast.makeText(context, "请检查是否全部填写", Toast.LENGTH_SHORT).show();
            return;
        }

        //验证是否两次输入密码相同
        if (!TextUtils.equals(confirmPasswordEdit.getText().toString(), passwordEdit.getText().toString())) {
            Toast.makeText(context, "两次密码不相同", Toast.LENGTH_SHORT).show();
            return;
        }

        //发成请求并获取响应
        this.resetPassword();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics SDK can track the time this screen spends in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Adds nothing to the BaseActivity setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
