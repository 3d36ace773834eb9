/*
 * Shows one discussion topic whose id arrives in the launching intent, filling a header, a file
 * grid, an image grid and a reply list from a single POST response. onCreate binds views, sets
 * layout managers (which also reads the id and starts the first load), creates adapters, then
 * wires click handlers. Reply actions come back from the adapter through the ReplyItemListener
 * callbacks. Deleting a reply asks for confirmation, then reloads the whole detail. Liking changes
 * the clicked reply in place once the server reports success. Child screens started with request
 * code 1 trigger a reload when they return result code 2.
 */
package com.quanelin.hxx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.AnswerReplyAdapter;
import com.quanelin.hxx.adapter.FileAdapter;
import com.quanelin.hxx.adapter.ImageAdapter;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.reply.listener.ReplyItemListener;
import com.quanelin.hxx.params.DiscussParams;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.views.CircleImageView;
import com.quanelin.hxx.wt_response.AnswerDetailResponse;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.mapper.AnswerMapper;
import com.quanelin.hxx.wt_response.mapper.AnswerReplyMapper;

import java.io.File;
import java.util.Map;

/**
 * Displays the full content of an answer/discuss topic: title, author info, body text,
 * attached files, images, and a list of replies with like/reply/delete actions.
 *
 * Detail data fetched from {@code /course_discuss/detail}.
 * Reply delete:   {@code /course_discuss/delcomment?id=}.
 * Reply like:     {@code /course_discuss/addpraisemessage}.
 */
public class AnswerListActivity extends AppCompatActivity implements View.OnClickListener, ReplyItemListener {

    private CircleImageView avatarView;
    private TextView titleView;
    private TextView authorInfoView;
    private TextView contentView;
    private RecyclerView fileList;
    private RecyclerView thumbList;
    private RecyclerView commentList;

    private FileAdapter fileAdapter;
    private ImageAdapter thumbAdapter;
    private AnswerReplyAdapter commentAdapter;
    /**
     * Read from the "id" intent extra in initLayoutManagers. It is sent as the topic id in the
     * detail request and passed as "id" to the reply screen.
     */
    private String answerId;
    /**
     * Rebuilt on every delete prompt, so each dialog holds only the reply id it was opened for.
     */
    private android.support.v7.app.AlertDialog.Builder dialogBuilder;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three startActivityForResult calls use request code 1. Only result code 2 reloads,
        // so returning with any other result (such as plain back) leaves the shown data unchanged.
        if (requestCode == 1 && resultCode == 2) {
            loadAnswerDetail();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // isComment true with no "pid" asks the reply screen for a top-level comment on the
            // topic.
            case R.id.reply_comment:              // 添加评论
                Intent intent = new Intent(AnswerListActivity.this, ReplyAnswerActivity.class);
                intent.putExtra("id", answerId);
                intent.putExtra("isComment", true);
                startActivityForResult(intent, 1);
                break;

            case R.id.tb_return:                  // 返回
                finish();
                break;

            case R.id.tv_reset_answer:            // 查看回复列表
                // Started without extras and not for a result, so it never triggers a reload here.
                startActivity(new Intent(AnswerListActivity.this, ReplyAnswerListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wt_activity_answer_list);
        // The translucent status flag lets the layout draw under the status bar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // bindViews must run first because the next steps use the view fields. initLayoutManagers
        // starts the network load before initAdapters exists. This works because Volley delivers
        // responses on the main thread, so the callback runs only after onCreate has returned and
        // the adapters are set.
        bindViews();
        initLayoutManagers();
        initAdapters();
        bindCommentListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag drops pending detail responses, so their callbacks do not update views
        // of a finished activity.
        App.getRequestQueue().cancelAll("answerDetailRequest");
        super.onDestroy();
    }

    private void initAdapters() {
        fileAdapter = new FileAdapter(this);
        thumbAdapter = new ImageAdapter(this);
        fileList.setAdapter(fileAdapter);
        thumbList.setAdapter(thumbAdapter);
        commentAdapter = new AnswerReplyAdapter(this);
        commentList.setAdapter(commentAdapter);
    }

    private void initLayoutManagers() {
        answerId = getIntent().getStringExtra("id");
        // Files are laid out two per row and image thumbnails three per row.
        fileList.setLayoutManager(new GridLayoutManager(this, 2));
        thumbList.setLayoutManager(new GridLayoutManager(this, 3));
        commentList.setLayoutManager(new LinearLayoutManager(this));
        loadAnswerDetail();
    }

    private void bindCommentListener() {
        // Depends on initAdapters having already created commentAdapter.
        commentAdapter.setListener(this);
        findViewById(R.id.reply_comment).setOnClickListener(this);
        findViewById(R.id.tb_return).setOnClickListener(this);
        findViewById(R.id.tv_reset_answer).setOnClickListener(this);
    }

    private void bindViews() {
        avatarView = (CircleImageView) findViewById(R.id.av_avatar);
        titleView = (TextView) findViewById(R.id.tv_title);
        authorInfoView = (TextView) findViewById(R.id.tv_content);
        contentView = (TextView) findViewById(R.id.et_content);
        fileList = (RecyclerView) findViewById(R.id.rv_file_list);
        thumbList = (RecyclerView) findViewById(R.id.rv_thumb_list);
        commentList = (RecyclerView) findViewById(R.id.lv_comment_list);
    }

    /**
     * Each call sends a new request. A successful response overwrites every view and adapter,
     * which is why reloads after replies or deletes simply call this again.
     */
    private void loadAnswerDetail() {
        Request<String> answerDetailRequest = new StringRequest(
                Request.Method.POST, "https://app.example/course_discuss/detail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ChaptersActivity", "请求成功：" + response.toString());
                        Gson gson = new Gson();
                        AnswerDetailResponse detail = gson.fromJson(response, AnswerDetailResponse.class);
                        // Parse and failure toasts cover only the success flag. Other responses
                        // fall through to the same "数据请求失败" toast as a network error.
                        if (detail.isSuccess()) {
                            AnswerMapper answer = detail.getData();
                            // A null data block leaves the header and grids untouched, but the
                            // reply list below is still replaced.
                            if (answer != null) {
                                titleView.setText(answer.getTitle());
                                // Author name and creation time are joined with a tab into one
                                // line.
                                authorInfoView.setText(answer.getUser().getTrue_name() + "\t" + answer.getCreate_time());
                                contentView.setText(answer.getContent());
                                DrawableTypeRequest builder =
                                        Glide.with(AnswerListActivity.this).load(ConfigStore.getString(AnswerListActivity.this, "icon_dir", "") + answer.getUser().getFile_path() + File.separator + answer.getUser().getIcon_path());
                                // Loads a tenth-size version first for a quick preview. The
                                // placeholder shows until an image arrives.
                                builder.thumbnail(0.1f);
                                builder.placeholder(R.mipmap.default_avatar);
                                builder.into(avatarView);
                                fileAdapter.setFiles(answer.getFile());
                                thumbAdapter.setImages(answer.getThumb());
                            }
                            commentAdapter.setReplies(detail.getComment());
                        } else {
                            ToastUtil.showToast(AnswerListActivity.this, "数据请求失败");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showToast(AnswerListActivity.this, "数据请求失败");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when building the POST body, so the current answerId and
                // stored user id are read at send time.
                return DiscussParams.idParams(answerId, UserIdHelper.getUserId(AnswerListActivity.this));
            }
        };
        answerDetailRequest.setTag("answerDetailRequest");
        App.getRequestQueue().add(answerDetailRequest);
    }

