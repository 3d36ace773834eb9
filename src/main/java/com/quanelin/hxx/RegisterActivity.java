/*
 * Registers a new account by phone number in two server steps: a verification-code request, then a
 * registration request that carries the typed code and the id the server returned for it. onClick
 * routes the back, send-code and register taps. requestVerifyCode stores verificationId and starts
 * a once-a-second countdown on the send-code button, and register later sends that id with the
 * form values. FormTextWatcher only recolours the register button as fields fill, while checkInput
 * does the blocking checks before register runs. initView must run before bindListeners, because
 * the listeners are attached to the views it finds.
 */
package com.quanelin.hxx;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.VerrifyInfo;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import dmax.dialog.SpotsDialog;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private Button getCodeButton;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView registerButton;
    private EditText confirmEdit;
    private SpotsDialog progressDialog;
    /**
     * Seconds left on the send-code button. It is reset to 60 on each successful code request and
     * lowered by startCountdown until it reaches 0.
     */
    private int countdown = 60;
    private ImageView backButton;

    /**
     * Id from the last successful code request. It stays null until one succeeds, and register
     * sends it as it is.
     */
    private String verificationId;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_register, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_login_back:
                //返回
                finish();
                break;
            case R.id.id_btn_send_code:
                //验证码
                if (NetworkUtil.getNetworkType(this)==0){
                    Toast.makeText(this,"请检查当前网络连接",Toast.LENGTH_SHORT).show();
                    break;
                }else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())||phoneEdit.getText().toString().trim().length()!=11){
                    Toast.makeText(this,"号码错误",Toast.LENGTH_SHORT).show();
                    break;
                }else {
                    // 获取验证码
                    requestVerifyCode();
                }
                break;
            case R.id.id_btn_register:
                //注册
                hideKeyboard();
                checkInput();
                break;
        }
    }

    @Override
    protected void initView() {
        phoneEdit = (EditText) findViewById(R.id.id_edit_phone);
        getCodeButton = (Button)findViewById(R.id.id_btn_send_code);
        codeEdit = (EditText) findViewById(R.id.id_edit_phone_code);
        passwordEdit = (EditText) findViewById(R.id.id_edit_password);
        confirmEdit = (EditText)findViewById(R.id.id_edit_confirm_password);
        registerButton = (TextView)findViewById(R.id.id_btn_register);
        backButton = (ImageView)findViewById(R.id.id_login_back);
        // Created once and reused by every code request; register builds its own dialog for each
        // call instead.
        progressDialog = new SpotsDialog(this, R.style.AlertDialog_AppCompat_Light);
    }

    @Override
    protected void bindListeners() {
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // One watcher instance can serve all four fields because it re-reads every field on each
        // change rather than using the edited text.
        FormTextWatcher watcher = new FormTextWatcher();
        phoneEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        confirmEdit.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计管理
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计管理
        MobclickAgent.onResume(this);
    }

    class FormTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // All four fields must be non-empty after trimming for the active background. Only the
            // look changes; the button stays clickable either way, and checkInput repeats the
            // check on tap.
            if(!TextUtils.isEmpty(phoneEdit.getText().toString().trim())&&!TextUtils.isEmpty(codeEdit.getText().toString().trim())&&
                    !TextUtils.isEmpty(passwordEdit.getText().toString().trim())&&
                    !TextUtils.isEmpty(confirmEdit.getText().toString().trim())){
                registerButton.setBackground(getResources().getDrawable(R.drawable.shape_rect_bg_orange));
            }else {
                registerButton.setBackground(getResources().getDrawable(R.drawable.shape_rect_bg_orange_disabled));
            }
        }


    }

    private void hideKeyboard(){
        phoneEdit.clearFocus();
        codeEdit.clearFocus();
        passwordEdit.clearFocus();
        confirmEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active. The phone field's window
        // token serves for all four fields since they sit in this activity's window.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void startCountdown(){
        // Each tick re-posts itself after 1000 ms, so starting from 60 the button shows 59 after
        // one second and its label and clickability come back after 60 seconds. A new Handler is
        // made for each tick.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown == 0){
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setClickable(true);
                }else {
                    getCodeButton.setText(countdown+"");
                    startCountdown();
                }

            }
        },1000);
    }

    /**
     * 检测是否填写完整，两次密码是否相同；验证码由服务器在注册时核对
     */
    private void checkInput(){

        // These checks use untrimmed text, so a field of only spaces counts as filled here
        // although the watcher treats it as empty.
        if(TextUtils.isEmpty(phoneEdit.getText().toString())
                ||TextUtils.isEmpty(codeEdit.getText().toString())
                ||TextUtils.isEmpty(passwordEdit.getText().toString())
                ||TextUtils.isEmpty(confirmEdit.getText().toString())){
            Toast.makeText(this, "请检查是否全部填写",Toast.LENGTH_SHORT).show();
        }else if(!TextUtils.equals(confirmEdit.getText().toString(),passwordEdit.getText().toString())){
            Toast.makeText(this, "两次密码不相同",Toast.LENGTH_SHORT).show();
        }else {
            //注册
            register();
        }
    }


    private void requestVerifyCode(){
        progressDialog.show();
        RequestParams params = new RequestParams("https://learning.example/api/user/verification");
        params.addParameter("mobile",phoneEdit.getText().toString().trim());

        NetUtils.post2(params, null,new StringCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("RegisterActivity", "onSuccess: dev-------------registerResult");
                // The response is parsed straight into VerrifyInfo, and isSuccess decides between
                // storing the id and showing the server's message.
                VerrifyInfo verrifyInfo=new Gson().fromJson(s,VerrifyInfo.class);

                if (verrifyInfo.isSuccess()){
                    verificationId = verrifyInfo.getDataan().getVerification_id();
                    // The countdown is reset before starting so each successful request begins
                    // again at 60. The button stays unclickable until the count reaches 0.
                    countdown = 60;
                    startCountdown();
                    getCodeButton.setClickable(false);
                }else {
                    ToastUtil.show(RegisterActivity.this,verrifyInfo.getMessage());
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
                progressDialog.dismiss();
            }
        });


    }
    public void register(){

        // A separate dialog for each call, dismissed only through this request's callback.
        final SpotsDialog dialog = new SpotsDialog(this);
        dialog.show();
        RequestParams params = new RequestParams("https://learning.example/api/user/register");
        params.addParameter("mobile", phoneEdit.getText().toString().trim());
        // The password is sent trimmed, while checkInput compared the untrimmed values; two
        // entries of " abc" match there and are sent as "abc".
        params.addParameter("password", passwordEdit.getText().toString().trim());
        // The phone number goes as both mobile and user_name, and the typed code goes under
        // btnsendcode beside the stored verification id.
        params.addParameter("user_name", phoneEdit.getText().toString().trim());
        params.addParameter("btnsendcode", codeEdit.getText().toString().trim());
        params.addParameter("verification_id", verificationId);

        NetUtils.post2(params, null,new StringCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // getBoolean and getString throw JSONException when success or message is
                    // missing, and that lands in the catch with the parse-failure toast.
                    boolean success=jsonObject.getBoolean("success");
                    String message=jsonObject.getString("message");
                    if (success){
                        Toast.makeText(RegisterActivity.this, "注册成功",Toast.LENGTH_SHORT).show();
                        // On success the activity closes; a failure keeps the form open and shows
                        // the server's message.
                        finish();
                    }else{
                        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RegisterActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("RegisterActivity", "onSuccess: dev---------------json解析失败："+ e.toString());
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
                dialog.dismiss();
            }
        });



    }
}
