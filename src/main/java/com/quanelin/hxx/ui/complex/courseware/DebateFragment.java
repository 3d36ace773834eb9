/*
 * Shows the discussion list for the course node whose ids PolyvPlayerActivity holds in static
 * fields, and lets the user post a topic or delete, praise, reply to and edit entries.
 * onCreateView binds the views and registers with EventBus. onActivityCreated then loads the
 * avatar and starts the first fetch, creates the adapter and wires the listeners, in that order,
 * because setListeners hands this fragment to the adapter. Posting and deleting go through Volley
 * on App's queue and reload the whole list on success. Praising changes one row in place, and the
 * list itself is fetched with NetUtils.post2 and replaced as a whole.
 */
package com.quanelin.hxx.ui.complex.courseware;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.ClassCommentBean;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.params.TreeParams;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.adapter.CommentAdapter;
import com.quanelin.hxx.ui.callback.ClassCommentCallback;
import com.quanelin.hxx.ui.complex.PolyvPlayerActivity;
import com.quanelin.hxx.ui.wt_new.activity.EditDiscussActivity;
import com.quanelin.hxx.ui.wt_new.activity.ReplyActivity;
import com.quanelin.hxx.ui.wt_new.activity.ReplyListActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 组件-问答
 */

public class DebateFragment extends Fragment implements ClassCommentCallback, View.OnClickListener {

    /**
     * Used as the log tag for the keyboard message.
     */
    public static final String TAG = DebateFragment.class.getSimpleName();

    private TextView collapseButton;
    private TextView publishButton;
    private EditText inputEdit;
    private SwipyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private ImageView avatarView;
    private TextView commentCountView;
    private RelativeLayout inputLayout;
    private String draftText;
    /**
     * Package-private and set in initData. Every use checks it for null, because getSystemService
     * may return null.
     */
    InputMethodManager imm;
    private NestedScrollView scrollView;

