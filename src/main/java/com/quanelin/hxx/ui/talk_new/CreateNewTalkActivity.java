/*
 * Screen for writing a discussion post. The "dowhat" extra picks the mode: "new" creates a post
 * and "edit" changes an existing one. onCreate reads the intent extras before it finds the views
 * and pre-fills the text field, because bindListeners reads talkContent. On confirm, the text must
 * be non-empty and getNetworkType must not return 0. After that a form POST is queued on App's
 * shared Volley queue. The caller gets the outcome through result codes: 33 for a created post, 34
 * for a saved edit and 35 for a failed edit request.
 */
package com.quanelin.hxx.ui.talk_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.ui.common.beans.EasyMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 发起新讨论页面
 */
public class CreateNewTalkActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout titleBar;
    private LinearLayout leftButton;
    private LinearLayout rightButton;
    private TextView tvRight;
    private EditText etContent;

    /**
     * 创建新讨论参数
     */
    private int courseId;
    private String talkContent;
    private String action;
    /**
     * Course and chapter ids for a new post; both default to 0 when the extra is absent.
     */
    private int treeId;
    /**
     * 编辑问答参数
     */
    private String postId;
    /**
     * Cleared when addTalk starts and set again in both of its callbacks, so extra taps while a
     * new post is pending are ignored. The edit path does not check it.
     */
    private boolean canSubmit = true;

    /**
     * 编辑问答
     */
    private void editTalk() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://app-server.example/api/index/editdebate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        EasyMessage message = gson.fromJson(response, EasyMessage.class);
                        // Success needs both the message text "成功" and the success flag; anything
                        // else shows a toast and keeps the screen open.
                        if ("成功".equals(message.getMessage()) && message.isSuccess()) {
                            Intent retIntent = new Intent();
                            // The returned text is read from the field when the response arrives,
                            // along with postId, so the caller can update that entry in place.
                            retIntent.putExtra("new_content", etContent.getText().toString());
                            retIntent.putExtra("edit_id", postId);
                            setResult(34, retIntent);
                            CreateNewTalkActivity.this.finish();
                        } else {
                            Toast.makeText(CreateNewTalkActivity.this, "编辑问答失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the screen closes with code 35 and no result intent, so the
                // caller receives null data.
                CreateNewTalkActivity.this.setResult(35, null);
                CreateNewTalkActivity.this.finish();
                Log.e("删除讨论:net_Error", "请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The user id is read as an int (default 0) and sent as a string; description is
                // the field's current text.
                map.put("user_id", "" + ConfigStore.getInt(CreateNewTalkActivity.this, "userid", 0));
                map.put("debate_id", postId);
                map.put("description", etContent.getText().toString());
                return map;
            }
        };
        // The tag lets this request be found on the shared queue, for example by
        // RequestQueue.cancelAll("editTalkPost").
        request.setTag("editTalkPost");
        App.getRequestQueue().add(request);
    }


    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_activity_talk_action_create_back);
        tvTitle = (TextView) findViewById(R.id.tv_activity_talk_action_create_title);
        titleBar = (RelativeLayout) findViewById(R.id.rl_activity_talk_action_create_title_bar);
        leftButton = (LinearLayout) findViewById(R.id.ll_activity_talk_action_create_back_onclick);
        rightButton = (LinearLayout) findViewById(R.id.ll_activity_talk_action_create_confirm_onclick);
        tvRight = (TextView) findViewById(R.id.tv_activity_talk_action_create_finish);
        etContent = (EditText) findViewById(R.id.et_activity_talk_action_create_content);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        // Any value other than "new" or "edit" makes confirm do nothing once the empty check
        // passes.
        action = intent.getStringExtra("dowhat");
        courseId = intent.getIntExtra("courseid", 0);
        talkContent = intent.getStringExtra("talkcontent");
        postId = intent.getStringExtra("postid");//edit 提问编辑
        treeId = intent.getIntExtra("treeid", 0);
        Log.e("创建新讨论", "参数" + courseId + "、章节:" + treeId);
    }


    private void bindListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Pre-fills the field and puts the cursor at the end. The caller must pass talkcontent,
        // because its length is read here.
        etContent.setText(talkContent);
        etContent.setSelection(talkContent.length());
    }

    private void adaptLayoutSize() {
        ((LinearLayout.LayoutParams) titleBar.getLayoutParams()).height = ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams backButtonParams = ((RelativeLayout.LayoutParams) leftButton.getLayoutParams());
        backButtonParams.height = ScreenUtils.scaleToScreen(125);
        backButtonParams.width = ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams buttonParams = ((RelativeLayout.LayoutParams) rightButton.getLayoutParams());
        buttonParams.height = ScreenUtils.scaleToScreen(125);
        buttonParams.width = ScreenUtils.scaleToScreen(125);
        LinearLayout.LayoutParams pBack = ((LinearLayout.LayoutParams) ivBack.getLayoutParams());

        pBack.height = ScreenUtils.scaleToScreen(48);
        pBack.width = ScreenUtils.scaleToScreen(29);


        // COMPLEX_UNIT_PX makes the scaled number count as pixels, with no further density
        // scaling.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));

        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_activity_talk_action_create_back_onclick:
                finish();
                break;
            case R.id.ll_activity_talk_action_create_confirm_onclick:
                // TextUtils.isEmpty checks only for zero length, so text made only of spaces is
                // accepted.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Toast.makeText(this, "请正确填写，内容不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.equals("new", action)) {
                        //创建新讨论
                        if (NetworkUtil.getNetworkType(this) == 0) {
                            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (canSubmit) {
                            addTalk();
                        }
                    } else if (TextUtils.equals("edit", action)) {
                        if (NetworkUtil.getNetworkType(this) == 0) {
                            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        editTalk();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_action_create);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Order matters: bindListeners needs talkContent from the extras, and adaptLayoutSize
        // needs the views found by initViews.
        readIntentExtras();
        initViews();
        adaptLayoutSize();
        bindListeners();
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

    /**
     * 添加一条新的讨论
     */
    private void addTalk() {
        // Cleared before the request is queued, so a second tap before any response arrives does
        // not start another request.
        canSubmit = false;
        Log.e("创建新讨论", "user_id:" + ConfigStore.getInt(this, "userid", 0) + "{}+tree_id:" + treeId + "{}+course_id:" + courseId);
        StringRequest request = new StringRequest(Request.Method.POST, "https://app-server.example/api/index/adddebate",
                new Response.Listener<String>() {

                    private Intent resultIntent;

                    @Override
                    public void onResponse(String s) {
                        Log.e("创建新讨论", "请求成功" + s);
                        Gson gson = new Gson();
                        EasyMessage message = gson.fromJson(s, EasyMessage.class);
                        if ("成功".equals(message.getMessage()) && message.isSuccess()) {
                            resultIntent = new Intent();
                            resultIntent.putExtra("newcontent", etContent.getText().toString());
                            // Code 33 with "newcontent" tells the caller a post was created. On
                            // the failure branch no result is set, so the caller sees the default
                            // canceled result.
                            CreateNewTalkActivity.this.setResult(33, resultIntent);
                        } else {
                            Toast.makeText(CreateNewTalkActivity.this, "新建话题失败", Toast.LENGTH_SHORT).show();
                        }
                        // The screen closes whether or not the server accepted the post; only a
                        // network error keeps it open.
                        CreateNewTalkActivity.this.finish();
                        canSubmit = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(CreateNewTalkActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                // Re-enabled so that, after a network error, the user can tap confirm again on the
                // same screen.
                canSubmit = true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // Tagged separately from edit requests, so each kind can be cancelled on its own through
        // the shared queue.
        request.setTag("newTalkPost");
        App.getRequestQueue().add(request);
    }
}
