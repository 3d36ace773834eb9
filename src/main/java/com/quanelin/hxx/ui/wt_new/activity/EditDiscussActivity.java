/*
 * Lets the user rewrite the description of one debate entry and send it to the server. The entry
 * id and its current text arrive as the "id" and "content" intent extras, and the text prefills
 * the input box. The submit button queues a Volley POST whose form is built from the stored user
 * id, that id and the trimmed box text. On a success reply the screen posts an EventBus event,
 * returns result code 4 and closes; NewMyQuestionActivity waits for that code under request code 3
 * and then reloads its list.
 */
package com.quanelin.hxx.ui.wt_new.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.params.TreeParams;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.BaseResponse;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class EditDiscussActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editText;
    private String content;
    /**
     * Id of the entry being edited, taken from the "id" extra; it is null when the extra is absent
     * and is handed unchanged to the parameter builder.
     */
    private String debateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // initViews must run before loadIntentData, because loadIntentData writes into editText
        // and would find the field still null.
        initViews();
        loadIntentData();
        initListeners();
        initExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard tied to the edit box's window whenever the screen pauses, for
        // example when finish() returns to the list.
        if (inputMethodManager!=null){
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        debateId = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        editText.setText(content);
    }

    private void initViews() {
        editText = (EditText) findViewById(R.id.content_et);
    }

    private void initListeners() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    private void initExtras() {
    }

    private void submitEdit() {
        // The text is not checked before sending, so an empty box goes out as an empty string. The
        // request only joins the shared queue here, and Volley delivers the callbacks later on the
        // main thread.
        Request<String> talkPostRequest = new StringRequest(Request.Method.POST, "https://app-server.example/api/debate/editdebate", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                // Success needs both the success flag and the exact message 成功; either one alone
                // leads to the failure toast.
                if ("成功".equals(baseResponse.getMessage()) && baseResponse.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(15));
                    ToastUtil.showToast(EditDiscussActivity.this, "编辑成功");
                    // Code 4 is the value NewMyQuestionActivity checks, together with request code
                    // 3, before it reloads from the top.
                    setResult(4);
                    finish();
                } else {
                    Toast.makeText(EditDiscussActivity.this, "编辑问答失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("删除讨论:net_Error", "请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, so the box is read at send time
                // rather than at tap time; trim drops leading and trailing whitespace.
                return TreeParams.debateDescriptionParams(UserIdHelper.getUserId(EditDiscussActivity.this), debateId, editText.getText().toString().trim());
            }
        };
        //设置请求tag
        talkPostRequest.setTag("editTalkPost");
        //发送请求
        App.getRequestQueue().add(talkPostRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_btn:
                submitEdit();
                break;
            default:
                break;
        }
    }
}
