/*
 * Shows one question together with its paged replies, and lets the user post a new reply. The
 * question arrives as JSON in the launching intent and is drawn as a list header. Replies are
 * fetched with Volley POSTs keyed by debate_id and the timeLimit cursor, appended to the shared
 * replies list, and redrawn through finishLoading. readIntent must run before setupList, and
 * setupList before requestReplies, because they supply questionBean, the dialog, the list and the
 * adapter that later steps use. canSend blocks a second post while one is still pending.
 */
package com.quanelin.hxx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.cement.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.adapter.QaAdapter;
import com.quanelin.hxx.beans.MyQDetailInfo;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.ui.common.beans.EasyMessage;
import com.quanelin.hxx.ui.complex.beans.QaItemFatherBean;
import com.quanelin.hxx.ui.complex.beans.QaItemSonBean;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuetionDetailActivity extends AppCompatActivity implements View.OnClickListener,XRecyclerView.LoadingListener{

    /**
     * Parsed from the "quetion" extra and used only to fill the header view.
     */
    private QaItemFatherBean questionBean;
    private XRecyclerView recyclerView;
    private String debateId;
    private String questionJson;
    /**
     * Owned by this activity and shared with QaAdapter, so adding to it and then calling
     * notifyDataSetChanged updates the screen.
     */
    private List<QaItemSonBean> replies;
    private InputMethodManager inputManager;
    /**
     * Kept so the back button can return the same intent as its result.
     */
    private Intent intent;
    /**
     * Set to false while a reply post is in flight and back to true on either response or error.
     */
    private boolean canSend=true;
    /**
     * Paging cursor sent as time_limit. It is "0" for the first request, the last loaded reply's
     * create time after a non-empty page or a successful post, and the current time when
     * refreshing an empty list.
     */
    private String timeLimit="0";
    private SpotsDialog progressDialog;
    private QaAdapter adapter;
    private RelativeLayout headerLayout;
    private RelativeLayout backButton;
    private ImageView backArrow;
    private EditText replyInput;
    private LinearLayout clearButton;
    private TextView clearText;
    private LinearLayout sendButton;
    private TextView sendText;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quetion_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        readIntent();
        initViews();
        adjustLayout();
        setupList();
        // The dialog was created in setupList, and every path through requestReplies ends in
        // finishLoading, which dismisses it.
        progressDialog.show();
        requestReplies();
    }

    //请求回复信息的方法
    private void requestReplies(){
        // Serves the first load, load-more, and refresh of an empty list; each one appends to
        // replies rather than replacing them.
        StringRequest repliesRequest=new StringRequest(Request.Method.POST, "https://learning.example/api/index/debatereplay", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson=new Gson();
                MyQDetailInfo info=gson.fromJson(response,MyQDetailInfo.class);
                // TextUtils.equals is null-safe, so a missing message just fails the check.
                if (info.isSuccess() && TextUtils.equals("成功",info.getMessage())){
                    // An empty page leaves timeLimit unchanged, so the next load-more sends the
                    // same cursor again.
                    if (info.getDataan()==null || info.getDataan().size()==0){
                        Toast.makeText(MyQuetionDetailActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }else {
                        replies.addAll(info.getDataan());
                        // For example, if a page of 3 replies is appended, the cursor becomes the
                        // create_time of the third one, now last in the list.
                        timeLimit=replies.get(replies.size()-1).getCreate_time();
                    }
                    finishLoading();
                }else {
                    Toast.makeText(MyQuetionDetailActivity.this,"数据请求失败",Toast.LENGTH_SHORT).show();
                    finishLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error adds no rows but still stops the spinners and closes the dialog.
                finishLoading();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> postParams=new HashMap<>();
                postParams.put("debate_id",debateId);
                postParams.put("time_limit",timeLimit+"");
                return postParams;
            }
        };
        // The tag lets the queue cancel this request by tag.
        repliesRequest.setTag("myQ_detail_Post");
        App.getRequestQueue().add(repliesRequest);
    }

    //完成下拉刷新或上拉加载的操作，复位，隐藏dialog
    private void finishLoading(){
        // Redraws every row and then resets both gesture indicators, because this method does not
        // know whether a refresh or a load-more triggered it.
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        progressDialog.dismiss();

    }

    //子控件点击事件的处理
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_q_detail_back_button:
                // Only this button sets result code 29; leaving the screen another way does not go
                // through this branch.
                setResult(29,intent);
                finish();
                break;

            case R.id.qa_detail_bottom_clear_button:
                clearInput();
                break;

            case R.id.qa_detail_bottom_send_button:
                // The text is trimmed, so input made only of whitespace counts as empty and shows
                // the error toast.
                if (!TextUtils.isEmpty(replyInput.getText().toString().trim())){
                    // While a post is pending, a tap is ignored without any message.
                    if (canSend){
                        postReply(replyInput.getText().toString().trim());
                    }
                }else {
                    Toast.makeText(MyQuetionDetailActivity.this,"Error:内容不能为空",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void clearInput(){
        replyInput.setText("");
        replyInput.clearFocus();
        // Hides the keyboard only when the input method reports itself active.
        if (inputManager.isActive()){
            inputManager.hideSoftInputFromWindow(replyInput.getApplicationWindowToken(),0);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh fetches only when nothing is loaded yet, using the current time as the
        // cursor; otherwise it just ends the refresh animation.
        if (replies.size() == 0){
            timeLimit = currentTime();
            requestReplies();
        }else {
            finishLoading();
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the cursor left by the last page or the last post.
        requestReplies();
    }

    private void adjustLayout(){
        LinearLayout.LayoutParams headerLayoutParams= (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerLayoutParams.height= ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams backButtonParams= (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        backButtonParams.height=ScreenUtils.scaleToScreen(125);
        backButtonParams.width=ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams backArrowParams=(RelativeLayout.LayoutParams) backArrow.getLayoutParams();
        backArrowParams.height= ScreenUtils.scaleToScreen(48);
        backArrowParams.width=ScreenUtils.scaleToScreen(29);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(47));
        // These three sizes are set as fixed pixel values and are not passed through
        // scaleToScreen.
        clearText.setTextSize(TypedValue.COMPLEX_UNIT_PX,60);
        sendText.setTextSize(TypedValue.COMPLEX_UNIT_PX,60);
        replyInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,70);
    }

    private void readIntent(){
        intent=getIntent();
        debateId=intent.getStringExtra("debate_id");
        // The extra key is "quetion", and it must match the key the launching screen uses.
        questionJson=intent.getStringExtra("quetion");
        Gson gson=new Gson();
        // Must complete before setupList, which reads questionBean to fill the header.
        questionBean=gson.fromJson(questionJson, QaItemFatherBean.class);
    }

    private void initViews() {
        backArrow= (ImageView) findViewById(R.id.my_q_detail_back_arrow);
        headerLayout= (RelativeLayout) findViewById(R.id.my_q_detail_header);
        backButton= (RelativeLayout) findViewById(R.id.my_q_detail_back_button);
        titleText= (TextView) findViewById(R.id.my_q_detail_title_text);
        // Only the back button gets its listener here; send and clear are wired in setupList.
        backButton.setOnClickListener(this);
        recyclerView= (XRecyclerView) findViewById(R.id.my_q_detail_recycler);
        replyInput= (EditText) findViewById(R.id.qa_detail_bottom_input);
        clearButton= (LinearLayout) findViewById(R.id.qa_detail_bottom_clear_button);
        clearText= (TextView) findViewById(R.id.qa_detail_bottom_clear_text);
        sendButton= (LinearLayout) findViewById(R.id.qa_detail_bottom_send_button);
        sendText= (TextView) findViewById(R.id.qa_detail_bottom_send_text);
    }

    private String currentTime(){
        long time=System.currentTimeMillis();
        // Uses the device's default time zone and locale, giving a 19-character string in the
        // pattern's layout; it serves both as the refresh cursor and as the create time of a
        // locally added reply.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date=simpleDateFormat.format(new Date(time));
        return date;
    }

    private void setupList(){
        // "0" marks the first request, which has no earlier reply to page from.
        timeLimit="0";
        progressDialog=new SpotsDialog(this,R.style.DmaxProgressDialogTheme);
        replies=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(7);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.refresh_icon);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // Passing the content view as the parent lets the header's root layout attributes resolve,
        // while false keeps it detached so addHeaderView can add it.
        View headerView= LayoutInflater.from(this).inflate(R.layout.layout_qa_detail_head,(ViewGroup) findViewById(android.R.id.content),false);
        TextView descriptionText= (TextView) headerView.findViewById(R.id.qa_detail_item_description);
        TextView userNameText= (TextView) headerView.findViewById(R.id.qa_detail_item_user_name);
        TextView timeText= (TextView) headerView.findViewById(R.id.qa_detail_item_time);
        // These casts assume each text view sits inside a LinearLayout within the header layout.
        LinearLayout.LayoutParams descriptionparams= (LinearLayout.LayoutParams) descriptionText.getLayoutParams();
        descriptionparams.leftMargin= ScreenUtils.scaleToScreen(20);
        descriptionparams.rightMargin= ScreenUtils.scaleToScreen(20);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(50));
        LinearLayout.LayoutParams userNameParams= (LinearLayout.LayoutParams) userNameText.getLayoutParams();
        userNameParams.leftMargin=ScreenUtils.scaleToScreen(10);
        userNameParams.rightMargin=ScreenUtils.scaleToScreen(10);
        userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(33));
        LinearLayout.LayoutParams timeParams= (LinearLayout.LayoutParams) timeText.getLayoutParams();
        timeParams.leftMargin=ScreenUtils.scaleToScreen(10);
        timeParams.rightMargin=ScreenUtils.scaleToScreen(10);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(33));
        descriptionText.setText(questionBean.getDescription());
        userNameText.setText(questionBean.getUser_name());
        timeText.setText(questionBean.getCreate_time());

        recyclerView.addHeaderView(headerView);
        // Registers onRefresh and onLoadMore for the pull gestures.
        recyclerView.setLoadingListener(this);
        // The adapter wraps the same replies list that requestReplies and postReply append to.
        adapter=new QaAdapter(MyQuetionDetailActivity.this,replies);
        recyclerView.setRefreshing(false);
        recyclerView.setAdapter(adapter);

        sendButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Fetched here so clearInput can hide the soft keyboard later.
        inputManager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    //提交新回复的处理，如果成功就把回复加入列表，不成功就进行提示
    private void postReply(final String content){
        // Cleared before the request is queued, so a quick second tap is ignored.
        canSend=false;
        StringRequest addReplyPost=new StringRequest(Request.Method.POST, "https://learning.example/api/index/addreplay", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson=new Gson();
                EasyMessage easyMessage=gson.fromJson(response,EasyMessage.class);
                if (TextUtils.equals("成功",easyMessage.getMessage()) && easyMessage.isSuccess()){
                    // The new reply is built on the device with id "-1", the current local time,
                    // and the stored user's fields, and is appended to the end of the list.
                    replies.add(new QaItemSonBean("-1",debateId,"",content,
                            currentTime(),"0",""+ ConfigStore.getInt(MyQuetionDetailActivity.this,"userid",0),
                            ConfigStore.getString(MyQuetionDetailActivity.this,"name",""),
                            ConfigStore.getString(MyQuetionDetailActivity.this,"true_name",""),
                            ConfigStore.getString(MyQuetionDetailActivity.this,"icon_path",""),
                            ConfigStore.getString(MyQuetionDetailActivity.this,"file_path",""),
                            "student"));
                    // The cursor moves to the new reply, so the next load-more does not fetch it
                    // or the replies above it again.
                    timeLimit=replies.get(replies.size()-1).getCreate_time();
                    finishLoading();
                }else {
                    // A rejected post adds no row and does not call finishLoading.
                    ToastUtil.show(MyQuetionDetailActivity.this,"数据请求失败");
                }
                // The input is cleared after either outcome, so a rejected reply has to be typed
                // again.
                clearInput();
                canSend=true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only logs; the input is still cleared and sending re-enabled.
                Log.e("问答详情回复","请求错误");
                clearInput();
                canSend=true;
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> postParams=new HashMap<>();
                // The stored int id is sent as a string, and it is 0 if none has been saved.
                postParams.put("user_id",""+ConfigStore.getInt(MyQuetionDetailActivity.this,"userid",0));
                postParams.put("debate_id",debateId);
                postParams.put("description",content);
                return postParams;
            }
        };
        // The tag lets the queue cancel this post by tag.
        addReplyPost.setTag("addReplyPost");
        App.getRequestQueue().add(addReplyPost);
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
