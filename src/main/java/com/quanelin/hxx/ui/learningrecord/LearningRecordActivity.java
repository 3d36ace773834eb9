/*
 * Shows the signed-in user's learning record: a star rating, total study time and a list of
 * courses. onCreate inflates the layout and binds the views, then scales them to the screen. If a
 * network is present it posts the stored user id, and a successful reply is parsed into recordInfo
 * and rendered by showRecords. The avatar is loaded from three stored config strings whether or
 * not the request was sent. recordInfo is shared by the response listener and the list's click
 * handler, so tapping a row reads the latest parsed reply.
 */
package com.quanelin.hxx.ui.learningrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.learningrecord.adapter.LearnRecordAdapter;
import com.quanelin.hxx.ui.learningrecord.beans.LearnRecordClassBean;
import com.quanelin.hxx.ui.learningrecord.beans.LearnRecordInfo;
import com.quanelin.hxx.ui.learningrecorddetail.LearnRecordDetailActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.views.RatingBar;
import com.quanelin.hxx.views.WaveViewBySinCos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningRecordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private RelativeLayout backLayout;
    private ImageView backIconView;
    private RatingBar ratingBar;
    /**
     * Kept as a field after adjustLayout fetches it, but it is only written in the code here.
     */
    private RelativeLayout.LayoutParams ratingLayoutParams;
    private ListView listView;
    private TextView studyTimeText;
    private ImageView iconView;
    private LinearLayout contentLayout;

    //网络请求返回的对象
    private LearnRecordInfo recordInfo;

    private LearnRecordAdapter adapter;

    /**
     * Builds a form-encoded POST and adds it to the app-wide Volley queue, so it runs off the main
     * thread. Volley delivers the listener callbacks on the main thread, which is why onResponse
     * can call showRecords and touch views directly.
     */
    private void requestRecord() {
        Request request = new StringRequest(Request.Method.POST, "https://learning.example/api/course/learnrecord", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("LearningRecordActivity", "请求成功：" + response.toString());

                //通过gson解析json
                Gson gson = new Gson();
                recordInfo = gson.fromJson(response, LearnRecordInfo.class);
                // The reply must carry both the success flag and the exact message "成功". Anything
                // else gets a toast and leaves the screen at its initial state of zero stars and
                // no list.
                if (recordInfo.isSuccess() && "成功".equals(recordInfo.getMessage())) {
                    showRecords();
                } else {
                    ToastUtil.show(LearningRecordActivity.this, "数据请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors are only logged; the user sees no message and the screen keeps
                // its initial values.
                Log.e("LearnRecordActivity", "请求错误");
            }
        }) {
            /**
             * Returns a list of extra HTTP parameters to be used in a POST request.
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The id is stored as an int, and concatenating it with an empty string gives the
                // text value, e.g. 42 becomes "42". When no id is stored, the default 0 is sent as
                // "0".
                Map params = new HashMap<>();
                params.put("user_id", "" + ConfigStore.getInt(LearningRecordActivity.this, "userid", 0));
                return params;
            }

        };
        // The tag lets the queue cancel this request by name.
        request.setTag("lrPost");
        App.getRequestQueue().add(request);
    }

    /**
     * Must run after initViews, because it edits the layout params of the views that initViews
     * bound. The params are changed in place before the first layout pass, so they take effect
     * without a requestLayout call. scaleToScreen turns the design-unit sizes into sizes for this
     * screen.
     */
    private void adjustLayout() {
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();

        // The back tap area is a square whose design size comes from an integer resource.
        int size = ScreenUtils.scaleToScreen(getResources().getInteger(R.integer.lr_back_icon_size));
        backLayoutParams.height = size;
        backLayoutParams.width = size;

        RelativeLayout.LayoutParams backIconLayoutParams = (RelativeLayout.LayoutParams) backIconView.getLayoutParams();
        backIconLayoutParams.width = ScreenUtils.scaleToScreen(29);
        backIconLayoutParams.height = ScreenUtils.scaleToScreen(48);

        ratingLayoutParams = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        ratingLayoutParams.topMargin = ScreenUtils.scaleToScreen(30);

        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        iconLayoutParams.width = ScreenUtils.scaleToScreen(230);
        iconLayoutParams.height = ScreenUtils.scaleToScreen(230);
        iconLayoutParams.rightMargin = ScreenUtils.scaleToScreen(55);
        iconLayoutParams.bottomMargin = ScreenUtils.scaleToScreen(10);

        // The top padding keeps the first rows below the header area.
        listView.setPadding(0, ScreenUtils.scaleToScreen(160), 0, 0);

        contentLayout.setPadding(ScreenUtils.scaleToScreen(90), 0, 0, 0);

    }

    private void loadIcon() {
        // The image path is icon_dir + file_path + "/" + icon_path. Any key that is not stored
        // adds an empty string, so the path is built from whatever keys are present.
        DrawableTypeRequest requestBuilder = Glide.with(this).load(ConfigStore.getString(LearningRecordActivity.this, "icon_dir", "")
                + ConfigStore.getString(LearningRecordActivity.this, "file_path", "") + "/"
                + ConfigStore.getString(LearningRecordActivity.this, "icon_path", ""));
        requestBuilder.transform(new BitmapTransformation[]{new ImageTransformer(this)});
        // The placeholder is shown while the load is still in progress.
        requestBuilder.placeholder(R.mipmap.avatar_placeholder);
        requestBuilder.into(iconView);
    }

    private void showRecords() {

        // The score string maps to stars by thresholds from high to low, and the first match wins.
        // For example, 650 fails the 1000 and 700 checks and passes 400, giving 3 stars; 99 gives
        // 0 stars; a null star also gives 0.
        if (recordInfo.getStar() != null) {
            int score = Integer.parseInt(recordInfo.getStar());
            if (score >= 1000) {
                ratingBar.setStar(5.0F);
            } else if (score >= 700) {
                ratingBar.setStar(4.0F);
            } else if (score >= 400) {
                ratingBar.setStar(3.0F);
            } else if (score >= 200) {
                ratingBar.setStar(2.0F);
            } else if (score >= 100) {
                ratingBar.setStar(1.0F);
            } else {
                ratingBar.setStar(0.0F);
            }
        } else {
            ratingBar.setStar(0.0F);
        }

        // The rating is for display only, so taps must not change it.
        ratingBar.setClickable(false);

        if(!TextUtils.isEmpty(recordInfo.getStudy_time())) {
            // Integer division by 60 truncates, so "150" shows as 2 and "59" shows as 0. An empty
            // or null value shows "0".
            studyTimeText.setText(Integer.parseInt(recordInfo.getStudy_time()) / 60 + "");
        }else {
            studyTimeText.setText("0");
        }

        List<LearnRecordClassBean> classes = recordInfo.getDataan();
        Log.e("LearningRecordActivity", "空数据: " + classes);

        // When the reply has no list, no adapter is set and the list stays empty. Each successful
        // reply builds a new adapter over the reply's own list.
        if (recordInfo.getDataan() != null) {
            adapter = new LearnRecordAdapter(LearningRecordActivity.this, classes);
            listView.setAdapter(adapter);
            listView.setDivider(null);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(LearningRecordActivity.this, LearnRecordDetailActivity.class);

                    Bundle bundle = new Bundle();
                    // position indexes the same getDataan list that was given to the adapter, so
                    // the row and the extras refer to one course. The numeric id is passed as a
                    // string under "course_id".
                    bundle.putString("course_id", String.valueOf(recordInfo.getDataan().get(position).getId()));
                    bundle.putString("course_name", recordInfo.getDataan().get(position).getCourse_name());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        // The back layout is the only view registered with this listener, in initViews.
        switch (v.getId()) {
            case R.id.lr_back_layout:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_record);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //初始化控件
        initViews();
        //调整控件大小
        adjustLayout();
        //请求完善显示

        if (NetworkUtil.getNetworkType(LearningRecordActivity.this) == 0) {
            // A network type of 0 counts as having no connection: a toast is shown and no request
            // is sent, and the star, time and list stay at their initial values.
            Toast.makeText(LearningRecordActivity.this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
        } else {
            requestRecord();
        }
        // The icon load runs after either branch, so the avatar is requested even when offline.
        loadIcon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session for this screen; it is paired with the resume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        iconView = (ImageView) findViewById(R.id.lr_icon);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        // The rating starts at zero so that it shows a value before any reply arrives.
        ratingBar.setStar(0.0F);

        studyTimeText = (TextView) findViewById(R.id.tv_learn_time);
        listView = (ListView) findViewById(R.id.lr_list_view);

        backIconView = (ImageView) findViewById(R.id.lr_back_icon);
        backLayout = (RelativeLayout) findViewById(R.id.lr_back_layout);
        // Routes taps on the back area to onClick, which finishes the activity.
        backLayout.setOnClickListener(this);
        WaveViewBySinCos waveView1 = (WaveViewBySinCos)findViewById(R.id.time_view);
        WaveViewBySinCos waveView2 = (WaveViewBySinCos)findViewById(R.id.score_view);

        contentLayout = (LinearLayout)findViewById(R.id.lr_score_time_layout);

    }
}
