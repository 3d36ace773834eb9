/*
 * Shows a paged course list loaded through the shared Volley queue, reloading on a top pull and
 * appending on a bottom pull. The refresh listener and loadCourses share page and hasMore. A top
 * pull restarts at page 1, a bottom pull advances only while the last page was full, and a failed
 * bottom load steps back. Tapping an item opens ClassDetailsActivity for result, and a result of
 * 18 is forwarded to the caller before closing. The "courseType" extra only changes the title.
 */
package com.quanelin.hxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.HotCourseStatusAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.home.HotCourseListBean;
import com.quanelin.hxx.callback.IntObjectCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多课程
 */
public class MoreCoursesActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleText;
    private RecyclerView recyclerView;
    private HotCourseStatusAdapter adapter;
    //下拉刷新
    private SwipyRefreshLayout refreshLayout;
    /**
     * The page number sent to the server, starting at 1. It is incremented before a bottom load
     * and stepped back after a failed one.
     */
    private int page = 1;
    /**
     * True only when the last page held 20 or more items. While it is false, a bottom pull shows a
     * toast instead of loading.
     */
    private boolean hasMore = false;

    /**
     * Read from the intent in initView. Value 2 sets the title; any other value, including the
     * default 0, keeps the layout's title.
     */
    private int courseType;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.activity_more_courses, null);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //详情页返回结果18时把结果传回并关闭
        if (requestCode == 17 && resultCode == 18) {
            // Code 18 from the detail page is passed back so the caller receives it too, and this
            // list closes.
            setResult(18);
            finish();
        }
    }

    @Override
    protected void initData() {
        adapter = new HotCourseStatusAdapter(context);

        // The adapter must be attached before loadCourses fills it, and before bindListeners sets
        // its click listener.
        recyclerView.setAdapter(adapter);

        //加载网络课程
        loadCourses(SwipyRefreshLayoutDirection.TOP);

    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.more_courses_back);
        titleText = (TextView) findViewById(R.id.course_list_title);
        recyclerView = (RecyclerView) findViewById(R.id.more_courses_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.more_courses_refresh);

        //区别显示标题
        courseType = getIntent().getIntExtra("courseType", 0);
        switch (courseType) {
            case 2:
                titleText.setText("课程专题");
                break;
        }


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
                // A bottom pull with no further pages makes no request, so the spinner has to be
                // stopped here.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    loadCourses(direction);
                } else {
                    if (hasMore) {
                        page++;
                        loadCourses(direction);
                    } else {
                        ToastUtil.show(MoreCoursesActivity.this, "暂无更多课程!");
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        //recyclerview的点击事件
        adapter.setItemClickListener(new IntObjectCallback() {
            @Override
            public void onResult(int i, Object object) {
                // The cast assumes the adapter passes a HotCourseListBean as the object.
                HotCourseListBean entity = (HotCourseListBean) object;

                //去课程详情页
                Intent intent1 = new Intent(context, ClassDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("studyingID", entity.getIdInt());
                // The item's image path is appended to the site's base address.
                bundle.putString("studyingImaURL", "https://learning-site.example" + entity.getImg());
                bundle.putString("studyingCourseName", entity.getName());
                bundle.putString("studyingTeacher", entity.getTeacher_name());
                bundle.putString("studyingIntroduce", entity.getDescription());
                bundle.putString("studyingAssessment", entity.getApp_description());

                bundle.putString("studyingAssessment", "");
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

        String url = "https://learning-site.example/api/course/getClassifyList";
        Request<String> request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                // The spinner stops as soon as any response arrives, before parsing, so a parse
                // failure also ends the refresh.
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);

                try {
                    JSONObject object = new JSONObject(s);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success) {
                        //解析
                        String dataan = object.getString("dataan");
                        // The "dataan" value is itself a JSON string holding an object whose
                        // "classifyList" field is the course array.
                        JSONObject object1 = new JSONObject(dataan);
                        String classifyList = object1.getString("classifyList");
                        Gson gson = new Gson();
                        ArrayList<HotCourseListBean> list = gson.fromJson(classifyList, new TypeToken<ArrayList<HotCourseListBean>>() {
                        }.getType());
                        // A null result from Gson is treated as an empty page, so the size check
                        // and the adapter calls never receive null.
                        if (list == null) { list = new ArrayList<>(); }
                        // A page of 20 or more items is taken to mean more may follow. For
                        // example, 20 items sets hasMore, while 19 clears it.
                        if (list.size() >= 20) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            adapter.replaceItems(list);
                        } else {
                            adapter.addItems(list);
                        }

                    } else {
                        Toast.makeText(MoreCoursesActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    // On a parse error a toast is shown. The list and hasMore keep their previous
                    // values.
                    e.printStackTrace();
                    Toast.makeText(MoreCoursesActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("FreeListActivity", "onSuccess: dev------------json解析失败：" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the indicator is stopped, and a bottom load steps the page
                // counter back so the same page is requested again.
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                // The page > 1 check keeps the counter from dropping below 1; with page at 1 it
                // stays at 1.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM && page > 1)
                    page--;

                Log.e("FreeListActivity", "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the request body, so page is read at that
                // moment, not when the request is constructed. Both values are sent as strings,
                // with user_id 0 when none is saved.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", "" + ConfigStore.getInt(MoreCoursesActivity.this, "userid", 0));
                map.put("page", "" + page);
                return map;
            }
        };

        // The tag lets the shared queue pick out this request by name, for example when cancelling
        // requests by tag.
        request.setTag("lxqdetailPost");
        //将请求添加到队列中
        App.getRequestQueue().add(request);
    }

}
