/*
 * Shows the user's study courses in a vertical list, fetched with a Volley POST keyed on the user
 * id kept in ConfigStore. The list loads once when the screen is created and again on each
 * pull-to-refresh. Each successful reply replaces the adapter's whole list instead of adding to
 * it. Whenever a reply finds the refresh spinner running, it turns the spinner off, and a network
 * error always shows a toast.
 */
package com.quanelin.hxx.ui.wt_new.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quanelin.hxx.R;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.params.UserIdParams;
import com.quanelin.hxx.ui.adapter.CourseAdapter;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.wt_response.CourseReponse;

import java.util.Map;

public class MoreCourseActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private CourseAdapter courseAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;


    private ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_more);
        // initRecyclerView creates courseAdapter, which bindAdapter then attaches.
        // initRecyclerView also starts the first request, but Volley delivers the reply on a later
        // main-thread pass, so the adapter is already bound when the reply arrives.
        initViews();
        initRecyclerView();
        bindAdapter();
        setListeners();
    }
    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull sends a fresh request; a reply to an earlier request still replaces
                // the list when it arrives.
                loadCourses();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    }

    private void bindAdapter() {
        recyclerView.setAdapter(courseAdapter);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new CourseAdapter(this);
        // The first load starts without the spinner, so the reply handlers below treat it as a
        // non-refresh request.
        loadCourses();
    }

    private void loadCourses() {
        Request<String> coursePost = null;
        coursePost = new StringRequest(Request.Method.POST, "https://app-server.example/api/course/getstudycourse", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("登录:Post", "请求成功" + response);
                CourseReponse courseReponse = new Gson().fromJson(response, CourseReponse.class);
                if (courseReponse.isSuccess()) {
                    // The spinner is only on when a pull started this load, so this check keeps
                    // the first load from touching it.
                    if (swipeRefreshLayout!= null&& swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Replaces the full list with the new page, so pulling again never duplicates
                    // rows.
                    courseAdapter.setCourses(courseReponse.getData().getCourse_list());
                } else {
                    // A non-success reply only shows a toast during a pull; on the first load it
                    // passes silently.
                    if (swipeRefreshLayout!= null&& swipeRefreshLayout.isRefreshing()){
                        ToastUtil.showToast(MoreCourseActivity.this,"刷新失败!");
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error shows "refresh failed" during a pull and "request failed"
                // otherwise, so the user always sees some feedback.
                if (swipeRefreshLayout!= null&& swipeRefreshLayout.isRefreshing()){
                    ToastUtil.showToast(MoreCourseActivity.this,"刷新失败!");
                    swipeRefreshLayout.setRefreshing(false);
                }else {
                    ToastUtil.showToast(MoreCourseActivity.this,"请求失败!");
                }
                Log.e("登录:Post", "请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The user id is read from ConfigStore under "userid", with -1 when nothing has
                // been stored.
                return UserIdParams.userIdParams(ConfigStore.getInt(MoreCourseActivity.this, "userid", -1));
            }
        };
        //设置请求tag
        coursePost.setTag("coursePost");
        //发送请求
        App.getRequestQueue().add(coursePost);
    }
}
