/*
 * Shows one post's detail screen with its paged replies, and lets the user add replies, open a
 * reply screen for a reply, and delete replies. The post arrives as JSON in the launching intent
 * and fills a header view at the top of an XRecyclerView, and the replies below it come from a
 * paged GET request. replyList is the one list that the adapter shows, so any change to it is
 * followed by notifyDataSetChanged. Each successful add, delete or reply from the reply screen
 * posts a LabelCount event on EventBus, then clears replyList and loads replies again, which
 * restarts paging from the current time.
 */
package com.quanelin.hxx.ui.lexuequandetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.cement.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.holder.LabelCount;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.common.beans.EasyMessage;
import com.quanelin.hxx.ui.lexuequan.beans.LexueBean;
import com.quanelin.hxx.ui.lexuequandetail.adapter.ImageGridAdapter;
import com.quanelin.hxx.ui.lexuequandetail.adapter.ReplyAdapter;
import com.quanelin.hxx.ui.lexuequandetail.beans.LexueQuanReplyInfo;
import com.quanelin.hxx.ui.lexuequandetail.beans.LexueReplyItemBean;
import com.quanelin.hxx.ui.wt_new.activity.ReplyActivity;
import com.quanelin.hxx.utils.wt_new.DateUtils;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;

import de.greenrobot.event.EventBus;
import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * The Activity itself serves as the list's pull-to-refresh and load-more listener, as the click
 * listener for the back and send views, and as the adapter's reply and delete callback.
 */
public class LexueItemDetailActivity extends AppCompatActivity implements XRecyclerView.LoadingListener, View.OnClickListener, ReplyAdapter.OnReplyListener, ReplyAdapter.OnDeleteListener {

