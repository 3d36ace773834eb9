/*
 * Shows a scrolling feed of posts in a RecyclerView and keeps it in step with a remote service
 * through Volley POST requests whose JSON replies Gson parses. onCreate binds the views, scales
 * the header, sets up the adapter over the shared lexueList and loads the first page; a swipe at
 * the top reloads, and a swipe at the bottom pages on using the lastTime cursor. Adapter rows post
 * LabelCount events over EventBus, and dealAdapterEvent turns them into opening a detail screen, a
 * delete confirmation, a praise toggle or a reply count bump. The list, praise and delete requests
 * all check lastRequestTime, so one issued within 500 ms of the last recorded completion is
 * dropped.
 */
package com.quanelin.hxx.ui.lexuequan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.Content_Temp;
import com.quanelin.hxx.beans.QuanPraiseInfo;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.holder.LabelCount;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.ui.common.beans.EasyMessage;
import com.quanelin.hxx.ui.lexuequan.adapter.LexueAdapter;
import com.quanelin.hxx.ui.lexuequan.beans.LexueBean;
import com.quanelin.hxx.ui.lexuequan.beans.LexueInfo;
import com.quanelin.hxx.ui.lexuequan_new.CreateNewQuanAcitivity;
import com.quanelin.hxx.ui.lexuequandetail.LexueItemDetailActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeXueQuanActivity2 extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * The adapter renders lexueList by reference, so every change to the list must be followed by
     * a notify call before the rows update.
     */
    private LexueAdapter adapter;
    private List<LexueBean> lexueList;
    /**
     * Paging cursor sent as the time parameter: "0" asks for the first page; otherwise it holds
     * the time_modified of the last loaded item.
     */
    private String lastTime;
    private SwipyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AlertDialog.Builder dialogBuilder;
    private SpotsDialog progressDialog;
    private LinearLayout headerLayout;
    private LinearLayout backLayout;
    private ImageView backIcon;
    private LinearLayout publishLayout;
    private ImageView publishIcon;
    private TextView titleText;
    /**
     * Time of the last recorded completion; starting at 0 lets the first request pass the 500 ms
     * check.
     */
    private long lastRequestTime = 0;

    /**
     * A network type of 0 is treated as offline, so only a toast is shown and no request is made;
     * otherwise the dialog stays up until finishRefresh dismisses it.
     */
    private void loadInitialData() {
        if (NetworkUtil.getNetworkType(this) == 0) {
            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            requestList(1);
        }
    }

    /**
     * Needs bindViews to have run first. It also creates the progress dialog and the list that
     * loadInitialData uses, so it must run before that.
     */
    private void initRecyclerView() {
        progressDialog = new SpotsDialog(this, R.style.SpotsDialog);
        lexueList = new ArrayList<>();
        refreshLayout.setColorSchemeResources(R.color.lexue_refresh_blue, R.color.lexue_refresh_green, R.color.lexue_refresh_orange);
        lastTime = "0";
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LexueAdapter(LeXueQuanActivity2.this, lexueList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        backLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
    }

    /**
     * Runs when a list load ends; stamping lastRequestTime here starts the 500 ms throttle window
     * for the next request.
     */
    private void finishRefresh() {
        lastRequestTime = System.currentTimeMillis();
        refreshLayout.setRefreshing(false);
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Mutates the existing layout params in place; because this runs in onCreate before the first
     * layout pass, the new sizes apply without requesting a layout. The casts assume that each of
     * these views sits inside a LinearLayout.
     */
    private void adjustLayoutSizes() {
        LinearLayout.LayoutParams headerparams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerparams.height = ScreenUtils.scaleToScreen(125);
        LinearLayout.LayoutParams backparam = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        backparam.height = ScreenUtils.scaleToScreen(125);
        backparam.width = ScreenUtils.scaleToScreen(125);
        LinearLayout.LayoutParams publishparam = (LinearLayout.LayoutParams) publishLayout.getLayoutParams();
        publishparam.height = ScreenUtils.scaleToScreen(125);
        publishparam.width = ScreenUtils.scaleToScreen(125);
        LinearLayout.LayoutParams backIconSize = (LinearLayout.LayoutParams) backIcon.getLayoutParams();
        backIconSize.height = ScreenUtils.scaleToScreen(48);
        backIconSize.width = ScreenUtils.scaleToScreen(29);
        LinearLayout.LayoutParams publishSize = (LinearLayout.LayoutParams) publishIcon.getLayoutParams();
        publishSize.height = ScreenUtils.scaleToScreen(48);
        publishSize.width = ScreenUtils.scaleToScreen(48);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(47));
    }

    /**
     * Runs on the main thread, so it may touch the list and the adapter. The first switch maps the
     * event label to an action code; unknown labels map to 65535, which no case handles, so they
     * are ignored. getCount is a list position for toppart, reply, delete and zan, but an item id
     * for successdiscuss.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void dealAdapterEvent(LabelCount labelCount) {
        String str = labelCount.getLabel();
        char action;
        switch (str) {
            case "reply":
                action = 3;
                break;
            case "pics":
                action = 4;
                break;
            case "zan":
                action = 2;
                break;
            case "delete":
                action = 1;
                break;
            case "successdiscuss":
                action = 5;
                break;
            case "toppart":
                action = 0;
                break;
            default:
                action = 65535;
                break;
        }
        switch (action) {
            case 0: {
                openDetail(labelCount);
                break;
            }
            case 1: {
                showDeleteConfirm(labelCount.getCount());
                break;
            }
            case 2: {
                requestPraise(labelCount.getCount());
                break;
            }
            case 3: {
                openDetail(labelCount);
                break;
            }
            case 4: {

                break;
            }
            case 5: {
                incrementReplyCount(labelCount.getCount());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 40: {
                if (resultCode == 41) {
                    requestList(1);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout: {
                finish();
                break;
            }
            case R.id.createque_layout: {
                openCreateQuan();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lexuequan);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This registration pairs with the unregister in onDestroy; while registered, adapter
        // events reach dealAdapterEvent.
        EventBus.getDefault().register(this);
        // Order matters: views are bound before they are resized or wired, and initRecyclerView
        // creates the dialog and list that loadInitialData uses.
        bindViews();
        adjustLayoutSizes();
        initRecyclerView();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            Log.i("下拉刷新", "SwipyRefreshLayoutDirection:  " + direction.name());
            if (refreshLayout.isRefreshing()) {
                // 此处写刷新请求的逻辑
                requestList(1);
            }
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            Log.i("上拉更多", "SwipyRefreshLayoutDirection:  " + direction.name());
            if (refreshLayout.isRefreshing()) {
                // 此处写加载更多的逻辑
                requestList(2);
            }
        } else {
            Log.i("拉动了", "SwipyRefreshLayoutDirection:  " + direction.name());
            if (refreshLayout.isRefreshing()) {
                // 此处写中断刷新的请求逻辑
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Deletes the item at position on the server and removes it locally only when the reply has
     * success true and the message "成功". A call within 500 ms of lastRequestTime is dropped
     * silently.
     */
    private void requestDelete(final int position) {
        if (System.currentTimeMillis() - lastRequestTime < 500L) {
            return;
        }
        Request<String> request = new StringRequest(Request.Method.POST, "https://learning.example/api/index/happystudydelete", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                EasyMessage deleteInfo = new Gson().fromJson(s, EasyMessage.class);
                if (deleteInfo.isSuccess() && TextUtils.equals("成功", deleteInfo.getMessage())) {
                    Toast.makeText(LeXueQuanActivity2.this, "删除成功", Toast.LENGTH_SHORT).show();
                    lexueList.remove(position);
                    // notifyDataSetChanged redraws every row, so the adapter picks up the
                    // positions that shifted after the removal.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(LeXueQuanActivity2.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
                lastRequestTime = System.currentTimeMillis();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A delete error is only logged, and the list stays unchanged.
                Log.e("LeXueQuanActivity", "删除请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", "" + ConfigStore.getInt(LeXueQuanActivity2.this, "userid", 0));
                params.put("happystudy_id", lexueList.get(position).getId());
                return params;
            }
        };
        // The shared tag groups every request of this screen, so the app-wide queue can cancel
        // them together.
        request.setTag("lxqPost");
        App.getRequestQueue().add(request);
    }

    /**
     * Mode 1 resets the cursor to "0" and replaces the list, while mode 2 keeps the cursor and
     * appends. A throttled call still stops the spinner so that the swipe does not stay stuck.
     */
    private void requestList(final int mode) {
        if (System.currentTimeMillis() - lastRequestTime < 500L) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (mode == 1) {
            lastTime = "0";
        }
        Request<String> request = new StringRequest(Request.Method.POST, "https://learning.example/api/index/gethappystudylist", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                if (s != null) {
                    LexueInfo lexueInfo = gson.fromJson(s, LexueInfo.class);
                    List<LexueBean> showList = lexueInfo.getDataan();
                    // A non-empty page is merged, and only mode 1 clears first, so an empty or
                    // failed reload keeps the old rows. An empty page ends the load, and only mode
                    // 2 tells the user there is no more data.
                    if (lexueInfo.getDataan() != null && lexueInfo.getDataan().size() != 0) {
                        if (mode == 1) {
                            lexueList.clear();
                        }
                        lexueList.addAll(showList);
                        // onListUpdated advances the cursor, redraws and ends the refresh.
                        onListUpdated();
                    } else {
                        if (mode == 2) {
                            Toast.makeText(LeXueQuanActivity2.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                        finishRefresh();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed load shows a toast and still ends the refresh, so the spinner and the
                // dialog go away.
                Toast.makeText(LeXueQuanActivity2.this, "Error Request", Toast.LENGTH_SHORT).show();
                finishRefresh();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", "" + ConfigStore.getInt(LeXueQuanActivity2.this, "userid", 0));
                // For example, after a load whose last item has time_modified T, a bottom swipe
                // sends time=T, while a top swipe first resets the cursor and sends time=0.
                params.put("time", "" + lastTime);
                return params;
            }
        };
        request.setTag("lxqPost");
        App.getRequestQueue().add(request);
    }

    /**
     * Gives every item a Content_Temp whose text mirrors its content, creating one where it is
     * missing; existing objects are updated in place, not replaced.
     */
    private void syncContentTemp() {
        if (lexueList != null) {
            for (int i = 0; i < lexueList.size(); i++) {
                if (lexueList.get(i).getContent_temp() != null) {
                    lexueList.get(i).getContent_temp().setText(lexueList.get(i).getContent());
                } else {
                    Content_Temp contentTemp = new Content_Temp();
                    contentTemp.setText(lexueList.get(i).getContent());
                    lexueList.get(i).setContent_temp(contentTemp);
                }
            }
        }
    }

    /**
     * Each cast must match the view type declared for that id in activity_lexuequan.
     */
    private void bindViews() {
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.lexue_refresh);
        recyclerView = (RecyclerView)findViewById(R.id.lexueRecyclerView);
        headerLayout = (LinearLayout) findViewById(R.id.quanHeaderLayout);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        publishLayout = (LinearLayout) findViewById(R.id.createque_layout);
        publishIcon = (ImageView) findViewById(R.id.createque_icons);
        titleText = (TextView) findViewById(R.id.myLexue);
    }

    /**
     * Toggles the praise state of the item at position on the server, then applies the returned
     * state locally; it shares the 500 ms throttle with the other requests.
     */
    private void requestPraise(final int position) {
        if (System.currentTimeMillis() - lastRequestTime < 500L) {
            return;
        }
        Request<String> request = new StringRequest(Request.Method.POST, "https://learning.example/api/index/happystudypraise"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("lexuequanActivity", "点赞请求结果"+s);
                QuanPraiseInfo data = new Gson().fromJson(s, QuanPraiseInfo.class);
                if (data.isSuccess() && TextUtils.equals("成功", data.getMessage())) {
                    // The count is kept as a string. praise_if "1" adds one ("5" becomes "6"), and
                    // "0" subtracts one unless the count is already "0", so it never drops below
                    // zero here; any other value changes only the flag.
                    lexueList.get(position).setHappystudy_praise_if(data.getDataan().getHappystudy_praise_if());
                    if (TextUtils.equals("1", data.getDataan().getHappystudy_praise_if())) {
                        lexueList.get(position).setHappystudy_praise(
                                String.valueOf(Integer.parseInt(lexueList.get(position).getHappystudy_praise()) + 1));
                    } else if (TextUtils.equals("0", data.getDataan().getHappystudy_praise_if()) &&
                            !TextUtils.equals("0", lexueList.get(position).getHappystudy_praise())) {
                        lexueList.get(position).setHappystudy_praise(
                                String.valueOf(Integer.parseInt(lexueList.get(position).getHappystudy_praise()) - 1));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(LeXueQuanActivity2.this, "点赞失败", Toast.LENGTH_SHORT).show();
                }
                lastRequestTime = System.currentTimeMillis();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("LeXueQuanActivity", "点赞请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", "" + ConfigStore.getInt(LeXueQuanActivity2.this, "userid", 0));
                params.put("happystudy_id", lexueList.get(position).getId());
                return params;
            }
        };
        request.setTag("lxqPost");
        App.getRequestQueue().add(request);
    }

    /**
     * Request code 40 is what onActivityResult checks to reload the feed after a post is created.
     */
    private void openCreateQuan() {
        Intent createIntent = new Intent(this, CreateNewQuanAcitivity.class);
        startActivityForResult(createIntent, 40);
    }

    /**
     * Moves the cursor to the last item's time_modified, or back to "0" when the list is empty or
     * that time is blank, then syncs the content, redraws and ends the refresh.
     */
    private void onListUpdated() {
        if (lexueList != null && lexueList.size() != 0 && !TextUtils.isEmpty(lexueList.get(lexueList.size() - 1).getTime_modified())) {
            lastTime = lexueList.get(lexueList.size() - 1).getTime_modified();
        } else {
            lastTime = "0";
        }
        syncContentTemp();
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    /**
     * Passes the whole item, serialized by Gson, as the itemData extra; the count on the event is
     * used as a list position.
     */
    private void openDetail(LabelCount labelCount) {
        Intent detailIntent = new Intent(this, LexueItemDetailActivity.class);
        detailIntent.putExtra("itemData", new Gson().toJson(lexueList.get(labelCount.getCount())));
        startActivity(detailIntent);
    }

    /**
     * Here count is an item id: each item whose id string equals it gets its reply number raised
     * by one, so an id "12" with "3" replies becomes "4". onListUpdated then redraws and stamps
     * lastRequestTime, which also throttles requests for 500 ms.
     */
    private void incrementReplyCount(int count) {
        for (int i = 0; i < lexueList.size(); i++) {
            if (TextUtils.equals(lexueList.get(i).getId(), String.valueOf(count))) {
                lexueList.get(i).setHappystudy_reply_num(String.valueOf(Integer.parseInt(lexueList.get(i).getHappystudy_reply_num()) + 1));
            }
        }
        onListUpdated();
    }

    /**
     * Builds a new dialog on each call. Only the positive button issues the delete, using the
     * position captured when the dialog was shown, and cancel just closes the dialog.
     */
    private void showDeleteConfirm(final int position) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("确认删除吗?");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestDelete(position);
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {}
        });
        dialogBuilder.show();
    }
}
