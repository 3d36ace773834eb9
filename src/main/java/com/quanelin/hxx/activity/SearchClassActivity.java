/*
 * Shows a searchable, paged list of courses fetched from a remote endpoint and opens a course's
 * detail screen when a row is tapped. The fields page and keyword connect the listeners to
 * loadCourses: a pull from the top reloads page 1 with an empty keyword, a pull from the bottom
 * asks for the stored page with the stored keyword, and each search-text change reloads page 1
 * with the new text. bindListeners registers a click listener on adapter, so it needs initData to
 * have created the adapter first.
 */
package com.quanelin.hxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SearchClassActivity extends BaseActivity {

    private ImageView backButton;
    private SwipyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeIndexCourseAdapter adapter;
    private ImageView emptyView;
    /**
     * Next page to request: set to 2 after a non-empty first page and incremented after each
     * non-empty later page.
     */
    private int page;
    /**
     * Last query passed to loadCourses, reused by bottom pulls so extra pages match the current
     * search.
     */
    private String keyword;
    private SearchView searchView;

    @Override
    protected void initData() {
        adapter = new HomeIndexCourseAdapter(context);
        recyclerView.setAdapter(adapter);
        // Initial load asks for page 1 with an empty keyword.
        loadCourses(1, "");
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        emptyView = (ImageView) findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchView = (SearchView) findViewById(R.id.searchview);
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
                // A top pull passes an empty keyword, so it also drops any active search, while a
                // bottom pull continues with the stored keyword.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    loadCourses(page, "");
                } else {
                    loadCourses(page, keyword);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; results already follow
                // each text change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke restarts at page 1, so the list always reflects the latest text.
                loadCourses(1, query);
                return false;
            }
        });
        adapter.setItemClickListener(new IntObjectCallback() {
            @Override
            public void onResult(int resultCode, Object data) {
                HomeIndexBean bean = (HomeIndexBean) data;
                Intent intent = new Intent(context, ClassDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("studyingID", bean.getId());
                // Joins dir, file_path, a slash and icon_path, e.g. "a/" + "b" + "/" + "c.png"
                // gives "a/b/c.png".
                String imaURL = bean.getDir() + bean.getFile_path() + "/" + bean.getIcon_path();
                bundle.putString("studyingImaURL", imaURL);
                bundle.putString("studyingCourseName", bean.getCourse_name());
                // Teacher name falls back to an empty string when the bean has no teacher info.
                bundle.putString("studyingTeacher", bean.getTechinfo() != null ? bean.getTechinfo().getName() : "");
                bundle.putString("studyingIntroduce", bean.getContent());
                bundle.putString("studyingAssessment", bean.getApp_description());
                bundle.putString("openTime", bean.getOpen_time());
                bundle.putString("endTime", bean.getEnd_time());
                bundle.putBoolean("isCatalog", false);
                bundle.putString("webview", bean.getWeburl());
                intent.putExtras(bundle);
                startActivityForResult(intent, 17);
            }
        });
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_classify_activity_classification, null);
    }

    /**
     * Posts user id, keyword and page number; a successful reply replaces the list when pageNum is
     * 1 and appends to it otherwise, and only non-empty replies advance page.
     */
    private void loadCourses(final int pageNum, String quest) {
        // Remember the keyword so that loading further pages keeps the same search
        keyword = quest;
        // Shows the spinner only if it is not already showing; onStart below hides it again as
        // soon as the request starts.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        RequestParams params = new RequestParams("https://courses.example/api/course/getlist");
        // User id comes from stored config, defaulting to 0 when none is saved.
        params.addParameter("user_id", ConfigStore.getInt(context, "userid", 0));
        params.addParameter("kw", quest);
        params.addParameter("page", pageNum);

        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success) {
                        // The course array is read as a string from the "dataan" key and turned
                        // into beans by Gson.
                        String data = object.getString("dataan");
                        Gson gson = new Gson();
                        ArrayList<HomeIndexBean> beans = gson.fromJson(data,
                                new TypeToken<ArrayList<HomeIndexBean>>() {
                        }.getType()
                        );
                        // With 3 beans on page 1 the list is replaced and page becomes 2; with 0
                        // beans the list is cleared, the empty image shows and page is left as it
                        // was.
                        if (pageNum == 1) {
                            if (beans.size() > 0) {
                                adapter.replaceItems(beans);
                                page = 2;
                                emptyView.setVisibility(View.GONE);
                            } else {
                                adapter.replaceItems((ArrayList<HomeIndexBean>) null);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (beans.size() > 0) {
                                adapter.addItems(beans);
                                page++;
                            } else {
                                // A later page with no beans shows a "no more" toast and keeps
                                // page, so the next bottom pull asks for the same page again.
                                Toast.makeText(SearchClassActivity.this, "暂无更多", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // When success is false the server's message is shown and the list is left
                        // untouched.
                        Toast.makeText(SearchClassActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is logged and reported with a toast; the current list
                    // stays as it is.
                    e.printStackTrace();
                    Toast.makeText(SearchClassActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("SearchClassActivity", "onSuccess: dev------------json解析失败：" + e.toString());
                }
            }

            // Errors are ignored here; the spinner was already hidden in onStart.
            @Override
            public void onError() {

            }
        });
    }

}