    private AlertDialog.Builder dialogBuilder;
    /**
     * The shown code only ever assigns 0 here. At 0, a pull-to-refresh only redraws the loaded
     * list and sends no request.
     */
    private int pageState = 0;
    /**
     * Holds the post parsed from the intent. The header, every request and every LabelCount event
     * read its id, so it must be set before any of them run.
     */
    private LexueBean item;
    private SpotsDialog progressDialog;
    private RelativeLayout headerLayout;
    private LinearLayout backLayout;
    private TextView countView;
    private ImageView iconView;
    private TextView titleView;
    private XRecyclerView recyclerView;
    /**
     * Holds the most recent page response. Each page's replies are copied into replyList, so only
     * the latest page stays here.
     */
    private LexueQuanReplyInfo replyInfo;
    /**
     * This is the same list instance that is handed to ReplyAdapter. It must be changed in place
     * with clear or addAll and never replaced, or the adapter would keep showing the old list.
     */
    private List<LexueReplyItemBean> replyList;
    private ReplyAdapter replyAdapter;
    private LinearLayout bottomLayout;
    private EditText inputView;
    private Button sendButton;
    /**
     * Paging cursor sent as the "time" parameter. It is set to the current time in milliseconds
     * when replyList is empty. Otherwise it only moves down to the smallest reply time_modified
     * that is lower than its current value.
     */
    private long lastTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onReply, and result code 2 is
        // the reply screen's success result. Integer.parseInt throws if the post id is not
        // numeric.
        if (requestCode == 1 && resultCode == 2) {
            EventBus.getDefault().post(new LabelCount("successdiscuss", Integer.parseInt(item.getId())));
            // The list is cleared before the reload so that loadReplies resets lastTime to now and
            // fetches the newest page, not the page after the oldest loaded reply.
            replyList.clear();
            replyAdapter.notifyDataSetChanged();
            loadReplies();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lxq_detail_back:
                finish();
                break;
            case R.id.lxq_detail_send_reply:
                // The keyboard is hidden and focus cleared before validation, so this happens even
                // when the input turns out to be empty.
                InputMethodManager imm = (InputMethodManager) sendButton.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(inputView.getApplicationWindowToken(), 0);
                    inputView.clearFocus();
                }
                if (!TextUtils.isEmpty(inputView.getText().toString())) {
                    // A return value of 0 is treated as "no connection". In that case only a toast
                    // is shown.
                    if (NetworkUtil.isNetworkConnected(this) == 0) {
                        Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                    } else {
                        sendReply(inputView.getText().toString());
                    }
                    // The input is cleared whenever it held text, including when the network check
                    // failed and nothing was sent.
                    inputView.setText("");
                } else {
                    Toast.makeText(this, "不能回复空数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lexueitemdetail);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The order matters here. readIntentData must set item before initRecycler builds the
        // header from it. initViews must find the views before adjustSizes and initRecycler use
        // them. initRecycler must create replyList and the adapter before loadReplies appends to
        // them.
        readIntentData();
        initViews();
        adjustSizes();
        initRecycler();
        loadReplies();
    }

    @Override
    public void onLoadMore() {
        loadReplies();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // A non-zero pageState with an empty list resets pageState to 0 and fetches again. A
        // non-empty list, or pageState 0, only redraws on the next main-loop pass.
        if (pageState != 0) {
            if (replyList != null && replyList.size() != 0) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //先刷新
                        replyAdapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                    }
                });
            } else {
                pageState = 0;
                loadReplies();
            }
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    //先刷新
                    replyAdapter.notifyDataSetChanged();
                    recyclerView.refreshComplete();
                }
            });
        }
        // This runs right away on every path, so the refresh header stops even before the posted
        // Runnable calls refreshComplete a second time.
        recyclerView.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void initRecycler() {
        replyList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Style 7 is a progress-indicator style constant of XRecyclerView, used both for the
        // refresh header and for the load-more footer.
        recyclerView.setRefreshProgressStyle(7);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // The header is inflated with the content view as parent but not attached to it, so it
        // gets LinearLayout params that the casts below rely on. It is attached later through
        // addHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_lexueitemdetailheader, (ViewGroup) this.findViewById(android.R.id.content), false);
        TextView titleTextView = view.findViewById(R.id.lxq_item_detail_title);
        ImageView iconImageView = view.findViewById(R.id.lxq_item_detail_icon);
        TextView timeView = view.findViewById(R.id.lxq_item_detail_time);
        TextView contentView = view.findViewById(R.id.lxq_item_detail_content);
        GridView imageGrid =  view.findViewById(R.id.lxqitemdetaile_grid_icon);
        // The avatar, the margins and the text sizes are run through ScreenUtils.scaleToScreen,
        // and the text sizes are applied in raw pixels, so they follow the scaled values and not
        // sp.
        LinearLayout.LayoutParams iconImageParam = (LinearLayout.LayoutParams) iconImageView.getLayoutParams();
        iconImageParam.height = ScreenUtils.scaleToScreen(150);
        iconImageParam.width = ScreenUtils.scaleToScreen(150);
        iconImageParam.leftMargin = ScreenUtils.scaleToScreen(20);
        iconImageParam.rightMargin = ScreenUtils.scaleToScreen(20);
        iconImageParam.topMargin = ScreenUtils.scaleToScreen(20);
        iconImageParam.bottomMargin = ScreenUtils.scaleToScreen(20);
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
        titleParam.leftMargin = ScreenUtils.scaleToScreen(10);
        titleParam.rightMargin = ScreenUtils.scaleToScreen(10);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(50));
        LinearLayout.LayoutParams timeParam = (LinearLayout.LayoutParams) timeView.getLayoutParams();
        timeParam.leftMargin = ScreenUtils.scaleToScreen(10);
        timeParam.rightMargin = ScreenUtils.scaleToScreen(10);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(38));
        LinearLayout.LayoutParams contentParam = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        contentParam.leftMargin = ScreenUtils.scaleToScreen(20);
        contentParam.rightMargin = ScreenUtils.scaleToScreen(20);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(50));
        imageGrid.setHorizontalSpacing(ScreenUtils.scaleToScreen(20));
        imageGrid.setVerticalSpacing(ScreenUtils.scaleToScreen(20));

        titleTextView.setText(item.getTrue_name());
        // The avatar URL is the directory and the file path joined with "/". The default avatar
        // serves as both placeholder and error image, and ImageTransformer is applied to the
        // loaded image.
        DrawableTypeRequest iconLoader = Glide.with(LexueItemDetailActivity.this).load(item.getTxdir() + "/" + item.getIcon_path());
        iconLoader.transform(new ImageTransformer(LexueItemDetailActivity.this));
        iconLoader.error(R.drawable.avatar_default);
        iconLoader.placeholder(R.drawable.avatar_default);
        iconLoader.into(iconImageView);
        try {
            // time_modified is taken to be in seconds, and appending "000" turns it into
            // milliseconds. For example, "1500000000" becomes 1500000000000. If parsing or
            // formatting throws, the raw string is shown.
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(Long.parseLong(item.getTime_modified() + "000"))));
        } catch (Exception e) {
            timeView.setText(item.getTime_modified());
        }
        contentView.setText(item.getContent());
        // A null image list and an empty image list both hide the grid. A non-empty list shows it
        // in 3 columns. The adapter is set whenever the list is non-null, even when it is empty.
        if (item.getHappystudy_icon() != null) {
            imageGrid.setVisibility(View.VISIBLE);
            if(item.getHappystudy_icon().size()==0){
                imageGrid.setVisibility(View.GONE);
            }else{
                imageGrid.setNumColumns(3);
            }
            imageGrid.setAdapter(new ImageGridAdapter(LexueItemDetailActivity.this, item.getDir(), item.getHappystudy_icon()));
        } else {
            imageGrid.setVisibility(View.GONE);
        }
        recyclerView.addHeaderView(view);
        recyclerView.setLoadingListener(this);
        replyAdapter = new ReplyAdapter(this, replyList);
        replyAdapter.setOnReplyListener(this);
        replyAdapter.setOnDeleteListener(this);
        // The list is not put into the refreshing state at start, because onCreate calls
        // loadReplies directly.
        recyclerView.setRefreshing(false);
        recyclerView.setAdapter(replyAdapter);

        sendButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private void initViews() {
        progressDialog = new SpotsDialog(this, R.style.CustomDialog);
        iconView = findViewById(R.id.lxq_detail_reply_main_icon);
        titleView = findViewById(R.id.lxq_detail_title);
        headerLayout = findViewById(R.id.lxq_detail_header);
        backLayout = findViewById(R.id.lxq_detail_back);
        // titleLayout is looked up but not used further in this method.
        LinearLayout titleLayout = findViewById(R.id.lxq_detail_title_layout);
        countView = findViewById(R.id.lxq_detail_reply_count);
        recyclerView = findViewById(R.id.lxq_detail_replylist);
        bottomLayout = findViewById(R.id.lxq_detail_bottom_edit);
        inputView = findViewById(R.id.lxq_detail_reply_edit);
        sendButton = findViewById(R.id.lxq_detail_send_reply);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // The caller must put the post as a JSON string under "itemData". A missing extra leaves
        // item null, and every later use of item depends on it.
        String itemData = intent.getStringExtra("itemData");
        Gson gson = new Gson();
        item = gson.fromJson(itemData, LexueBean.class);
    }

    private void loadReplies() {
        // The dialog shown here is dismissed in the callback's onStart, so it is visible only
        // until the request starts.
        progressDialog.show();
        // The oldest loaded reply time is used as the paging cursor
        if (replyList != null && replyList.size() != 0) {
            for (int i = 0; i < replyList.size(); i++) {
                if (Long.parseLong(replyList.get(i).getTime_modified()) < lastTime)
                    lastTime = Long.parseLong(replyList.get(i).getTime_modified());
            }
        } else {
            lastTime = System.currentTimeMillis();
        }
        RequestParams params = new RequestParams("https://learning.example/api/happystudy/happystudyreplylist");
        // A missing stored user id is sent as 0.
        params.addParameter("user_id", ConfigStore.getInt(this, "userid", 0));
        params.addParameter("time", lastTime);
        params.addParameter("happystudy_id", item.getId());
        NetUtils.get2(params, null, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    replyInfo = gson.fromJson(result, LexueQuanReplyInfo.class);
                    // A null or empty page counts as the end of the data. A toast is shown and the
                    // footer spinner stops, and replyList is left as it was.
                    if (replyInfo.getDataan() == null || replyInfo.getDataan().size() == 0) {
                        Toast.makeText(LexueItemDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        recyclerView.loadMoreComplete();
                    } else {
                        // Replies are appended, so each load-more adds older entries below the
                        // ones already loaded.
                        replyList.addAll(replyInfo.getDataan());
                        refreshList();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(LexueItemDetailActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("乐学圈评论","onResponse: dev------------json解析失败：" + e.toString());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
                progressDialog.dismiss();
            }
        });
    }

    private void refreshList() {
        // The redraw comes before loadMoreComplete so that the footer is removed after the new
        // rows are in the adapter.
        replyAdapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
    }

    private void adjustSizes() {

        // Every header, back button, title, icon and bottom input bar size is passed through
        // ScreenUtils.scaleToScreen, just like the sizes in the post header.
        LinearLayout.LayoutParams headerParam = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerParam.height = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams backParam = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        backParam.height = ScreenUtils.scaleToScreen(125);
        backParam.width = ScreenUtils.scaleToScreen(125);

        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleParam.height = ScreenUtils.scaleToScreen(125);
        titleParam.width = ScreenUtils.scaleToScreen(125);

        LinearLayout.LayoutParams iconParam = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        iconParam.height = ScreenUtils.scaleToScreen(48);
        iconParam.width = ScreenUtils.scaleToScreen(29);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));

        bottomLayout.getLayoutParams().height = ScreenUtils.scaleToScreen(130);

    }

    private void sendReply(final String mContent) {
        progressDialog.show();
        // The POST body comes from getParams below as form fields. The request runs on the shared
        // Volley queue from App, and its listeners run on the main thread.
        Request<String> request = new StringRequest(Request.Method.POST, "https://learning.example/api/happystudy/happystudyreplyadd", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("LexueItemDetailActivity", "添加回复请求结果" + response);
                Gson gson = new Gson();

                if (null != response) {
                    EasyMessage mMessage = gson.fromJson(response, EasyMessage.class);

                    // Both the message text "成功" and the success flag must hold. Otherwise a
                    // failure toast is shown and the list stays unchanged.
                    if (TextUtils.equals("成功", mMessage.getMessage()) && mMessage.isSuccess()) {
                        EventBus.getDefault().post(new LabelCount("successdiscuss", Integer.parseInt(item.getId())));
                        // Clearing the list before loadReplies resets the cursor to now, so the
                        // new reply can appear in the freshly loaded first page.
                        replyList.clear();
                        replyAdapter.notifyDataSetChanged();
                        loadReplies();
                    } else {
                        Toast.makeText(LexueItemDetailActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // On success, loadReplies has just shown the same dialog again, so this dismiss
                // also closes it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("LexueItemDetailActivity", "请求错误");
                // Network and server errors only log and close the dialog. The user gets no toast,
                // and the typed text is already cleared.
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + ConfigStore.getInt(LexueItemDetailActivity.this, "userid", 0));
                params.put("content", mContent);
                // The content is sent exactly as typed, with no trimming. Text made only of spaces
                // passes the empty check in onClick.
                params.put("happystudy_id", item.getId());
                return params;
            }

        };
        // The add and delete requests share this tag, so one tag matches both on the queue.
        request.setTag("lxqdetailPost");
        App.getRequestQueue().add(request);
    }

    private void confirmDelete(final LexueReplyItemBean reply) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("确认删除吗?");
        // Only the positive button starts the delete. The negative button's handler is empty, so
        // the dialog simply closes.
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteReply(reply);
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onReply(LexueReplyItemBean reply) {
        Intent toReply = new Intent(this, ReplyActivity.class);
        Bundle bundle = new Bundle();
        // The tapped reply goes to ReplyActivity as a Serializable under "mapper", and isHappy
        // marks the call as coming from this screen. Request code 1 routes the result back to
        // onActivityResult.
        bundle.putSerializable("mapper", reply);
        bundle.putBoolean("isHappy", true);
        toReply.putExtras(bundle);
        startActivityForResult(toReply, 1);
    }

    @Override
    public void onDelete(LexueReplyItemBean reply) {
        // Deleting always goes through the confirmation dialog, and nothing is sent until the user
        // confirms.
        confirmDelete(reply);
    }

    private void deleteReply(final LexueReplyItemBean reply) {
        progressDialog.show();
        Request<String> request = new StringRequest(Request.Method.POST, "https://learning.example/api/happystudy/happystudyreplydelete", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("LexueItemDetailActivity", "删除回复结果" + response);
                Gson gson = new Gson();

                if (null != response) {
                    EasyMessage mMessage = gson.fromJson(response, EasyMessage.class);

                    if (TextUtils.equals("成功", mMessage.getMessage()) && mMessage.isSuccess()) {
                        // The delete event is named "succeedDelete", unlike the add event's
                        // "successdiscuss", so listeners can tell the two apart. Both carry the
                        // post id.
                        EventBus.getDefault().post(new LabelCount("succeedDelete", Integer.parseInt(item.getId())));
                        // As with adding, the list is cleared and reloaded from the current time
                        // instead of dropping only the deleted row.
                        replyList.clear();
                        replyAdapter.notifyDataSetChanged();
                        loadReplies();
                    } else {
                        Toast.makeText(LexueItemDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("LexueItemDetailActivity", "请求错误");
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + ConfigStore.getInt(LexueItemDetailActivity.this, "userid", 0));
                // Only the user id and the reply id are sent. The post id is not part of the
                // delete request.
                params.put("reply_id", reply.getId());
                return params;
            }

        };
        request.setTag("lxqdetailPost");
        App.getRequestQueue().add(request);
    }
}
