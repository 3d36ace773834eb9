/*
 * Shows a pull-to-refresh list of news items fetched for the current user. initView finds the
 * views and sets a vertical layout manager, initData attaches a HomeNewsAdapter and starts the
 * first load, and bindListeners wires the back button and the swipe gesture, with each swipe
 * rerunning the same load. loadNewsList posts the stored user id, and a successful reply replaces
 * the whole list. A reply with success false shows its message, and unparsable JSON shows an error
 * toast.
 */
package com.quanelin.hxx.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.HomeNewsAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.HomeNewsBean;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewsListActivity extends BaseActivity {

    private ImageView imageBack;

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private HomeNewsAdapter adapter;


    @Override
    protected void initData() {

        // Needs recyclerView from initView, so initView must have run before this method.
        adapter = new HomeNewsAdapter(context);

        recyclerView.setAdapter(adapter);

        loadNewsList();
    }

    /*
     * 加载新闻列表
     * **/
    private void loadNewsList() {
        // The check avoids setting the spinner again when a swipe has already turned it on.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        RequestParams params = new RequestParams("https://learning.example/api/consult/getlist");
        // The user id comes from ConfigStore, with 0 as the default when none is saved.
        params.addParameter("user_id", ConfigStore.getInt(context, "userid", 0));

        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                // The spinner is turned off as soon as the request starts, not when the reply
                // arrives.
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
                    // message is read before success is checked, so a reply without a message key
                    // throws JSONException and takes the catch branch even when success is true.
                    String message = object.getString("message");
                    if (success) {
                        String dataan = object.getString("dataan");
                        // dataan holds the item array as text. The anonymous TypeToken subclass
                        // keeps the generic type, so Gson builds HomeNewsBean elements rather than
                        // maps.
                        ArrayList<HomeNewsBean> list = new Gson().fromJson(dataan, new TypeToken<ArrayList<HomeNewsBean>>() {
                        }.getType());
                        // Every load replaces the adapter content, so this list has no paging.
                        adapter.replaceItems(list);
                    } else {
                        Toast.makeText(NewsListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(NewsListActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e(NewsListActivity.class.getSimpleName(), "onSuccess: lsx---------------json解析失败：" + e.toString());

                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNewsList();
            }
        });
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_newslist, null);
    }

    @Override
    protected void initView() {
        imageBack = (ImageView) findViewById(R.id.image_back);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout_news);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