    @Override
    public void onReplyClick(AnswerReplyMapper reply) {
        // Unlike the toolbar comment button, this passes the clicked reply's id as "pid" with
        // isComment false, making the new text a reply to that reply.
        Intent intent = new Intent(AnswerListActivity.this, ReplyAnswerActivity.class);
        intent.putExtra("id", answerId);
        intent.putExtra("pid", reply.getId());
        intent.putExtra("isComment", false);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onReplyDelete(AnswerReplyMapper reply) {
        // Deletion always goes through the confirmation dialog and never calls deleteComment
        // directly.
        showDeleteConfirm(reply.getId());
    }

    @Override
    public void onReplyLike(AnswerReplyMapper reply, int position) {
        togglePraise(reply, position);
    }

    @Override
    public void onMoreRepliesClick(AnswerReplyMapper reply) {
        Intent intent = new Intent(AnswerListActivity.this, ReplyAnswerListActivity.class);
        // Here "id" is the reply's id, not the topic id, so the list screen opens that reply's
        // thread. Request code 1 lets a result code 2 reload this screen.
        intent.putExtra("id", reply.getId());
        startActivityForResult(intent, 1);
    }

    private void deleteComment(String replyId) {
        // The reply id is appended directly to the query string of a GET request.
        Request<String> deleteRequest = new StringRequest(Request.Method.GET, "https://app.example/course_discuss/delcomment?id=" + replyId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ChaptersActivity", "请求成功：" + response.toString());
                        Gson gson = new Gson();
                        BaseResponse detail = gson.fromJson(response, BaseResponse.class);
                        if (detail.isSuccess()) {
                            // On success the whole detail is refetched instead of removing one
                            // row, so the list and its positions come from the server again.
                            loadAnswerDetail();
                        } else {
                            ToastUtil.showToast(AnswerListActivity.this, "删除失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showToast(AnswerListActivity.this, "删除失败");
                    }
                });
        deleteRequest.setTag("praiseRequest");
        App.getRequestQueue().add(deleteRequest);
    }

    private void togglePraise(AnswerReplyMapper reply, int position) {
        Request<String> praiseRequest = new StringRequest(Request.Method.POST, "https://app.example/course_discuss/addpraisemessage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ChaptersActivity", "请求成功：" + response.toString());
                        Gson gson = new Gson();
                        BaseResponse detail = gson.fromJson(response, BaseResponse.class);
                        if (detail.isSuccess()) {
                            // Local state flips only after the server accepts. For example,
                            // isparise 0 with count 4 becomes 1 with 5. isparise 1 with count 0
                            // becomes 0 and stays at 0 instead of going to -1.
                            if (reply.getIsparise() == 0) {
                                reply.setIsparise(1);
                                reply.setPraise_count(reply.getPraise_count() + 1);
                            } else {
                                reply.setIsparise(0);
                                if (reply.getPraise_count() != 0)
                                    reply.setPraise_count(reply.getPraise_count() - 1);
                            }
                            // Only the row at the position reported by the adapter is redrawn, so
                            // that position must still match the reply when the response arrives.
                            commentAdapter.notifyItemChanged(position);
                        } else {
                            ToastUtil.showToast(AnswerListActivity.this, "数据请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showToast(AnswerListActivity.this, "数据请求失败");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body holds only the reply id and user id. Whether this counts as a like or
                // an unlike on the device is decided from the reply's own isparise flag.
                return DiscussParams.commentIdParams(reply.getId(),
                        UserIdHelper.getUserId(AnswerListActivity.this));
            }
        };

        praiseRequest.setTag("praiseRequest");
        App.getRequestQueue().add(praiseRequest);
    }

    private void showDeleteConfirm(final String replyId) {
        dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle("确认删除吗?");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteComment(replyId);
            }
        });
        // The empty handler adds nothing. The negative button's default dismissal closes the
        // dialog without deleting.
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Builds and shows a new dialog on each call.
        dialogBuilder.show();
    }
}
