/*
 * Lists the replies of one debate, identified by the "id" intent extra, and lets the user refresh,
 * reply or delete. loadReplies posts the debate id through NetUtils.post2 and hands the returned
 * list to ReplyAdapter2. It runs on start, on a swipe refresh, after a successful delete and when
 * ReplyActivity returns result 2. The adapter calls back into onReplyClick and onDeleteClick. A
 * reply opens ReplyActivity for a result, and a delete goes through a confirmation dialog before a
 * Volley request is sent. hasChanged records whether a reply or delete succeeded, and the close
 * button and back key then return result code 2 to the caller.
 */
package com.quanelin.hxx.ui.wt_new.activity;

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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.params.ReplyParams;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.ui.adapter.ReplyAdapter2;
import com.quanelin.hxx.ui.callback.ReplyCallback;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.ReplyListResponse;
import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

import java.util.Map;

import org.xutils.http.RequestParams;

public class ReplyListActivity extends AppCompatActivity implements View.OnClickListener, ReplyCallback {
    private String debateId;
    /**
     * Count passed in by the caller; it is shown until a successful load replaces it with the size
     * of the returned list.
     */
    private String replyCount;
    private RecyclerView recyclerView;
    private SwipyRefreshLayout refreshLayout;
    private TextView countView;
    private AlertDialog.Builder dialogBuilder;
    private ReplyAdapter2 adapter;
    /**
     * Becomes true after a reply or delete succeeds and is never reset here; it decides whether
     * leaving the screen returns result 2.
     */
    private boolean hasChanged;

    private void initViews() {
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        countView = (TextView) findViewById(R.id.tv_count);
    }

    private void loadReplies() {
        RequestParams params = new RequestParams("https://study.example/api/debate/debatereplay");
        params.addParameter("debate_id", debateId);

        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                // Stops the pull indicator once the request starts; onSuccess repeats the same
                // check.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                ReplyListResponse body = new Gson().fromJson(response, ReplyListResponse.class);
                if (body.isSuccess()) {
                    // A null list leaves both the adapter and the count as they were. Otherwise
                    // the count is the list size; for example, three items give "3条回复".
                    if (body.getDataan() != null) {
                        adapter.setReplies(body.getDataan());
                        countView.setText(body.getDataan().size() + "条回复");
                    }
                } else {
                    ToastUtil.show(ReplyListActivity.this, "数据请求失败");
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from onReplyClick; result 2 is ReplyActivity's success code.
        if (requestCode == 1 && resultCode == 2) {
            loadReplies();
            // Marking the change makes closing this screen report result 2 to its own caller.
            hasChanged = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Both branches finish; they differ only in whether result code 2 is set.
                if (hasChanged) {
                    setResult(2);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_list);
        initViews();
        // initData starts loadReplies before initAdapter creates adapter. The success callback
        // dereferences adapter, so the response must not be delivered before initAdapter has run.
        initData();
        initAdapter();
        // bindListeners calls adapter.setListener, so it must come after initAdapter.
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is consumed here only on ACTION_DOWN with pending changes; otherwise the
        // default handling runs and no result is set.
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
        adapter = new ReplyAdapter2(this);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        debateId = getIntent().getStringExtra("id");
        replyCount = getIntent().getStringExtra("count");
        // RecyclerView lays out no rows until a layout manager is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        countView.setText(replyCount + "条回复");
        loadReplies();
    }

    private void bindListeners() {
        adapter.setListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadReplies();
            }
        });
    }

    @Override
    public void onDeleteClick(ReplyMapper mapper) {
        confirmDelete(mapper.getId());
    }

    @Override
    public void onReplyClick(ReplyMapper mapper) {
        // No "isHappy" extra is added, so ReplyActivity takes its debate path and reads this
        // ReplyMapper. "isDiscuss" is also absent and defaults to false there.
        Intent intent = new Intent(ReplyListActivity.this, ReplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mapper", mapper);
        bundle.putBoolean("isReply", true);
        intent.putExtras(bundle);
        // Request code 1 matches the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void deleteReply(final int id) {
        Request<String> mRequest = new StringRequest(Request.Method.POST, "https://study.example/api/debate/deletereplay", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseResponse data = new Gson().fromJson(response, BaseResponse.class);
                // Success needs both the expected message and isSuccess(). On success the same
                // MessageEvent(15) as in ReplyActivity is posted to EventBus subscribers,
                // hasChanged is set and the list is reloaded.
                if ("成功".equals(data.getMessage()) && data.isSuccess()) {
                    Toast.makeText(ReplyListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(15));
                    hasChanged = true;
                    loadReplies();
                } else {
                    Toast.makeText(ReplyListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged; the list and hasChanged stay as they were.
                Log.e("删除讨论:net_Error", "请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The int id is converted to a string for the form body.
                return ReplyParams.replayIdParams(UserIdHelper.getUserId(ReplyListActivity.this), id + "");
            }
        };
        mRequest.setTag("deleteTalkPost");
        App.getRequestQueue().add(mRequest);
    }

    private void confirmDelete(final int id) {
        // A new builder is made for each delete, so the positive button captures the id of this
        // call.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("确定删除");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteReply(id);
            }
        });
        // The cancel handler does nothing, and the dialog closes on its own when a button is
        // pressed.
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.show();
    }
}
