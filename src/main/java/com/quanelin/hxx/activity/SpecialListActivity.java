/*
 * Shows a paged list of courses from the server in a RecyclerView, with pull-down refresh and
 * pull-up loading of more pages. BaseActivity runs the setup: initView finds the views, initData
 * creates the adapter and requests page 1, and bindListeners wires the back button, the refresh
 * gestures and item clicks. The refresh listener and loadData's callback share the page counter
 * and the hasMore flag. A TOP refresh resets to page 1 and replaces the items, and a BOTTOM
 * refresh moves to the next page and appends.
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
import com.quanelin.hxx.adapter.SpecialCourseAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.HomeSpecialBean;
import com.quanelin.hxx.callback.IntObjectCallback;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 专业列表页面
 */
public class SpecialListActivity extends BaseActivity {
    private ImageView backButton;
    private RecyclerView recyclerView;
    /**
     * Page number sent with the next request. It is reset to 1 on pull-down, incremented before a
     * pull-up load, and decremented again if that load fails.
     */
    private int page = 1;//接口页数从1开始
    /**
     * Set by each successful load from the size of the page it returned. While it is false, a
     * pull-up shows a toast instead of sending a request.
     */
    private boolean hasMore = false;//是否还有更多数据
    private SwipyRefreshLayout refreshLayout;
    private SpecialCourseAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the request code used when opening SpecialClassDetailsActivity. When that screen
        // returns 18, the same code is passed on to this screen's caller and this screen finishes
        // too, so both close in one step.
        if (requestCode == 17 && resultCode == 18) {
            setResult(18);
            finish();
        }
    }

    @Override
    protected void initData() {
        // The adapter has to exist here because bindListeners registers the item click listener on
        // it, and BaseActivity calls bindListeners after initData. recyclerView was already found
        // in initView.
        adapter = new SpecialCourseAdapter(context);
        recyclerView.setAdapter(adapter);
        loadData(SwipyRefreshLayoutDirection.TOP);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_special_course_list, null);
    }

    @Override
    protected void initView() {

        backButton = (ImageView) findViewById(R.id.iv_back_button);
        recyclerView = (RecyclerView) findViewById(R.id.rv_special_course);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.srl_order_list);

    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;//下拉刷新则从第一页开始加载
                    loadData(direction);
                } else {
                    if (hasMore) {
                        page++;
                        loadData(direction);
                    } else {
                        ToastUtil.show(SpecialListActivity.this, "暂无更多课程!");
                        // No request is sent on this path, so the spinner started by the gesture
                        // has to be stopped here.
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        // The object passed back is cast to HomeSpecialBean, so the adapter must hand over items
        // of that type. Its id travels as a string extra under "id".
        adapter.setItemClickListener(new IntObjectCallback() {
            @Override
            public void onResult(int position, Object object) {
                //跳转到课程详情页面
                HomeSpecialBean specialBean = (HomeSpecialBean) object;
                Intent intent = new Intent(context, SpecialClassDetailsActivity.class);
                intent.putExtra("id", String.valueOf(specialBean.getId()));
                startActivityForResult(intent, 17);
            }
        });
    }

    /**
     * 获取专业课数据
     */
    private void loadData(final SwipyRefreshLayoutDirection direction) {

        // The first load from initData starts without a gesture, so the spinner is turned on here.
        // Loads started by a swipe already show it.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        RequestParams params = new RequestParams("https://courses.example/api/certificate/index");
        // Falls back to 0 when no user id has been stored, and 0 is then sent as user_id.
        int userId = ConfigStore.getInt(context, "userid", 0);
        params.addParameter("user_id", userId);
        params.addParameter("page", page);

        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean suc = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (suc) {
                        Gson gson = new Gson();
                        String data = jsonObject.getString("dataan");
                        ArrayList<HomeSpecialBean> bean = gson.fromJson(data, new TypeToken<ArrayList<HomeSpecialBean>>() {}.getType());
                        // Gson returns null when the text is the JSON literal null. An empty list
                        // takes its place so that size() and the adapter calls don't fail.
                        if (bean == null) { bean = new ArrayList<>(); }
                        //如果能获取到数据,代表请求网络应该没有问题,判断是否有更多的数据
                        if (bean.size() >= 20) {
                            // Example: a page of 20 items sets hasMore, so the next pull-up
                            // requests page 2. A page of 7 clears it, and the next pull-up only
                            // shows the toast.
                            hasMore = true;//默认一页数据20条,若拿到的为20条数据,则认为还有更多数据
                        } else {
                            hasMore = false;
                        }
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            adapter.replaceItems(bean);//下拉刷新,替换掉原数据
                        } else {
                            adapter.addItems(bean);//上拉加载更多,添加databean的数据到原数据即可
                        }
                    } else {
                        Toast.makeText(SpecialListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    // Reached when a key in the envelope is missing or has the wrong type, or when
                    // Gson cannot map the dataan value to the bean list. The adapter is left
                    // unchanged.
                    e.printStackTrace();
                    Log.e("SpecialListActivity", "onSuccess: dev----------json解析失败：" + e.toString());
                    Toast.makeText(SpecialListActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // Only BOTTOM incremented page before the request, so only BOTTOM is undone.
                // Example: on page 2 a pull-up moves to 3; if that load fails, page goes back to 2
                // and the next pull-up asks for 3 again.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {//如果是上拉加载显示到最底部,则请求失败后,数据页减一,不加载新数据
                    page--;
                }
            }
        });
    }
}
