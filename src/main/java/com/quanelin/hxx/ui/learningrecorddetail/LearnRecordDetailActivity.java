/*
 * Shows one course's learning-record detail. It reads the course id and name from the launching
 * intent and sizes the header and empty-state views for the screen. It then posts the user id and
 * course id with Volley. Gson parses the JSON reply into detailInfo. When the reply reports
 * success, the parsed data goes to SectionAdapter to fill the outer list; otherwise a failure
 * toast is shown. The header back button finishes the activity, and pause and resume are reported
 * to an analytics agent.
 */
package com.quanelin.hxx.ui.learningrecorddetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.ui.learningrecorddetail.adapter.SectionAdapter;
import com.quanelin.hxx.ui.learningrecorddetail.beans.LearnRecordDetailInfo;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.views.BetterRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * desc 学习记录详情页
 */
public class LearnRecordDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These header views are sized in code by adjustLayoutSizes. Their LayoutParams are cast to
     * their parents' types, so the header must stay inside a LinearLayout, and the back and thumb
     * buttons inside a RelativeLayout.
     */
    private RelativeLayout headerLayout;
    private LinearLayout backButton, thumbLayout;
    private TextView labelText, titleText;
    private ImageView backIcon;
    private LinearLayout emptyLayout;
    private BetterRecyclerView recyclerView;

    /**
     * Both come from the launching intent: courseId is sent in the request body and courseName
     * becomes the header title.
     */
    private String courseName, courseId;

    /**
     * Holds the last parsed reply; the response callback writes it and showDetailList reads it.
     */
    private LearnRecordDetailInfo detailInfo;

    @Override
    public void onClick(View v) {
        // Only the header back button registers this listener, so any other id matches no case and
        // does nothing.
        switch (v.getId()) {
            case R.id.llayout_header_return_home_learning_record_detail:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_record_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The order matters. Extras are read before adjustLayoutSizes sets the title from
        // courseName. Views are bound after setContentView and before anything touches them. The
        // request goes last because its callback writes to those views.
        readIntentExtras();
        bindViews();
        adjustLayoutSizes();
        setListeners();
        requestDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics agent sees each pause and resume of
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        courseName = intent.getStringExtra("course_name");
        Log.e("课程id", courseId);
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.rv_content_learning_record_detail);
        backIcon = findViewById(R.id.img_back_learning_record_detail);
        labelText = findViewById(R.id.txt_label_header_learning_record_detail);
        headerLayout = findViewById(R.id.rlayout_header_learning_record_detail);
        backButton = findViewById(R.id.llayout_header_return_home_learning_record_detail);
        thumbLayout = findViewById(R.id.llayout_header_thumb_learning_record_detail);
        titleText = findViewById(R.id.txt_tite_header_learning_record_detail);
        emptyLayout = findViewById(R.id.llayout_nodata_learning_record_detail);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * 根据屏幕宽高调整布局大小
     */
    private void adjustLayoutSizes() {
        // Each cast must match the parent layout the view has in the layout file, or a
        // ClassCastException is thrown here.
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerLayoutParams.height = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        backLayoutParams.height = ScreenUtils.scaleToScreen(125);
        backLayoutParams.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams thumbLayoutParams = (RelativeLayout.LayoutParams) thumbLayout.getLayoutParams();
        thumbLayoutParams.height = ScreenUtils.scaleToScreen(125);
        thumbLayoutParams.width = ScreenUtils.scaleToScreen(125);

        LinearLayout.LayoutParams backIconLayoutParams = (LinearLayout.LayoutParams) backIcon.getLayoutParams();
        backIconLayoutParams.height = ScreenUtils.scaleToScreen(48);
        backIconLayoutParams.width = ScreenUtils.scaleToScreen(29);

        // Text sizes are set in raw pixels (COMPLEX_UNIT_PX), so the scaled values are used as
        // pixel sizes, not sp.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));

        titleText.setText(courseName);

        RelativeLayout.LayoutParams emptyViewLayoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        // The empty view is sized from the shorter screen side, and the integer math runs left to
        // right. With a 1080 px side, the width is 1080*5/12 = 450. The height is 1080*4/5 = 864,
        // then 864*5/12 = 360.
        emptyViewLayoutParams.width = ScreenUtils.getScreenMinSide() * 5 / 12;
        emptyViewLayoutParams.height = ScreenUtils.getScreenMinSide() * 4 / 5 * 5 / 12;
        emptyViewLayoutParams.topMargin = ScreenUtils.scaleToScreen(400);
    }

    /**
     * 请求学习记录详情接口
     */
    private void requestDetail() {
        // The POST body comes from getParams below. Volley calls both listeners on the main
        // thread, which is why they can change views directly.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, "https://learning.example/api/user/course_record",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String boss) {
                        Log.e("LearnRecordDetailAct", "请求成功：" + boss.toString());
                        Gson gson = new Gson();
                        // Gson fills detailInfo from the raw JSON string, and the checks below
                        // read fields of that parsed object.
                        detailInfo = gson.fromJson(boss, LearnRecordDetailInfo.class);

                        // Both the success flag and the exact message "成功" (success) are required.
                        // If either fails, the failure toast is shown and the list is left as it
                        // was.
                        if (detailInfo.isSuccess() && "成功".equals(detailInfo.getMessage())) {
                            showDetailList();
                        } else {
                            ToastUtil.show(LearnRecordDetailActivity.this, "数据请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and server errors are only logged: no toast is shown and the views keep
                // their current state.
                Log.e("LearnRecordDetailAct", "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The stored user id defaults to 0 when none is saved and is turned into text by
                // concatenation, so in that case "0" is sent.
                map.put("user_id", "" + ConfigStore.getInt(LearnRecordDetailActivity.this, "userid", 0));
                map.put("course_id", courseId);
                return map;
            }
        };
        // The tag lets the request queue cancel this request by name through cancelAll.
        stringRequest.setTag("detailPost");
        App.getRequestQueue().add(stringRequest);
    }

    /**
     * 将学习记录详情填充到列表中
     */
    private void showDetailList() {
        // A null data object shows the empty-state view instead. The list is then set INVISIBLE
        // rather than GONE, so it still takes its space in the layout.
        if (detailInfo.getDataan() != null) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // A new layout manager and adapter are set on each successful reply, so a repeated
            // request replaces the whole list.
            SectionAdapter sectionAdapter = new SectionAdapter(this, detailInfo.getDataan());
            recyclerView.setAdapter(sectionAdapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
