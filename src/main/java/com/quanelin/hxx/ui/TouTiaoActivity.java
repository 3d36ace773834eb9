/*
 * Shows a news page with a cover image, a summary and a time text. onCreate inflates the layout
 * and makes the status and navigation bars translucent. It then runs initViews, adjustLayout,
 * setListeners and loadNews in that order, since the later steps use the views that initViews
 * caches. loadNews posts a Volley request with no form fields and parses the JSON reply into
 * NewsResponse. Tapping the more area finishes the activity, and onResume and onPause report the
 * page to the analytics agent.
 */
package com.quanelin.hxx.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.quanelin.hxx.params.EmptyParams;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.wt_response.NewsResponse;

import java.util.Map;

public class TouTiaoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView coverImage;
    private TextView summaryText;
    private RelativeLayout contentLayout;
    private LinearLayout moreLayout, shareLayout;
    private TextView timeText;

    private void initViews() {
        coverImage = (ImageView) findViewById(R.id.cover_image);
        summaryText = (TextView) findViewById(R.id.summary_text);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        moreLayout = (LinearLayout) findViewById(R.id.more_layout);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        timeText = (TextView) findViewById(R.id.time_text);
    }

    private void loadNews() {
        // Volley calls onResponse or onErrorResponse on the main thread; malformed JSON makes
        // fromJson throw inside the success callback.
        final StringRequest loginRequest = new StringRequest(Request.Method.POST, "https://api.example/news",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("登录:Post", "请求成功" + s);
                        Gson gson = new Gson();
                        NewsResponse newsResponse = gson.fromJson(s, NewsResponse.class);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("登录:Post", "请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return EmptyParams.emptyParams();
            }
        };
        // The tag lets the queue cancel this request through cancelAll with the same tag.
        loginRequest.setTag("loginPost");
        // Queued on the request queue from App; the call returns at once and the reply arrives
        // later through the listeners.
        App.getRequestQueue().add(loginRequest);
    }

    private void setListeners() {
        // Only the more area is wired; onClick handles no other id.
        moreLayout.setOnClickListener(this);
    }

    private void adjustLayout() {
        // Each cast names the parent type of that view in a_toutiao; sizes come from
        // ScreenUtils.scaleToScreen, and text sizes are applied as pixels.
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLayoutParams.height = ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams moreLayoutParams = (RelativeLayout.LayoutParams) moreLayout.getLayoutParams();
        moreLayoutParams.height = ScreenUtils.scaleToScreen(125);
        moreLayoutParams.width = ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams shareLayoutParams = (RelativeLayout.LayoutParams) shareLayout.getLayoutParams();
        shareLayoutParams.height = ScreenUtils.scaleToScreen(125);
        shareLayoutParams.width = ScreenUtils.scaleToScreen(125);
        LinearLayout.LayoutParams coverImageParams = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
        coverImageParams.height = ScreenUtils.scaleToScreen(48);
        coverImageParams.width = ScreenUtils.scaleToScreen(29);
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than more_layout falls through with no effect.
        switch (v.getId()) {
            case R.id.more_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_toutiao);
        // 沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        initViews();
        adjustLayout();
        setListeners();
        loadNews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent can count time spent on this page.
        MobclickAgent.onResume(TouTiaoActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(TouTiaoActivity.this);
    }
}
