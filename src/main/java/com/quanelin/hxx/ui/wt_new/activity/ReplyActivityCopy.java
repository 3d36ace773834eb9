/*
 * Reply screen with the same two modes as ReplyActivity, chosen by the "isHappy" extra, but both
 * modes send a Volley StringRequest through App's request queue. In that mode the "mapper" extra
 * is a LexueReplyItemBean passed to ReplyParams.happyStudyReplyParams. Otherwise it is a
 * ClassCommentBean whose create id goes to ReplyParams.debateDescriptionParams. onClick checks for
 * non-empty text, disables the submit button and dispatches, and each response callback enables
 * the button again. A reply counts as sent only when the message equals the expected success
 * string and isSuccess() is true; then result code 2 is set and the screen finishes, and no
 * EventBus event is posted.
 */
package com.quanelin.hxx.ui.wt_new.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.ClassCommentBean;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.params.ReplyParams;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.ui.lexuequandetail.beans.LexueReplyItemBean;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.BaseResponse;

import java.util.Map;

public class ReplyActivityCopy extends AppCompatActivity implements View.OnClickListener {
    LexueReplyItemBean replyItem;
    private EditText contentInput;
    private TextView submitButton;
    private boolean isHappy;
    private boolean isDiscuss;
    /**
     * Filled only when isHappy is false; the debate path reads its create id.
     */
    private ClassCommentBean classComment;

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.et_reply);
        submitButton = (TextView) findViewById(R.id.tv_reply);
    }

    private void postHappyReply() {
        Request mRequest = new StringRequest(Request.Method.POST, "https://study.example/api/happystudy/happystudyreplyadd", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The button is restored first, so it is usable again after either outcome.
                setSubmitting(true);
                Log.e("DiscussFragment", "请求成功：" + response.toString());
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if ("成功".equals(baseResponse.getMessage()) && baseResponse.isSuccess()) {
                    ToastUtil.show(ReplyActivityCopy.this, "回复成功");
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.show(ReplyActivityCopy.this, "回复失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setSubmitting(true);
                ToastUtil.show(ReplyActivityCopy.this, "回复失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The replied-user id is always handed to the params builder here, with no empty
                // check in this class, unlike ReplyActivity.
                return ReplyParams.happyStudyReplyParams(UserIdHelper.getUserId(ReplyActivityCopy.this), replyItem.getUser_id(), replyItem.getTrue_name(),
                        replyItem.getHappystudy_id(), replyItem.getReplyd_user_id(), contentInput.getText().toString().trim());
            }
        };
        // This tag differs from the "replyPost" tag on the debate path, so cancelling by tag
        // affects only one kind of request.
        mRequest.setTag("postHappyReplyNetWork");
        App.getRequestQueue().add(mRequest);
        Log.i("ReplyActivity", "postHappyReplyNetWork: dev-------回复：" + mRequest.getUrl());
    }

    private void postDebateReply() {
        // Repeats the empty-text check from onClick, so a direct call still refuses blank content.
        if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
            ToastUtil.show(this, "请输入内容");
            return;
        }
        Request mRequest = new StringRequest(Request.Method.POST, "https://study.example/api/debate/addreplay", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                setSubmitting(true);
                Log.e("DiscussFragment", "请求成功：" + response.toString());
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if ("成功".equals(baseResponse.getMessage()) && baseResponse.isSuccess()) {
                    ToastUtil.show(ReplyActivityCopy.this, "回复成功");
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.show(ReplyActivityCopy.this, "回复失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setSubmitting(true);
                ToastUtil.show(ReplyActivityCopy.this, "回复失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built when Volley sends the request, so it uses the trimmed text at that moment.
                // isDiscuss defaults to false when the extra is absent.
                return ReplyParams.debateDescriptionParams(UserIdHelper.getUserId(ReplyActivityCopy.this), classComment.getCreate_id() + "", contentInput.getText().toString().trim(),
                        isDiscuss);
            }
        };
        mRequest.setTag("replyPost");
        App.getRequestQueue().add(mRequest);
        Log.i("ReplyActivity", "postHappyReplyNetWork: dev-------视频回复：" + mRequest.getUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initData, which sets the hint on contentInput in happy mode.
        setContentView(R.layout.activity_reply);
        initViews();
        initData();
        onDataReady();
        bindListeners();
    }

    private void onDataReady() {
    }

    private void bindListeners() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard on leaving the screen; getSystemService may return null, hence
        // the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
        }
    }

    private void initData() {
        isHappy = getIntent().getBooleanExtra("isHappy", false);
        // The "mapper" extra holds a different type in each mode, so an extra of the wrong type
        // fails the cast here.
        if (isHappy) {
            replyItem = (LexueReplyItemBean) getIntent().getSerializableExtra("mapper");
            contentInput.setHint("回复:" + replyItem.getTrue_name());
        } else {
            isDiscuss = getIntent().getBooleanExtra("isDiscuss", false);
            classComment = (ClassCommentBean) getIntent().getSerializableExtra("mapper");
        }
    }

    /**
     * false switches to the in-progress label and disables the button until a response callback
     * passes true.
     */
    private void setSubmitting(boolean state) {
        if (state) {
            submitButton.setText("确认");
        } else {
            submitButton.setText("提交中");
        }
        submitButton.setEnabled(state);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_reply:
                // Text is trimmed first, so input made only of spaces is treated as empty.
                if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入内容");
                    return;
                }
                setSubmitting(false);
                if (isHappy) {
                    postHappyReply();
                } else {
                    postDebateReply();
                }
                break;
        }
    }
}
