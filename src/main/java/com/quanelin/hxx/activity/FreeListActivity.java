/*
 * Shows a paged list of free courses with pull-to-refresh at the top and load-more at the bottom.
 * The refresh listener and loadFreeCourses share currentPage and hasMorePages. A pull from the top
 * resets to page 1 and replaces the items; a pull from the bottom moves to the next page and
 * appends, but only if the last reply had at least 20 entries, and a failed load-more request
 * steps the page back. Tapping a course opens ClassDetailsActivity with its details under request
 * code 17. A result of 18 is passed on to the previous screen and this activity closes.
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
import com.quanelin.hxx.adapter.FreeCourseAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.HomeFreeBean;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeListActivity extends BaseActivity {

    private ImageView backButton;
    private RecyclerView courseRecycler;
    private SwipyRefreshLayout refreshLayout;

    private FreeCourseAdapter courseAdapter;
    /**
     * The page sent with the next request; it changes before the request goes out, not after the
     * reply.
     */
    private int currentPage = 1;  // 当前页码,从1开始
    /**
     * Starts false, so a bottom pull before the first reply only shows the no-more toast.
     */
    private boolean hasMorePages = false;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_free_list, null);
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.back_imgBtn);
        courseRecycler = (RecyclerView) findViewById(R.id.freeCourse_recyclerView);
        courseRecycler.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.freeCourse_swipyrefresh);
    }

    @Override
    protected void initData() {
        courseAdapter = new FreeCourseAdapter(context);
        courseRecycler.setAdapter(courseAdapter);

        // The first load uses TOP, so it replaces the items instead of appending.
        loadFreeCourses(SwipyRefreshLayoutDirection.TOP);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(v -> FreeListActivity.this.finish());

        refreshLayout.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                currentPage = 1;
                loadFreeCourses(direction);
            } else {
                // When there are no more pages, no request runs to stop the spinner, so it is
                // stopped here.
                if (hasMorePages) {
                    ++currentPage;
                    loadFreeCourses(direction);
                } else {
                    ToastUtil.show(FreeListActivity.this, "暂无更多课程!");
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        courseAdapter.setItemClickListener((position, itemBean) -> {
            HomeFreeBean bean = (HomeFreeBean) itemBean;
            Intent intent1 = new Intent(context, ClassDetailsActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("studyingID", bean.getId());
            // Only one "/" is added, between file_path and icon_path, so dir must supply its own
            // separator: "d/", "img" and "x.png" give "d/img/x.png".
            String imaURL = bean.getDir() + bean.getFile_path() + "/" + bean.getIcon_path();
            bundle1.putString("studyingImaURL", imaURL);
            bundle1.putString("studyingCourseName", bean.getCourse_name());
            bundle1.putString("studyingTeacher", bean.getTechinfo().getName());
            bundle1.putString("studyingIntroduce", bean.getContent());
            bundle1.putString("studyingAssessment", bean.getApp_description());
            bundle1.putString("openTime", bean.getOpen_time());
            bundle1.putString("endTime", bean.getEnd_time());

            // 标志这个课程没有目录可查询
            bundle1.putBoolean("isCatalog", false);
            bundle1.putString("webview", bean.getWeburl());
            intent1.putExtras(bundle1);
            // Pairs with onActivityResult, which acts only on request 17 answered with result 18.
            this.startActivityForResult(intent1, 17);   //请求码17
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == 18) {    //请求码17 返回码18
            //返回给前一个主界面，关闭自己
            setResult(18);
            finish();
        }
    }

    private void loadFreeCourses(SwipyRefreshLayoutDirection direction) {
        // The spinner is turned on for loads started from code, such as the one in initData; a
        // swipe has already turned it on.
        if (!refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(true);

        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                "https://learn.example/api/course/getfree",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner stops before parsing, so it also stops when parsing throws.
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);

                        try {
                            JSONObject root = new JSONObject(response);
                            boolean success = root.getBoolean("success");
                            String message = root.getString("message");

                            if (success) {
                                String dataan = root.getString("dataan");
                                ArrayList<HomeFreeBean> list = new Gson().
                                        fromJson(dataan, new TypeToken<ArrayList<HomeFreeBean>>() {
                                        }.getType());
                                // Guards against Gson returning null, so the size check and
                                // adapter calls below always get a list.
                                if (list == null) { list = new ArrayList<>(); }

                                // A full page is taken to mean more may follow: 20 items set
                                // hasMorePages, 13 clear it, and an exact final page of 20 makes
                                // the next bottom pull fetch an empty page.
                                if (list.size() >= 20) {
                                    hasMorePages = true;
                                } else {
                                    hasMorePages = false;
                                }

                                if (direction == SwipyRefreshLayoutDirection.TOP) {
                                    // 刷新
                                    courseAdapter.replaceItems(list);
                                } else {
                                    // 加载更多
                                    courseAdapter.addItems(list);
                                }
                            } else {
                                // Undoes the increment from the refresh listener, so the next
                                // bottom pull asks for the same page again.
                                if (direction != SwipyRefreshLayoutDirection.TOP)
                                    --currentPage;
                                Toast.makeText(FreeListActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                            Toast.makeText(FreeListActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                            Log.e("FreeListActivity", "onSuccess: dev------------json解析失败：" + e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                        // On a request error the increment is undone in the same way, so the
                        // failed page is retried.
                        if (direction != SwipyRefreshLayoutDirection.TOP)
                            --currentPage;
                        Log.e("FreeListActivity", "请求错误");
                    }
                }) {

            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sends 0 when no user id is stored; the page number is read when Volley builds
                // the body, so it includes an increment made just before this call.
                params.put("user_id", ConfigStore.getInt(FreeListActivity.this, "userid", 0) + "");
                params.put("page", currentPage + "");
                return params;
            }
        };
        stringRequest.setTag("lxqdetailPost");

        //请求放进volley请求队列中
        App.getRequestQueue().add(stringRequest);
    }
}
