/*
 * Shows the students enrolled in one course as a four-column grid. Pages are fetched by POST and
 * appended as the user scrolls. A name search posts a separate query and swaps the grid's contents
 * for the matches. A snapshot taken before each search lets a blank search box or a
 * pull-to-refresh bring the earlier list back. Every change edits the single displayedStudents
 * list the adapter was built on and then calls refreshList. onCreate must run setupViews before
 * the first loadStudents, because the reply appends to lists that setupViews creates. Tapping a
 * student opens a private chat, unless the tapped student is the logged-in user.
 */
package com.quanelin.hxx.ui.acourse;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.cement.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.StudentMess;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.ui.acourse.beans.ACourseInfo;
import com.quanelin.hxx.ui.myclassmate.adapter.MyClassMateAdapter;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACourseActivity2 extends AppCompatActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private String courseName;
    private String courseId;
    private LinearLayout backLayout;
    private LinearLayout rightLayout;
    private EditText searchInput;
    private ImageView clearIcon;
    private TextView titleView;
    private XRecyclerView recyclerView;
    private LinearLayout searchButton;
    /**
     * Last parsed reply, shared by the page and search handlers and overwritten by whichever reply
     * arrives latest.
     */
    private ACourseInfo response;
    private TextView searchLabel, courseNameView;
    private ImageView searchIcon;
    private LinearLayout searchBar;
    private MyClassMateAdapter studentAdapter;
    private RelativeLayout headerLayout;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Copy of the displayed list taken when a search starts; it stays empty until the first
     * search, and while empty the restore paths leave the grid as it is.
     */
    private List<StudentMess> allStudents;
    /**
     * Next course page to request; it advances only after a successful reply and returns to 1 only
     * when a pull-to-refresh finds the grid empty.
     */
    private int pageNumber = 1;
    private List<StudentMess> fetchedStudents;
    private String searchKeyword;
    /**
     * Sent with every search; nothing here changes it, so searches always ask for page 1.
     */
    private int searchPage = 1;
    private List<StudentMess> searchResults;
    /**
     * Handed to the adapter in setupViews and changed only by clear and addAll, so it stays the
     * same list object for the life of the activity.
     */
    private List<StudentMess> displayedStudents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acourse2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        readIntentExtras();
        bindViews();
        adjustLayoutSizes();
        setupViews();
        // Comes last because its reply appends to displayedStudents and notifies studentAdapter,
        // both created in setupViews.
        loadStudents();
    }

    /**
     * A reply counts as successful only when its message equals the expected success text and its
     * success flag is set. Then the page number advances and the reply's students are appended.
     * Starting from 1, two successful loads request pages 1 and 2 and leave pageNumber at 3. A
     * rejected reply shows a toast; a network error is only logged and leaves the page unchanged.
     */
    private void loadStudents() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://campus.example/api/student/course_student", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("ACourseActivity2", "请求成功：" + s.toString());
                Gson gson = new Gson();
                response = gson.fromJson(s, ACourseInfo.class);
                if ("成功".equals(response.getMessage()) && response.isSuccess()) {
                    // Advances even when the reply carries no list, so an empty successful page
                    // still moves on to the next number.
                    pageNumber += 1;
                    if (response.getDataan() != null && response.isSuccess()) {
                        displayedStudents.addAll(response.getDataan());
                    }
                    // Runs even when nothing was appended, so the list's loading indicator is
                    // still marked complete.
                    refreshList();
                } else {
                    ToastUtil.showToast(ACourseActivity2.this, "数据请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ACourseActivity", "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The stored user id is an int with default 0, sent as decimal text.
                params.put("user_id", ConfigStore.getInt(ACourseActivity2.this, "userid", 0) + "");
                params.put("course_id", courseId);
                params.put("page", pageNumber + "");
                return params;
            }
        };
        // The tag identifies this request in the shared application queue.
        request.setTag("aCoursePost");
        App.getRequestQueue().add(request);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.Title_xm);
        searchButton = (LinearLayout) findViewById(R.id.search_B1);
        recyclerView = (XRecyclerView) findViewById(R.id.aCourse_L2);
        searchInput = (EditText) findViewById(R.id.Search_E1);
        searchIcon = (ImageView) findViewById(R.id.search_IM);
        searchLabel = (TextView) findViewById(R.id.search_tv);
        headerLayout = (RelativeLayout) findViewById(R.id.aCourse_L1);
        backLayout = (LinearLayout) findViewById(R.id.Back_L);
        rightLayout = (LinearLayout) findViewById(R.id.Right_L1);
        courseNameView = (TextView) findViewById(R.id.CourseName_T);
        searchBar = (LinearLayout) findViewById(R.id.aCourse_L3);
        clearIcon = (ImageView) findViewById(R.id.seach_IM1);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.myClassmate_swipeRefreshLayout);
    }

    /**
     * Either extra is null if the caller did not supply it; the name is shown as is and the id is
     * posted as is.
     */
    private void readIntentExtras() {
        courseName = getIntent().getStringExtra("coursename");
        courseId = getIntent().getStringExtra("course_id");
    }

    private void setupViews() {
        allStudents = new ArrayList<>();
        searchResults = new ArrayList<>();
        displayedStudents = new ArrayList<>();
        courseNameView.setText(courseName);
        backLayout.setOnClickListener(this);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorBg);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With nothing shown, the data is fetched again from page 1; otherwise no request
                // is made and only the pre-search snapshot, if one exists, is put back.
                if (displayedStudents == null || displayedStudents.size() == 0) {
                    pageNumber = 1;
                    loadStudents();
                } else {
                    if (allStudents.size() != 0) {
                        displayedStudents.clear();
                        displayedStudents.addAll(allStudents);
                    }
                    refreshList();
                }
                // The spinner stops at once, without waiting for any reply.
                swipeRefresh.setRefreshing(false);
            }
        });
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.ic_downgrey);
        recyclerView.setLoadingMoreEnabled(true);
        // Pulls are handled by the surrounding SwipeRefreshLayout; the list itself only loads more
        // when scrolled to its end.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(this);
        // GridLayoutManager extends LinearLayoutManager; 4 is the column count.
        LinearLayoutManager layoutManager = new GridLayoutManager(ACourseActivity2.this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        studentAdapter = new MyClassMateAdapter(this, displayedStudents);
        recyclerView.setAdapter(studentAdapter);
        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces counts as blank; blanking the box restores the
                // snapshot, so deleting the query returns to the pre-search list without a
                // request.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearIcon.setVisibility(View.VISIBLE);
                    if (allStudents.size() != 0) {
                        displayedStudents.clear();
                        displayedStudents.addAll(allStudents);
                    }
                    refreshList();
                } else {
                    clearIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        studentAdapter.setOnItemClickListener(new MyClassMateAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Ids are compared as strings with the stored user id, so the user's own entry
                // opens nothing; the chat is titled with the tapped student's user name.
                if (RongIM.getInstance() != null && !TextUtils.equals(displayedStudents.get(position).getId(), ConfigStore.getInt(ACourseActivity2.this, "userid", 0) + "")) {
                    RongIM.getInstance().startPrivateChat(ACourseActivity2.this, displayedStudents.get(position).getId(), displayedStudents.get(position).getUser_name());
                }
            }
        });
    }

    /*
        搜索框查询相似人我
     */
    private void searchStudents() {
        // Posts the course id, user id, page and searched name. An empty match list restores the
        // snapshot and reports that no one was found. Otherwise the matches are copied into
        // searchResults and then into the displayed list.
        StringRequest request = new StringRequest(Request.Method.POST, "https://campus.example/api/student/search_student", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                response = gson.fromJson(s, ACourseInfo.class);
                Log.e("相似查询结果", response.toString());

                if ("成功".equals(response.getMessage()) && response.isSuccess()) {
                    fetchedStudents = response.getDataan();
                    if (fetchedStudents == null || fetchedStudents.size() == 0) {
                        displayedStudents.clear();
                        displayedStudents.addAll(allStudents);
                        Log.e("数据3", allStudents.size() + ":");
                        refreshList();
                        ToastUtil.showToast(ACourseActivity2.this, "查无此人");
                    } else {
                        // searchResults keeps a separate copy of the matches so that onClick can
                        // tell, by element comparison, whether the grid is still showing them.
                        searchResults.clear();
                        searchResults.addAll(fetchedStudents);
                        Log.e("相似查询结果1", "走这了" + searchResults.toString());
                        displayedStudents.clear();
                        displayedStudents.addAll(searchResults);
                        Log.e("相似查询结果2", "走这了" + displayedStudents.size());
                        refreshList();
                    }
                } else {
                    ToastUtil.showToast(ACourseActivity2.this, "数据请求失败");
                }
                // Re-enabled after every reply and on error, undoing the disable in onClick, so
                // only one search is in flight at a time.
                searchButton.setClickable(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ACourseActivity相似查询", "请求错误");
                searchButton.setClickable(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", ConfigStore.getInt(ACourseActivity2.this, "userid", 0) + "");
                params.put("course_id", courseId);
                params.put("page", searchPage + "");
                params.put("user_name", searchKeyword);
                return params;
            }
        };
        request.setTag("mLikePost");
        App.getRequestQueue().add(request);
    }

    /**
     * Sizes are written in design units and converted by ScreenUtils.scaleToScreen. The views must
     * already be bound. setTextSize unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled values are
     * applied as raw pixels.
     */
    private void adjustLayoutSizes() {           // 根据屏幕分辨率重置布局大小
        LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParams0.height = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        layoutParams1.height = ScreenUtils.scaleToScreen(125);
        layoutParams1.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        layoutParams2.height = ScreenUtils.scaleToScreen(125);
        layoutParams2.width = ScreenUtils.scaleToScreen(125);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) searchIcon.getLayoutParams();
        layoutParams3.height = ScreenUtils.scaleToScreen(48);
        layoutParams3.width = ScreenUtils.scaleToScreen(29);

        searchLabel.setTextSize(0, ScreenUtils.scaleToScreen(35));
        courseNameView.setTextSize(0, ScreenUtils.scaleToScreen(47));

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) searchBar.getLayoutParams();
        layoutParams4.height = ScreenUtils.scaleToScreen(95);

        searchInput.setTextSize(0, ScreenUtils.scaleToScreen(40));
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
        layoutParams5.height = ScreenUtils.scaleToScreen(125);
        layoutParams5.width = ScreenUtils.scaleToScreen(125);

        titleView.setTextSize(0, ScreenUtils.scaleToScreen(35));
    }

    /**
     * Left empty because pull-to-refresh on the list is turned off in setupViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Only queues the next page; the grid changes when the reply arrives.
        loadStudents();
        // Marks loading complete straight away; refreshList marks it complete again once a reply
        // is handled.
        recyclerView.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back_L:
                finish();
                break;
            case R.id.search_B1:
                Log.e("数据1", allStudents.size() + ":");
                // Surrounding spaces are trimmed, so a query of only spaces is treated as empty
                // and shows the prompt instead.
                String keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(ACourseActivity2.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Snapshot the current list before a search replaces it, so it can be brought
                    // back later; a list that already shows search results is not snapshotted.
                    if (!displayedStudents.equals(searchResults)) {
                        allStudents.clear();
                        allStudents.addAll(displayedStudents);
                    }
                    // Disabled until searchStudents receives a reply or an error.
                    searchButton.setClickable(false);
                    // Stored in a field because getParams reads it later, when the queue builds
                    // the request body.
                    searchKeyword = keyword;
                    searchStudents();
                }
                break;
        }
    }

    private void refreshList() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                studentAdapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume and onPause calls are made in pairs, one in each
        // lifecycle callback.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
