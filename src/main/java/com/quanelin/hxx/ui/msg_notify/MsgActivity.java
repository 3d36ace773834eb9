/*
 * Shows a paged list of notices fetched from a server for the stored user, under a header showing
 * today's date, in a pull-to-refresh list. loadPage posts the user id and page number, parses the
 * JSON reply, and either replaces or appends the adapter's items, while currentPage tracks the
 * next page to fetch. Pulling from the top reloads page 1, and pulling from the bottom fetches
 * currentPage. Tapping an item opens its web link in WebViewActivity.
 */
package com.quanelin.hxx.ui.msg_notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.NotifyListAdapter;
import com.quanelin.hxx.beans.NotifyListBean;
import com.quanelin.hxx.callback.IntObjectCallback;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.DateUtils;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 消息中心界面
 */

public class MsgActivity extends FragmentActivity implements View.OnClickListener {

    private TextView dayText, yearMonthText, weekdayText;
    private SwipyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout backLayout, moreLayout;
    private ImageView emptyImage;
    private NotifyListAdapter adapter;
    /**
     * Next page to request on a bottom pull; it becomes 2 after page 1 loads and then grows by one
     * for each appended page.
     */
    private int currentPage = 1;

    private void findViews() {
        dayText = findViewById(R.id.tv_notify_head_date);
        yearMonthText = findViewById(R.id.tv_notify_head_year_month);
        weekdayText = findViewById(R.id.tv_notify_head_weekday);
        backLayout = findViewById(R.id.rl_msg_and_notify_back);
        moreLayout = findViewById(R.id.rl_msg_and_notify_more);
        refreshLayout = findViewById(R.id.srl_msg_refresh);
        recyclerView = findViewById(R.id.rv_msg_and_notify_list);
        emptyImage = findViewById(R.id.iv_msg_empty);

        // A linear manager gives a vertical list; without a layout manager the RecyclerView shows
        // no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 点击事件处理
     *
     * @param v 触发点击事件的View对象
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_msg_and_notify_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        findViews();
        // loadPage touches adapter only inside its network callback, so adapter must exist by the
        // time the response is handled; setListeners registers the item listener on adapter, so
        // initAdapter must come before it.
        loadFirstPage();
        initAdapter();
        setListeners();
        setLabels();
    }

    /**
     * 加载显示第一页
     */
    private void loadFirstPage() {
        loadPage(1);
    }

    /**
     * 给控件设置事件监听
     */
    private void setListeners() {
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 and replaces the list; any other direction asks
                // for currentPage, so after page 1 has loaded a bottom pull requests page 2.
                if (SwipyRefreshLayoutDirection.TOP == direction) {
                    loadPage(1);
                } else {
                    loadPage(currentPage);
                }
            }
        });

        adapter.setItemClickListener(new IntObjectCallback() {
            @Override
            public void onResult(int position, Object obj) {
                // The adapter hands over the tapped item as an Object, and the cast expects a
                // NotifyListBean.
                NotifyListBean bean = (NotifyListBean) obj;
                Intent i = new Intent(MsgActivity.this, WebViewActivity.class);
                // The "link" extra carries the item's web URL to WebViewActivity.
                i.putExtra("link", bean.getWeburl());
                MsgActivity.this.startActivity(i);
            }
        });

    }

    /**
     * 设置时间标题上的标签
     */
    private void setLabels() {
        dayText.setText(DateUtils.getDayOfMonth());
        yearMonthText.setText(DateUtils.getYearMonth());
        weekdayText.setText(DateUtils.getWeekday());
    }

    /**
     * 加载某一页的通知消息数据
     *
     * @param page 页码
     */
    private void loadPage(final int page) {
        // Turns the spinner on for loads started in code, such as the first load; during a user
        // pull it is already on.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        String requestUrl = "https://learning.example/api/notice/getlist";
        RequestParams params = new RequestParams(requestUrl);
        // The stored user id defaults to 0 when none is saved.
        params.addParameter("user_id", ConfigStore.getInt(this, "userid", 0));
        params.addParameter("page", page);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        Gson gson = new Gson();
                        // getString throws JSONException if the key is missing, which lands in the
                        // catch below and shows a toast.
                        String data = jsonObject.getString("dataan");
                        ArrayList<NotifyListBean> notifyBean = gson.fromJson(data,
                                new TypeToken<ArrayList<NotifyListBean>>() {
                                }.getType());
                        // Page 1 replaces all items and sets currentPage to 2 so the next bottom
                        // pull asks for page 2; a later page appends and advances currentPage by
                        // one, for example from 2 to 3.
                        if (page == 1) {
                            currentPage = 2;
                            emptyImage.setVisibility(View.GONE);
                            adapter.replaceItems(notifyBean);
                        } else {
                            currentPage++;
                            adapter.addItems(notifyBean);
                        }
                    } else {
                        // A failed page 1 shows the empty-state image; a failed later page keeps
                        // the list, hides the image and toasts the server's message.
                        if (page == 1) {
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            emptyImage.setVisibility(View.GONE);
                            Toast.makeText(MsgActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    // Both malformed JSON and a data payload Gson cannot map end up here, and the
                    // list is left as it was.
                    e.printStackTrace();
                    Log.e("MsgActivity", "onSuccess: xyz----------------------json解析失败：" + e.toString());
                    Toast.makeText(MsgActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
                // Clears the refresh indicator when the request's onStart callback fires.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        // Created in onCreate before setListeners, which registers the item click listener on this
        // adapter.
        adapter = new NotifyListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

}
