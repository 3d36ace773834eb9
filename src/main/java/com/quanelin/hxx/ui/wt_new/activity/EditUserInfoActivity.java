/*
 * Edits one profile field chosen by the integer "operate" extra: 1 email, 2 password, 3 WeChat, 4
 * description. initTitleAndHint reads that value once, sets the title, and either prefills the box
 * from the "content" extra or shows a hint; for a password it masks the box and reveals a second
 * box. On confirm, submitChange validates the input and picks an endpoint and parameters for the
 * same type. It then posts through NetUtils.post2. On a success reply it mirrors the accepted
 * value into ConfigStore, returns result code 6 and closes.
 */
package com.quanelin.hxx.ui.wt_new.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanelin.hxx.R;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.params.UserProfileParams;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.EmailValidator;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.DiscussResponse;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class EditUserInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView titleText;
    private EditText inputEdit, newPasswordEdit;
    private LinearLayout oldPasswordLayout;

    private String initialContent;
    /**
     * Holds -1 when the "operate" extra is missing; that value matches no case, so no title is set
     * and every switch below falls through.
     */
    private int operateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit2);
        initViews();
        initTitleAndHint();
        initListeners();
        initExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Any view attached to the window yields the same token, so the title view is enough
            // to close the keyboard.
            inputMethodManager.hideSoftInputFromWindow(titleText.getWindowToken(), 0);
        }
    }

    private void initTitleAndHint() {
        // Both extras are read once here, and the type stays fixed for the life of the screen.
        operateType = getIntent().getIntExtra("operate", -1);
        initialContent = getIntent().getStringExtra("content");
        switch (operateType) {
            case 1: { // 邮箱
                titleText.setText("邮箱");
                if (TextUtils.isEmpty(initialContent)) inputEdit.setHint("请输入新的邮箱");
                else inputEdit.setText(initialContent);
                break;
            }
            case 4: { // 介绍
                titleText.setText("介绍");
                if (TextUtils.isEmpty(initialContent)) {
                    inputEdit.setHint("请输入新的介绍");
                } else {
                    inputEdit.setText(initialContent);
                }
                break;
            }
            // For a password, the main box holds the old password and is masked, and the new
            // password goes in the second box made visible here. The content extra is never used
            // to prefill this case.
            case 2: { // 密码
                titleText.setText("旧密码");
                oldPasswordLayout.setVisibility(View.VISIBLE);
                inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                inputEdit.setHint("请输入旧密码");
                break;
            }
            case 3: { // 微信
                titleText.setText("微信");
                if (TextUtils.isEmpty(initialContent)) inputEdit.setHint("请输入新的微信");
                else inputEdit.setText(initialContent);
                break;
            }
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_tv);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        oldPasswordLayout = (LinearLayout) findViewById(R.id.new_password_layout);
    }

    private void initListeners() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.edit_confirm_btn).setOnClickListener(this);
    }

    private void initExtras() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.edit_confirm_btn:
                submitChange(operateType);
                break;
            default:
                break;
        }
    }


    private void submitChange(final int type) {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected by the
        // next check.
        final String input = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showToast(this, "请输入信息");
            return;
        }
        // Only the email type goes through EmailValidator; the WeChat id and the description are
        // accepted as long as they are not empty.
        if (type == 1 && !EmailValidator.isValid(input)) {
            ToastUtil.showToast(this, "请输入正确的邮箱");
            return;
        }
        // Stays empty for every type except 2, so savedPassword only carries a real value for a
        // password change.
        String newPassword = "";
        if (type == 2) {
            newPassword = newPasswordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showToast(this, "请输入旧密码");
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                ToastUtil.showToast(this, "请输入新密码");
                return;
            }
        }
        // 修改成功后保存的新密码
        final String savedPassword = newPassword;
        RequestParams requestParams = null;
        // Starts as an empty map, so the copy loop adds nothing for types 1 and 2, which put their
        // fields straight into requestParams.
        Map<String, String> profileParams = new HashMap<>();
        switch (type) {
            case 4:
                requestParams = new RequestParams("https://app-server.example/api/user/description_modify");
                profileParams = UserProfileParams.descriptionParams(UserIdHelper.getUserId(this), input);
                break;
            case 1:
                requestParams = new RequestParams("https://app-server.example/api/user/email_modify");
                requestParams.addParameter("user_id", UserIdHelper.getUserId(this));
                requestParams.addParameter("email", input);
                break;
            case 3:
                requestParams = new RequestParams("https://app-server.example/api/user/wechat_modify");
                profileParams = UserProfileParams.wechatParams(UserIdHelper.getUserId(this), input);
                break;
            case 2:
                requestParams = new RequestParams("https://app-server.example/api/user/password_modify");
                requestParams.addParameter("user_id", UserIdHelper.getUserId(this));
                requestParams.addParameter("old_password", input);
                requestParams.addParameter("password", newPassword);
                break;
        }
        // For types 3 and 4, this copies the map from UserProfileParams into the xUtils request
        // parameters.
        for (Map.Entry<String, String> entry : profileParams.entrySet()) {
            requestParams.addParameter(entry.getKey(), entry.getValue());
        }
        // The callback uses the values captured above rather than reading the boxes again, so text
        // typed after the tap does not change what gets stored.
        NetUtils.post2(requestParams, null, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A body that is not valid JSON throws JsonSyntaxException, which the catch
                    // below handles; the screen then stays open.
                    DiscussResponse discussResponse = new Gson().fromJson(result, DiscussResponse.class);
                    if (discussResponse.isSuccess()) {
                        ToastUtil.showToast(EditUserInfoActivity.this, "修改成功");
                        // Stores the accepted value in ConfigStore under a key chosen per type;
                        // for a password the new password is stored, not the old one typed in the
                        // main box.
                        switch (type) {
                            case 4:
                                ConfigStore.putString2(EditUserInfoActivity.this, "user_descripton", input);
                                break;
                            case 1:
                                ConfigStore.putString2(EditUserInfoActivity.this, "email", input);
                                break;
                            case 3:
                                ConfigStore.putString2(EditUserInfoActivity.this, "wechat", input);
                                break;
                            case 2:
                                ConfigStore.putString2(EditUserInfoActivity.this, "userpsw", savedPassword);
                                break;
                        }
                        // Code 6 tells the calling screen that a change went through.
                        setResult(6);
                        finish();
                    } else {
                        // On failure the server's own message is shown unchanged.
                        ToastUtil.showToast(EditUserInfoActivity.this, discussResponse.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(EditUserInfoActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("修改个人资料", "onSuccess: dev-------------json解析失败：" + e.toString());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
