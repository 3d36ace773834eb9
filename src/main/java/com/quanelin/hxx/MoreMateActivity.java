/*
 * Shows the course mates of the stored user in a vertical list. onCreate binds the views, resizes
 * the header and text, attaches the click listeners and a layout manager, and then posts a single
 * request. When the reply is successful, the parsed MoreMateInfo is kept in info, and its dataan
 * list feeds a CourseMateAdapter. initViews has to run first, because every later step reads the
 * view fields it sets.
 */
package com.quanelin.hxx;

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
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.adapter.CourseMateAdapter;
import com.quanelin.hxx.beans.MoreMateInfo;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.views.BetterRecyclerView;

import org.xutils.http.RequestParams;

/**
 * 显示全部课程同学
 */
public class MoreMateActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout headerLayout;
    private LinearLayout backButton;
    private LinearLayout pkButton;
    private TextView titleText;
    private ImageView backArrow;
    private TextView pkText;
    private BetterRecyclerView recyclerView;
    /**
     * Stays null until a successful response arrives, so the list shows no rows before then.
     */
    private CourseMateAdapter adapter;
    /**
     * Set inside the network callback and read by showData, which runs only after this field has
     * been assigned.
     */
    private MoreMateInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_mate);
        // A translucent status bar lets content draw under it, which is why the header height is
        // set explicitly in adjustLayout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initViews();
        adjustLayout();
        setListeners();
        // Runs last, so the layout manager is already attached when the adapter is set in
        // showData.
        loadData();
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        // A RecyclerView needs a layout manager before it can show rows, so it is attached here
        // ahead of any data arriving.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadData() {
        String url = "https://learning.example/api/student/student_course";
        final RequestParams params = new RequestParams(url);
        // If no user id has been stored, the default 0 is sent as user_id.
        params.addParameter("user_id", ConfigStore.getInt(MoreMateActivity.this, "userid", 0));
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String string) {
                // Logs the whole response body at error level.
                Log.e("MoreMateActivity","请求成功："+string);
                Gson gson=new Gson();
                info=gson.fromJson(string,MoreMateInfo.class);
                // Both the message text and the success flag must match; for example, a reply with
                // success true but any other message falls through to the failure toast. Calling
                // equals on the literal keeps a null message from throwing.
                if ("成功".equals(info.getMessage())&&info.isSuccess()){
                    showData();
                }else {
                    ToastUtil.show(MoreMateActivity.this,"数据请求失败");
                }
            }
        });
    }

    private void showData() {
        // A null list gives a toast, while an empty list still builds an adapter that shows no
        // rows.
        if (info.getDataan() !=null){
            adapter=new CourseMateAdapter(this,info.getDataan());
            recyclerView.setAdapter(adapter);
        }else {
            Toast.makeText(this,"数据为空",Toast.LENGTH_SHORT).show();
        }
    }

    private void adjustLayout() {
        //设置顶部高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // Each of these casts requires that view's parent in the layout to be the matching
        // ViewGroup type, or a ClassCastException is thrown.
        layoutParams.height = ScreenUtils.scaleToScreen(125);
        //设置返回按钮区域宽高
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams1.height = ScreenUtils.scaleToScreen(125);
        layoutParams1.width = ScreenUtils.scaleToScreen(125);
        // The params objects are edited in place during onCreate, before the first layout pass, so
        // no requestLayout call follows.
        layoutParams1.leftMargin = ScreenUtils.scaleToScreen(0);
        //设置PK按钮区域宽高
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) pkButton.getLayoutParams();
        layoutParams2.height = ScreenUtils.scaleToScreen(125);
        layoutParams2.width = ScreenUtils.scaleToScreen(125);
        //设置返回箭头
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) backArrow.getLayoutParams();
        layoutParams3.height = ScreenUtils.scaleToScreen(48);
        layoutParams3.width = ScreenUtils.scaleToScreen(29);

        //设置文字大小
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));
        pkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));


    }

    private void initViews() {
        recyclerView= (BetterRecyclerView) findViewById(R.id.mate_more_recycler);
        backArrow= (ImageView) findViewById(R.id.more_mate_back_arrow);
        titleText= (TextView) findViewById(R.id.more_mate_title_text);
        headerLayout= (RelativeLayout) findViewById(R.id.more_mate_header_layout);
        backButton= (LinearLayout) findViewById(R.id.more_mate_back_button);
        pkButton= (LinearLayout) findViewById(R.id.more_mate_pk_button);
        pkText= (TextView) findViewById(R.id.more_mate_pk_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.more_mate_back_button:
                finish();
                break;
            case R.id.more_mate_pk_button:
                // The PK button only shows a toast and does not navigate anywhere.
                Toast.makeText(this,"PK榜",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, paired with the report in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
