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
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.params.ReplyParams;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.ui.lexuequandetail.beans.LexueReplyItemBean;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Reply form for two kinds of item, both read from the "mapper" extra. With "isHappy" it posts
 * through NetUtils using a LexueReplyItemBean; otherwise it posts a debate reply through Volley
 * using a ReplyMapper. On success it returns result code 2.
 */
public class ReplyActivity extends AppCompatActivity implements View.OnClickListener {
    LexueReplyItemBean replyItem;
    private EditText contentInput;
    private TextView submitButton;
    private boolean isHappy;
    private boolean isDiscuss;
    private ReplyMapper replyMapper;

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.et_reply);
        submitButton = (TextView) findViewById(R.id.tv_reply);
    }

    private void postHappyReply() {
        RequestParams params = new RequestParams("https://study.example/api/happystudy/happystudyreplyadd");
        params.addParameter("user_id", UserIdHelper.getUserId(this));
        params.addParameter("replyd_user_id", replyItem.getUser_id());
        params.addParameter("replyd_user_name", replyItem.getTrue_name());
        params.addParameter("happystudy_id", replyItem.getHappystudy_id());
        params.addParameter("content", contentInput.getText().toString().trim());
        // getReplyd_user_id() must not be null here. The reply id is sent only when it is
        // non-empty.
        if (!replyItem.getReplyd_user_id().isEmpty()) {
            params.addParameter("happystudy_reply_id", replyItem.getReplyd_user_id());
        }
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Re-enables the button on any response, so the user can retry after a failure
                // toast.
                setSubmitting(true);
                BaseResponse body = new Gson().fromJson(response, BaseResponse.class);
                if (body.isSuccess()) {
                    // Code 15 is posted on the default EventBus for its subscribers.
                    de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(15));
                    ToastUtil.show(ReplyActivity.this, "回复成功");
                    // Result 2 is the code ReplyListActivity checks before reloading.
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.show(ReplyActivity.this, "回复失败");
                }
            }

            @Override
            public void onError() {
                setSubmitting(true);
            }
        });
    }

    private void postDebateReply() {
        // Repeats the empty check already made in onClick before submitting.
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
                // Unlike the happy path, success here needs both the exact message and isSuccess.
                if ("成功".equals(baseResponse.getMessage()) && baseResponse.isSuccess()) {
                    de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(15));
                    ToastUtil.show(ReplyActivity.this, "回复成功");
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.show(ReplyActivity.this, "回复失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setSubmitting(true);
                ToastUtil.show(ReplyActivity.this, "回复失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return ReplyParams.debateReplyParams(UserIdHelper.getUserId(ReplyActivity.this), replyMapper.getDebate_id() + "", replyMapper.getDebate_replay_id() + "",
                        replyMapper.getCreate_id() + "", contentInput.getText().toString().trim(), isDiscuss);
            }
        };
        // The tag lets the queue cancel these requests as a group.
        mRequest.setTag("replyPost");
        App.getRequestQueue().add(mRequest);
        Log.i("ReplyActivity", "postHappyReplyNetWork: dev-------视频回复：" + mRequest.getUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        initViews();
        initData();
        onDataReady();
        bindListeners();
    }

    private void onDataReady() {
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard when leaving, using the submit button's window token.
            imm.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
        }
    }

    /**
     * Only one of replyItem and replyMapper is set, matching isHappy; the other stays null. Must
     * run after initViews, since contentInput is used for the hint.
     */
    private void initData() {
        isHappy = getIntent().getBooleanExtra("isHappy", false);
        if (isHappy) {
            replyItem = (LexueReplyItemBean) getIntent().getSerializableExtra("mapper");
            contentInput.setHint("回复:" + replyItem.getTrue_name());
        } else {
            isDiscuss = getIntent().getBooleanExtra("isDiscuss", false);
            replyMapper = (ReplyMapper) getIntent().getSerializableExtra("mapper");
        }
    }

    /**
     * true shows the idle label and enables the button. false disables it while a request is in
     * flight, so a second tap cannot submit twice.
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
                if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入内容");
                    return;
                }
                // Disabled before either branch, so every path that finishes a request has to
                // re-enable it.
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
