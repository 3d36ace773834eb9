/*
 * Lists the current user's own questions and pages through them by pull direction. Pulling from
 * the top sends time_limit 0 and replaces the list. Pulling from the bottom sends the last item's
 * create_time and appends the reply. Adapter callbacks drive the actions on each item: edit opens
 * EditDiscussActivity, reply and more-replies open ReplyActivity and ReplyListActivity, delete
 * first asks for confirmation, and praise toggles a like. Edits, replies and deletes end with a
 * reload from the top, while a praise only patches the tapped row. questionResponse and
 * lastCreateTime carry the latest page's state into the next bottom pull.
 */
package com.quanelin.hxx.ui.wt_new.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.params.DebateUserParams;
import com.quanelin.hxx.ui.adapter.QuestionAdapter;
import com.quanelin.hxx.ui.callback.QuestionCallback;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.QuestionResponse;
import com.quanelin.hxx.wt_response.mapper.QuestionMapper;
import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

import java.util.Map;

import org.xutils.http.RequestParams;

public class NewMyQuestionActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener, QuestionCallback, View.OnClickListener {

    private SwipyRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private QuestionAdapter questionAdapter;
    /**
     * The latest parsed page, overwritten by every reply, including reloads. Its count is compared
     * with the adapter size to decide whether a bottom pull has anything left to fetch.
     */
    private QuestionResponse questionResponse;
    private ImageView emptyView;
    /**
     * create_time of the last row of the latest non-empty page. It is null until the first page
     * arrives and is kept when a later page comes back empty.
     */
    private String lastCreateTime;
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_question);
        initViews();
        initLayoutAndLoad();
        // setListeners registers this screen on questionAdapter, so initAdapter has to run before
        // it.
        initAdapter();
        setListeners();
    }

    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        questionAdapter.setListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    private void initViews() {
        swipeRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (ImageView) findViewById(R.id.default_img);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the edit screen, which returns 4 after a successful save; request code
        // 1 is either reply screen returning 2. Both cases reload the first page.
        if (requestCode == 3 && resultCode == 4) {//编辑完成
            loadQuestions(SwipyRefreshLayoutDirection.TOP);
        } else if (requestCode == 1 && resultCode == 2) {
            loadQuestions(SwipyRefreshLayoutDirection.TOP);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        loadQuestions(direction);
    }

    private void initAdapter() {
        questionAdapter = new QuestionAdapter(this);
        recyclerView.setAdapter(questionAdapter);
    }

    private void initLayoutAndLoad() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadQuestions(SwipyRefreshLayoutDirection.TOP);
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onQuestionDelete(final QuestionMapper question) {
        showDeleteDialog(question.getId());
    }

    @Override
    public void onQuestionEdit(QuestionMapper question) {
        Intent intent = new Intent(this, EditDiscussActivity.class);
        intent.putExtra("id", question.getId());
        intent.putExtra("content", question.getDescription());
        // Request code 3 matches the check in onActivityResult that reloads after a successful
        // edit.
        startActivityForResult(intent, 3);
    }

    private void loadQuestions(final SwipyRefreshLayoutDirection direction) {
        RequestParams requestParams = new RequestParams("https://app-server.example/api/debate/debate");
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            requestParams.addParameter("user_id", UserIdHelper.getUserId(this));
            // 0 is what gets sent for the first page, so a top pull never depends on
            // lastCreateTime.
            requestParams.addParameter("time_limit", 0);
        } else {
            //已经是最后一页了
            if (questionResponse != null && !TextUtils.isEmpty(questionResponse.getCount()) && Integer.parseInt(questionResponse.getCount()) <= questionAdapter.getItemCount()) {
                Toast.makeText(this, "暂无更多", Toast.LENGTH_SHORT).show();
                stopRefreshing();
                return;
            } else {
                requestParams.addParameter("user_id", UserIdHelper.getUserId(this));
                requestParams.addParameter("time_limit", lastCreateTime);
            }
        }
        NetUtils.post2(requestParams, null, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The spinner is stopped before parsing, so it ends whatever the reply contains.
                stopRefreshing();
                questionResponse = gson.fromJson(result, QuestionResponse.class);
                // Success needs both the flag and the exact message 成功; otherwise only a toast is
                // shown and the list stays as it was.
                if (questionResponse.isSuccess() && TextUtils.equals("成功", questionResponse.getMessage())) {
                    if (questionResponse.getDataan() != null) {
                        try {
                            // For an empty page, size() - 1 is -1 and get throws; the catch
                            // swallows this, so lastCreateTime keeps its previous value.
                            lastCreateTime = questionResponse.getDataan().get(questionResponse.getDataan().size() - 1).getCreate_time();
                        } catch (Exception e) {
                            // 列表为空时没有最后一项
                        }
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            questionAdapter.setQuestions(questionResponse.getDataan());
                            // The empty-state image is only updated on a top reload, so an empty
                            // appended page leaves it unchanged.
                            if (questionResponse.getDataan().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                        } else {
                            questionAdapter.appendQuestions(questionResponse.getDataan());
                        }
                    }
                } else {
                    Toast.makeText(NewMyQuestionActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // On a failed request only the spinner is stopped, and the list stays as it was.
                stopRefreshing();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onQuestionReply(QuestionMapper question) {
        Intent intent = new Intent(this, ReplyActivity.class);
        ReplyMapper replyMapper = new ReplyMapper();
        try {
            // The id arrives as a String but ReplyMapper takes an int; a non-numeric id falls into
            // the catch, shows a toast, and the reply screen does not open.
            replyMapper.setDebate_id(Integer.parseInt(question.getId()));
            Bundle bundle = new Bundle();
            bundle.putSerializable("mapper", replyMapper);
            bundle.putBoolean("isDiscuss", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            ToastUtil.showToast(this, "参数错误");
        }
    }


    @Override
    public void onQuestionPraise(QuestionMapper question, int position) {
        togglePraise(question, position);
    }

    /**
     * 点赞或取消点赞
     */
    private void togglePraise(final QuestionMapper question, final int position) {
        Request<String> praisePost = new StringRequest(Request.Method.POST, "https://app-server.example/api/index/addpraise", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isSuccess() && TextUtils.equals("成功", baseResponse.getMessage())) {
                    try {
                        // Adjusts the row locally once the server accepts the toggle, with no
                        // reload. A liked row goes from 1 to 0 and its count drops by one, with a
                        // floor of 0, so "5" becomes "4" and "0" stays "0". Otherwise the row goes
                        // to 1 and the count rises by one. A non-numeric count skips the change
                        // silently.
                        int praise_count = Integer.parseInt(question.getPraise_count());
                        if ("1".equals(question.getPraise())) {//已赞过
                            question.setPraise("0");
                            question.setPraise_count(String.valueOf(praise_count > 0 ? (praise_count - 1) : 0));
                        } else {//没赞过
                            question.setPraise("1");
                            question.setPraise_count(String.valueOf(praise_count + 1));
                        }
                        // Only the tapped row is redrawn, using the position captured when the tap
                        // happened.
                        questionAdapter.refreshItem(position);
                    } catch (Exception e) {
                    }
                } else {
                    ToastUtil.showToast(NewMyQuestionActivity.this, "数据请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("QAFragment点赞", "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return DebateUserParams.debateRefParams(UserIdHelper.getUserId(NewMyQuestionActivity.this), question.getId());
            }
        };
        //设置请求tag
        praisePost.setTag("zanPost");
        //发送请求
        App.getRequestQueue().add(praisePost);
    }

    @Override
    public void onQuestionMoreReplies(QuestionMapper question) {
        Intent intent = new Intent(this, ReplyListActivity.class);
        intent.putExtra("id", question.getId());
        // The reply count travels to the list screen together with the question id.
        intent.putExtra("count", question.getReplay_count());
        startActivityForResult(intent, 1);
    }

    private void showDeleteDialog(final String id) {
        // A new builder is made for each tap, and the id is captured by the confirm listener.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("确定删除");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion only starts on confirm; the cancel listener does nothing, and the
                // dialog simply closes.
                deleteQuestion(id);
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogBuilder.show();
    }

    private void deleteQuestion(final String id) {
        Request<String> talkPostRequest = new StringRequest(Request.Method.POST, "https://app-server.example/api/index/deletedebate", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if ("成功".equals(baseResponse.getMessage()) && baseResponse.isSuccess()) {
                    Toast.makeText(NewMyQuestionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // After a delete the first page is fetched again, so the removed row
                    // disappears and the paging state is rebuilt.
                    loadQuestions(SwipyRefreshLayoutDirection.TOP);
                } else {
                    Toast.makeText(NewMyQuestionActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("删除讨论:net_Error", "请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return DebateUserParams.debateParams(UserIdHelper.getUserId(NewMyQuestionActivity.this), id);
            }
        };
        //设置请求tag
        talkPostRequest.setTag("deleteTalkPost");
        //发送请求
        App.getRequestQueue().add(talkPostRequest);
    }

}