    /**
     * Must run after bindViews, since it uses recyclerView and avatarView.
     */
    private void initData() {
        //软键盘管理类
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The avatar path joins three ConfigStore strings: icon_dir, then file_path, then a file
        // separator, then icon_path. Each one is an empty string when it is not set.
        com.bumptech.glide.DrawableTypeRequest requestBuilder = Glide.with(getActivity())
                .load(
                        ConfigStore.getString(getActivity(), "icon_dir", "")
                                + ConfigStore.getString(getActivity(), "file_path", "")
                                + File.separator
                                + ConfigStore.getString(getActivity(), "icon_path", ""));
        // The decoded bitmap goes through ImageTransformer before display, and default_avatar
        // shows while the load runs.
        requestBuilder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ImageTransformer(getActivity())});
        requestBuilder.placeholder(R.drawable.default_avatar);
        requestBuilder.into(avatarView);

        // Called before setupAdapter, yet the success callback writes to adapter, so it relies on
        // the response arriving after onActivityCreated has finished.
        loadComments(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here: setListeners calls adapter.setListener, so setupAdapter has to run
        // before it.
        super.onActivityCreated(savedInstanceState);
        initData();
        setupAdapter();
        setListeners();
    }

    @Override
    public void onClick(View view) {
        // Only three ids are handled. Clicks from any other view, including inputLayout (which is
        // also registered), match no case and do nothing.
        switch (view.getId()) {
            // Collapsing does not clear inputEdit, so the typed text is still there when the panel
            // is opened again.
            case R.id.debate_input_show:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(publishButton.getWindowToken(), 0);
                }
                inputLayout.setVisibility(View.GONE);
                commentCountView.setVisibility(View.VISIBLE);
                break;
            // The keyboard closes before postDebate runs, even when postDebate then rejects blank
            // input.
            case R.id.debate_input_hide:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(publishButton.getWindowToken(), 0);
                }
                postDebate();
                break;
            // Each branch shows exactly one of the count line and the input panel, so the two are
            // never visible together.
            case R.id.debate_input_show_desc:
                commentCountView.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_waterfall_comment, container, false);
        bindViews(root);
        // EventBus throws if the same subscriber registers twice, which would happen when the view
        // is rebuilt for a surviving fragment instance. The registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  //避免重复注册
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 收到刷新消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(MessageEvent event) {
        //刷新讨论列表
        if (event.getLocation() == 15) {
            // Only events whose location is 15 reload the list, and the rest are ignored. The
            // subscriber runs on the main thread, so loadComments can touch views.
            loadComments(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCommentEdit(ClassCommentBean comment) {
        // Passes the entry's id and current text under "id" and "content", with request code 0x3.
        Intent intent = new Intent(getContext(), EditDiscussActivity.class);
        intent.putExtra("id", comment.getId());
        intent.putExtra("content", comment.getDescription());
        startActivityForResult(intent, 0x3);
    }

    @Override
    public void onCommentDelete(final ClassCommentBean comment) {
        // Deletion needs confirmation first; only the dialog's positive button sends the request.
        showDeleteDialog(comment.getId());
    }

    private void setListeners() {
        commentCountView.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        adapter.setListener(this);
        // A swipe in either direction reloads the list, and the direction is not read.
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadComments(false);
            }
        });
        // The scroll listener is only set on API 18 and above, so on older devices scrolling never
        // closes the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (imm != null) {
                        // Example: with an input field 120 px tall, scrolling to y=121 closes the
                        // keyboard. The hide call repeats on every scroll event past that point.
                        if (scrollY > inputEdit.getHeight()) {
                            //收起软键盘
                            Log.i(TAG, "收起软键盘");
                            imm.hideSoftInputFromWindow(publishButton.getWindowToken(), 0);
                        }
                    }
                }
            });
        }

    }


    private void bindViews(View root) {
        collapseButton = root.findViewById(R.id.debate_input_show);
        publishButton = root.findViewById(R.id.debate_input_hide);
        inputEdit = root.findViewById(R.id.debate_input_edit);
        refreshLayout = root.findViewById(R.id.general_refresh_layout);
        recyclerView = root.findViewById(R.id.general_recycler);
        avatarView = root.findViewById(R.id.debate_input_avatar);
        commentCountView = root.findViewById(R.id.debate_input_show_desc);
        inputLayout = root.findViewById(R.id.debate_input_layout);
        // Every id must exist in fragment_waterfall_comment, or the field stays null and later
        // calls on it fail.
        scrollView=root.findViewById(R.id.scrollView);
    }

    /**
     * 获取问答列表
     */
    private void loadComments(boolean showSpinner) {
        // Sends the stored user id (0 when unset) together with the course and tree ids.
        RequestParams params = new RequestParams("https://service.example/api/debate/debate");
        params.addParameter("user_id", ConfigStore.getInt(getContext(), "userid", 0));
        params.addParameter("course_id", PolyvPlayerActivity.courseId);
        params.addParameter("tree_id", PolyvPlayerActivity.treeId);
        NetUtils.post2(params, null, new StringCallback(){

            @Override
            public void onSuccess(String result) {
                try {
                    // 得到一个 JSONObject
                    JSONObject jsonObject = new JSONObject(result);
                    //获取json数据里面的success 判断是否请求成功
                    boolean successful = jsonObject.getBoolean("success");
                    // message and count are read before success is checked. A response missing
                    // either key throws JSONException and ends in the parse-failure toast, even
                    // when success is false.
                    String message = jsonObject.getString("message");
                    String count = jsonObject.getString("count");
                    if (successful) {
                        // 得到一个 Gson
                        Gson gson = new Gson();
                        // getString on a JSON null returns "null", which Gson parses to null. That
                        // null is replaced by an empty list below, so the adapter always gets a
                        // list.
                        String dataan = jsonObject.getString("dataan");
                        // 获取dataan里面的值
                        ArrayList<ClassCommentBean> list = gson.fromJson(dataan, new TypeToken<ArrayList<ClassCommentBean>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        // The header uses the server's count string, not list.size(). For example,
                        // three items with count "12" show 已有12条评论，快来加入我们吧.
                        if (list.size() == 0) {
                            commentCountView.setText("暂无评论");
                        } else
                            commentCountView.setText("已有" + count + "条评论，快来加入我们吧");

                        adapter.setComments(list);
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "onSuccess: dev-------------json解析失败：" + e.toString());
                }

            }

            @Override
            public void onStart() {
                // This is the only shown place that stops the pull-to-refresh indicator, and it
                // only acts when the indicator is spinning.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // Created after initData, and the list fetch started there fills this adapter.
        adapter = new CommentAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private AlertDialog.Builder deleteDialog;

    /**
     * A new builder is made on each call. The negative button's handler is empty, and AlertDialog
     * dismisses itself on any button press.
     */
    private void showDeleteDialog(final String id) {
        deleteDialog = new AlertDialog.Builder(getActivity());
        deleteDialog.setTitle("确认删除吗?");
        deleteDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                deleteDebate(id);
            }
        });
        deleteDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        deleteDialog.show();
    }

    /**
     * 发布新话题
     */
    private void postDebate() {
        // Input that is only whitespace counts as empty, so nothing is sent.
        if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入要创建话题的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Success needs both isSuccess() and a message exactly equal to "成功"; if either is
        // missing, the failure toast shows.
        Request<String> request = new StringRequest(Request.Method.POST, "https://service.example/api/debate/adddebate", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Log.e("创建新讨论", "请求成功" + result);
                Gson gson = new Gson();
                //解析出resultBean 对象
                BaseResponse resultBean = gson.fromJson(result, BaseResponse.class);
                if ("成功".equals(resultBean.getMessage()) && resultBean.isSuccess()) {
                    // 将前一次保存的草稿置为空
                    draftText = null;
                    // The field is cleared, the panel collapsed and the list reloaded only on
                    // success. On failure the text stays in place for another try.
                    inputEdit.setText("");
                    inputLayout.setVisibility(View.GONE);
                    commentCountView.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "发布成功", Toast.LENGTH_SHORT).show();
                    //刷新数据
                    loadComments(true);
                } else {
                    Toast.makeText(getActivity(), "新建话题失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP errors only show a toast, and the input and panel are left as
                // they were.
                Toast.makeText(getActivity(), "未知错误", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, so the text is read from
                // inputEdit at that moment, not when publish was tapped.
                return TreeParams.treeDescriptionParams(UserIdHelper.getUserId(getContext()), PolyvPlayerActivity.courseId,
                        PolyvPlayerActivity.treeId, inputEdit.getText().toString().trim());
            }
        };
        // The tag lets the queue cancel this request with cancelAll("newTalkPost").
        request.setTag("newTalkPost");
        App.getRequestQueue().add(request);
    }

    @Override
    public void onCommentMoreReplies(ClassCommentBean comment) {
        // Passes the entry id and its reply count to the reply list, with request code 0x1.
        Intent intent = new Intent(getContext(), ReplyListActivity.class);
        intent.putExtra("id", comment.getId());
        intent.putExtra("count", comment.getReplay_count());
        startActivityForResult(intent, 0x1);
    }

    @Override
    public void onCommentReply(ClassCommentBean comment) {
        Intent intent = new Intent(getContext(), ReplyActivity.class);
        ReplyMapper replyMapper = new ReplyMapper();
        int debate_id;
        try {
            // The id must parse as an int. For example, "42" becomes debate_id 42, while a
            // non-numeric id is caught and shows 参数错误 without starting the activity.
            debate_id = Integer.parseInt(comment.getId());
            replyMapper.setDebate_id(debate_id);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mapper", replyMapper);
            //添加参数：评论
            bundle.putBoolean("isDiscuss", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0x1);
        } catch (Exception e) {
            ToastUtil.show(getActivity(), "参数错误");
        }
    }

    @Override
    public void onCommentPraise(ClassCommentBean comment, int position) {
        // position is the adapter row, used later to refresh only that row.
        praiseDebate(comment, position);
    }

    /**
     * 点赞
     */
    private void praiseDebate(final ClassCommentBean comment, final int position) {

        // The same request is sent whatever the current state. The local change depends only on
        // comment.getPraise(), not on the response body beyond the success check.
        Request<String> request = new StringRequest(Request.Method.POST, "https://service.example/api/debate/addpraise", new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonStr) {
                Gson gson = new Gson();
                //解析出resultBean 对象
                BaseResponse resultBean = gson.fromJson(jsonStr, BaseResponse.class);
                if (resultBean.isSuccess() && TextUtils.equals("成功", resultBean.getMessage())) {
                    //刷新对应位置;
                    try {
                        //当前点赞数
                        int count = Integer.parseInt(comment.getPraise_count());
                        //已点赞
                        if ("1".equals(comment.getPraise())) {
                            //取消点赞，点赞数减1
                            comment.setPraise("0");
                            // Example: praise "1" with count "5" becomes "0" and "4". A count of
                            // "0" stays "0" instead of going negative.
                            comment.setPraise_count(String.valueOf(count > 0 ? count - 1 : 0));
                        } else {
                            comment.setPraise("1");  //已点赞
                            // Any other praise value, null included, counts as not praised. For
                            // example, "0" with count "5" becomes "1" and "6".
                            comment.setPraise_count(String.valueOf(count + 1));
                        }
                        // The bean is changed in place, so refreshing this one row shows the new
                        // values. A non-numeric praise_count throws before any change, and the row
                        // is left as it was.
                        adapter.refreshItem(position); //刷新值

                    } catch (Exception e) {
                    }
                } else {
                    ToastUtil.show(getActivity(), "数据请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged, and the row keeps its old praise state.
                Log.e("QAFragment点赞", "请求错误");
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body holds the user id and the entry id.
                return TreeParams.debateParams(UserIdHelper.getUserId(getContext()), comment.getId());
            }
        };
        request.setTag("zanPost");
        App.getRequestQueue().add(request);
    }


    private void deleteDebate(final String id) {
        Request<String> request = new StringRequest(Request.Method.POST, "https://service.example/api/debate/deletedebate", new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonStr) {
                Gson gson = new Gson();
                //解析出resultBean 对象
                BaseResponse resultBean = gson.fromJson(jsonStr, BaseResponse.class);
                // Same success rule as posting. A successful delete reloads the whole list instead
                // of removing the row locally.
                if ("成功".equals(resultBean.getMessage()) && resultBean.isSuccess()) {
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    //刷新数据
                    loadComments(true);
                } else {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure here is only logged, with no toast.
                Log.e("删除讨论:net_Error", "请求失败");
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body holds the user id and the id of the entry to delete.
                return TreeParams.debateIdParams(UserIdHelper.getUserId(getContext()), id);
            }
        };
        request.setTag("deleteTalkPost");
        App.getRequestQueue().add(request);
    }


}
