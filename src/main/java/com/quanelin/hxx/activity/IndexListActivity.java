/*
 * Shows a paged course list that reloads on a top pull and appends on a bottom pull. The refresh
 * listener and loadCourses share page and hasMore. A top pull resets page to 1 and replaces the
 * adapter's items. A bottom pull increments page only while hasMore is set, then appends. Tapping
 * a course opens ClassDetailsActivity for result, and a result of 18 is passed back to the caller
 * before this screen closes. initData creates the adapter, so it must run before bindListeners.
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
import com.quanelin.hxx.adapter.HomeIndexCourseAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.HomeIndexBean;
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
 * 课程列表
 */
public class IndexListActivity extends BaseActivity {

    private ImageView backButton;
    private RecyclerView recyclerView;
    private HomeIndexCourseAdapter adapter;
    //下拉刷新
    private SwipyRefreshLayout refreshLayout;
    /**
     * The page number sent to the server, starting at 1. It is incremented before a bottom load
     * and decremented again if that load fails.
     */
    private int page = 1;
    /**
     * Set from the size of the last loaded page. It stays false until the first page arrives, so a
     * bottom pull before then only shows a toast.
     */
    private boolean hasMore = false;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.activity_index_list, null);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //详情页返回结果18时把结果传回并关闭
        if (requestCode == 17 && resultCode == 18) {
            // Code 18 is forwarded so the caller also receives it. HomeActivity, for example,
            // reacts to 18 for request 17 by showing the course page.
            setResult(18);
            finish();
        }
    }

    @Override
    protected void initData() {
        adapter = new HomeIndexCourseAdapter(context);

        // The adapter must be attached before loadCourses fills it, and before bindListeners sets
        // its item click listener.
        recyclerView.setAdapter(adapter);

        //加载网络课程
        loadCourses(SwipyRefreshLayoutDirection.TOP);

    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.back_arrow);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_home_course);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refresh_layout);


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
                // A top pull restarts at page 1. A bottom pull only loads when the last page was
                // full; otherwise no request is made, so the spinner is stopped here.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    loadCourses(direction);
                } else {
                    if (hasMore) {
                        page++;
                        loadCourses(direction);
                    } else {
                        ToastUtil.show(IndexListActivity.this, "暂无更多课程!");
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        //recyclerview的点击事件
        adapter.setItemClickListener(new IntObjectCallback() {
            @Override
            public void onResult(int i, Object object) {
                // The cast assumes the adapter passes a HomeIndexBean as the object.
                HomeIndexBean entity = (HomeIndexBean) object;

                //去课程详情页
                Intent intent1 = new Intent(context, ClassDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("studyingID", entity.getId());

                // The image address joins the item's dir, file_path, a slash and icon_path, in
                // that order.
                bundle.putString("studyingImaURL", entity.getDir() + entity.getFile_path() + "/" + entity.getIcon_path());
                bundle.putString("studyingCourseName", entity.getCourse_name());

                // An item without techinfo passes an empty teacher name.
                bundle.putString("studyingTeacher", entity.getTechinfo() != null ? entity.getTechinfo().getName() : "");

                bundle.putString("studyingIntroduce", entity.getContent());
                bundle.putString("studyingAssessment", entity.getApp_description());
                bundle.putString("openTime", entity.getOpen_time());
                bundle.putString("endTime", entity.getEnd_time());
                //富文本
                bundle.putBoolean("isCatalog", false);
                bundle.putString("webview", entity.getWeburl());

                intent1.putExtras(bundle);
                // Request code 17 is the one matched in onActivityResult.
                startActivityForResult(intent1, 17);
            }
        });

    }


    private void loadCourses(final SwipyRefreshLayoutDirection direction) {

        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        String urls = "https://learning-site.example/api/course/getlist";
        //拼接参数
        RequestParams params = new RequestParams(urls);
        // user_id is the stored "userid", or 0 when none is saved.
        params.addParameter("user_id", ConfigStore.getInt(context, "userid", 0));
        params.addParameter("page", page);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success) {
                        //解析
                        String dataan = object.getString("dataan");
                        Gson gson = new Gson();
                        ArrayList<HomeIndexBean> list = gson.fromJson(dataan, new TypeToken<ArrayList<HomeIndexBean>>() {
                        }.getType());
                        // A null result from Gson is treated as an empty page, so the size check
                        // and the adapter calls never receive null.
                        if (list == null) { list = new ArrayList<>(); }
                        // A page of 20 or more items is taken to mean more may follow. For
                        // example, 20 items sets hasMore, while 19 clears it and the next bottom
                        // pull just shows the toast.
                        if (list.size() >= 20) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // The direction captured when the load started decides whether the list is
                        // replaced or extended.
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            adapter.replaceItems(list);
                        } else {
                            adapter.addItems(list);
                        }

                    } else {
                        Toast.makeText(IndexListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException | JsonSyntaxException e) {
                    // Malformed JSON is only logged. The adapter and hasMore keep their previous
                    // values.
                    e.printStackTrace();
                    Log.e("IndexListActivity", "onSuccess: dev-------------json解析失败：" + e.toString());
                }
            }

            @Override
            public void onError() {
                // A failed bottom load undoes the earlier page++, so the next pull asks for the
                // same page again.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page--;
                }
            }
        });
    }

}
