/*
 * Shows the user's notices in a list that loads page by page: pulling down reloads page 1 and
 * pulling up fetches the next page. The page field holds the number of the next page to request.
 * It is set to 2 after a page-1 load succeeds and incremented after each later page, so it only
 * advances on success. Tapping an item opens WebViewActivity on the item's web URL. A reply with
 * success false on page 1 shows the empty image, and on later pages it shows the server message.
 */
package com.quanelin.hxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.NotifyListAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.NotifyListBean;
import com.quanelin.hxx.callback.IntObjectCallback;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 通知列表
 */
public class NotifyListActivity extends BaseActivity {
    private ImageView backButton;
    private SwipyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView emptyView;
    private NotifyListAdapter adapter;
    /**
     * Next page to request on a pull-up; it stays 1 until the first successful load.
     */
    private int page = 1;

    @Override
    protected void initData() {
        adapter = new NotifyListAdapter(context);
        recyclerView.setAdapter(adapter);
        loadNotices(1);
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.image_back_notify);
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refresh_notify);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_notify);
        emptyView = (ImageView) findViewById(R.id.image_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Example: after the first load page is 2, so a pull-up requests 2 and, on
                // success, moves page to 3. A pull-down always requests 1 and, on success, resets
                // page to 2.
                if (SwipyRefreshLayoutDirection.TOP == direction) {
                    loadNotices(1);
                } else {
                    loadNotices(page);
                }
            }
        });

        adapter.setItemClickListener(new IntObjectCallback() {
            @Override
            public void onResult(int position, Object o) {
                // The adapter passes the clicked item as an Object, so the cast assumes the
                // adapter holds NotifyListBean entries.
                NotifyListBean bean = (NotifyListBean) o;
                Intent intent = new Intent(context, WebViewActivity.class);
                // The link extra carries the URL that WebViewActivity is given.
                intent.putExtra("link", bean.getWeburl());
                context.startActivity(intent);
            }
        });

    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_notify_list, null);
    }

    /**
     * The page parameter shadows the field, which is why the callback writes
     * NotifyListActivity.this.page to move the cursor.
     */
    private void loadNotices(final int page) {
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        RequestParams params = new RequestParams("https://learning.example/api/notice/getlist");
        params.addParameter("user_id", ConfigStore.getInt(context, "userid", 0));
        params.addParameter("page", page);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                // As in the news list, the spinner is hidden as soon as the request starts.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    // A missing message key throws here and lands in the catch, even when success
                    // is true.
                    String message = object.getString("message");
                    if (success) {
                        String dataan = object.getString("dataan");
                        ArrayList<NotifyListBean> list = new Gson().fromJson(dataan, new TypeToken<ArrayList<NotifyListBean>>() {
                        }.getType());
                        // Page 1 means a fresh load, so the list is replaced and the empty image
                        // is hidden. Any other page appends to the list.
                        if (page == 1) {
                            NotifyListActivity.this.page = 2;
                            emptyView.setVisibility(View.GONE);
                            adapter.replaceItems(list);
                        } else {
                            NotifyListActivity.this.page++;
                            adapter.addItems(list);
                        }
                    } else {
                        // On page 1 a failure reply is taken as no notices, so only the empty
                        // image shows. On later pages the message is toasted instead.
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            Toast.makeText(NotifyListActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    Log.e(NotifyListActivity.class.getSimpleName(), "onSuccess: lsx----------------------json解析失败：" + e.toString());
                    Toast.makeText(NotifyListActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
