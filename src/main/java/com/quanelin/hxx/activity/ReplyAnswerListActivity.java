/*
 * Shows the replies under one discussion comment, fetched with a GET request and listed through
 * AnswerAdapter with pull-to-refresh. The comment id is read from the "id" intent extra in
 * initData. Creating the screen, pulling to refresh, a returned reply and a successful delete all
 * reload through loadReplies, which replaces the adapter data and the count label. The adapter
 * calls back here when a reply is tapped, which opens ReplyAnswerActivity with request code 1, or
 * deleted, which confirms in a dialog and then sends a delete request. hasChanged records any
 * change, so leaving by the back key or the back image returns result code 2 to the caller.
 */
package com.quanelin.hxx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.AnswerAdapter;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.reply.listener.InnerReplyListener;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.AnswerReplyListResponse;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.mapper.AnswerReplyInnerMapper;

public class ReplyAnswerListActivity extends AppCompatActivity implements View.OnClickListener,InnerReplyListener {
    private SwipyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AnswerAdapter adapter;
    /**
     * Set only after a returned reply or a successful delete; decides whether leaving reports
     * result 2 or no result.
     */
    private boolean hasChanged;
    private String commentId;
    /**
     * Replaced with a new builder on every confirmDelete call, so each dialog is built fresh for
     * the reply id it was opened for.
     */
    private AlertDialog.Builder dialogBuilder;
    private TextView replyCountView;

    private void bindViews() {
        refreshLayout=findViewById(R.id.answer_layout);
        recyclerView=findViewById(R.id.reply_answer_list_view);
        replyCountView=findViewById(R.id.reply_count);
    }

    /**
     * Only the positive button sends the delete request; the negative button just lets the dialog
     * close with nothing sent.
     */
    private void confirmDelete(final String replyId) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("确定删除");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteReply(replyId);
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialogBuilder.show();
    }

    /**
     * Builds the URL from commentId and the current user id, so initData must have read commentId
     * first; every reload path in this class ends here.
     */
    private void loadReplies() {
        String api = "https://api.example/course_discuss/allcommentreply?id="+commentId+"&user_id="+UserIdHelper.getUserId(this);
        String requestPost = "replyListPost";
        Request request = new StringRequest(Request.Method.GET, api
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //处理请求成功响应
                Log.e("DiscussFragment", "请求成功：" + response.toString());
                // Runs on both success and error so the pull spinner stops whether or not the
                // request worked.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A success flag with null data leaves the previous list and count on screen
                // unchanged.
                AnswerReplyListResponse baseResponse = new Gson().fromJson(response, AnswerReplyListResponse.class);
                if (baseResponse.isSuccess()) {
                    if (baseResponse.getData() != null) {
                        adapter.setData(baseResponse.getData());
                        // The count is the size of the returned list, e.g. 3 replies show "3"
                        // followed by the reply label.
                        replyCountView.setText(baseResponse.getData().size()+"条回复");
                    }
                } else {
                    ToastUtil.show(ReplyAnswerListActivity.this, "数据请求失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //处理请求失败响应
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e("DiscussFragment", "请求错误");
            }
        });
        //设置tag
        request.setTag(requestPost);
        //设置请求超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,//超时时间
                3,//最大重试次数
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //将请求添加到队列中
        App.getRequestQueue().add(request);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the one started in onInnerReplyClick; only result 2 from it triggers a
        // reload.
        if (requestCode == 1 && resultCode == 2) {
            loadReplies();
            hasChanged = true;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image is wired to this listener, in initListeners.
        if(view.getId()==R.id.back_img){
            if (hasChanged) {
                setResult(2);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_answer_list);
        bindViews();
        initData();
        initAdapter();
        initListeners();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted only when something changed; otherwise the default handling
        // finishes the activity without setting a result.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanged) {
                setResult(2);
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAdapter() {
        adapter=new AnswerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must run after bindViews, because it uses recyclerView. The request it queues is answered
     * later on the main thread, after onCreate has also created the adapter.
     */
    private void initData() {
        commentId=getIntent().getStringExtra("id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadReplies();
    }

    private void initListeners() {
        // Needs the adapter from initAdapter, which is why onCreate calls initListeners last.
        adapter.setListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadReplies();
            }
        });
    }

    @Override
    public void onInnerReplyDelete(AnswerReplyInnerMapper innerReply) {
        ToastUtil.show(this, "点击了删除");
        confirmDelete(innerReply.getId());
    }

    @Override
    public void onInnerReplyClick(AnswerReplyInnerMapper mapper) {
        // Passes the comment id as "id" and the tapped reply's id as "pid", with isComment false;
        // request code 1 is the one onActivityResult checks.
        Intent innerIntent = new Intent(this,  ReplyAnswerActivity.class);
        innerIntent.putExtra("id", commentId);
        innerIntent.putExtra("pid",mapper.getId());
        innerIntent.putExtra("isComment",false);
        startActivityForResult(innerIntent, 1);
    }
    /**
     * On success, sets hasChanged and reloads the list. A failure flag or a network error only
     * shows a toast and leaves the list and hasChanged as they were.
     */
    private void deleteReply(String replyId) {
        String api = "https://api.example/course_discuss/delcomment?id=" + replyId;
        Request request = new StringRequest(Request.Method.GET, api
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //处理请求成功响应
                Log.e("ChaptersActivity", "请求成功：" + response.toString());
                BaseResponse result = new Gson().fromJson(response, BaseResponse.class);
                if (result.isSuccess()) {
                    Toast.makeText(ReplyAnswerListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                   hasChanged=true;
                   loadReplies();
                } else {
                    Toast.makeText(ReplyAnswerListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //处理请求失败响应
                ToastUtil.show(ReplyAnswerListActivity.this, "删除失败");

            }
        });
        //设置tag
        request.setTag("praiseRequest");

        //将请求添加到队列中
        App.getRequestQueue().add(request);
    }

}
