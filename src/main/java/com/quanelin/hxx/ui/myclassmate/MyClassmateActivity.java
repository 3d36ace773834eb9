/*
 * Shows the signed-in user's classmates in a four-column pull-to-refresh grid backed by a local
 * StudentMess table. loadData posts the user id and page, parses the reply with Gson, writes its
 * students into the table and posts 371, whose handler branch refreshes the adapter and sets the
 * empty view from the table's row count. Search text queries the same table by name into students
 * and posts 372, which rebuilds the adapter over that list and opens a private chat on tap.
 * onCreate must call initViews before adjustLayout and bindListeners, which use those views.
 */
package com.quanelin.hxx.ui.myclassmate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.quanelin.hxx.MoreMateActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.StudentMess;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.dao.StudentMessDao;
import com.quanelin.hxx.ui.myclassmate.adapter.MyClassMateAdapter;
import com.quanelin.hxx.ui.myclassmate.beans.MyClassMateInfo;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class MyClassmateActivity extends AppCompatActivity implements  View.OnClickListener{
    private PullLoadMoreRecyclerView recyclerView;
    private List<StudentMess> studentList;
    private MyClassMateAdapter adapter;
    private EditText searchInput;
    private ImageView backIcon;
    private TextView titleText;
    private RelativeLayout topLayout;
    private RelativeLayout backLayout;
    private LinearLayout moreLayout;
    private TextView moreText;
    private LinearLayout searchLayout;
    private ImageView clearIcon;
    private LinearLayout emptyLayout;
    /**
     * Sent with each request; it starts at 0, so the first load from onCreate asks for page 0, and
     * each successful reply adds one. A pull-down refresh resets it to 1.
     */
    private int page;
    private MyClassMateInfo info;
    /**
     * Result of the latest search or full table read; the 372 branch builds its adapter over this
     * list and reads tapped positions from it.
     */
    private List<StudentMess> students;
    private StudentMessDao dao;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity;
     * posting 371 or 372 moves adapter updates into handleMessage on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 371:
                    adapter.refreshList();
                    recyclerView.setPullLoadMoreCompleted();
                    // Follows the stored row count, not the shown list, so the empty view stays
                    // hidden while the table holds any student even if a search matches none.
                    emptyLayout.setVisibility(dao.count() == 0 ? View.VISIBLE : View.GONE);
                    // Emptying the search text runs the watcher's empty-text branch, which reloads
                    // every stored row into students and posts 372, so the grid is rebuilt from
                    // the whole table.
                    searchInput.setText("");
                    break;
                case 372:
                    // A fresh adapter is built for each search, since every DAO query returns a
                    // new list object.
                    adapter = null;
                    adapter = new MyClassMateAdapter(MyClassmateActivity.this, students);
                    adapter.refreshList();
                    recyclerView.setAdapter(adapter);
                    recyclerView.setPullLoadMoreCompleted();
                    // The listener must be set again here because the previous adapter, and its
                    // listener with it, was dropped above.
                    adapter.setOnItemClickListener(new MyClassMateAdapter.OnItemClickListener2() {
                        @Override
                        public void onItemClick(View v, int position) {
                            if (RongIM.getInstance() != null){
                                // The stored user id is an int while student ids are Strings, so
                                // it is turned into text before comparing; tapping the user's own
                                // entry opens no chat. With no stored id the fallback 0 compares
                                // as "0".
                                if (!TextUtils.equals(students.get(position).getId(),ConfigStore.getInt(MyClassmateActivity.this,"userid",0)+"")){
                                    RongIM.getInstance().startPrivateChat(getApplicationContext(),students.get(position).getId(),students.get(position).getUser_name());
                                }
                            }
                        }
                    });
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_award_back:
                finish();
                break;
            case R.id.ll_my_award_more:
                startActivity(new Intent(MyClassmateActivity.this, MoreMateActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classmate);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initViews();
        dao = App.getInstance().getDaoSession().getStudentMessDao();
        adjustLayout();
        bindListeners();
        // A network type of 0 counts as no connection: only a toast is shown, and nothing loads
        // until a pull-down refresh calls loadData.
        if (NetworkUtil.getNetworkType(this) == 0) {
            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
        } else {
            loadData();
        }
    }

    /**
     * 加载同学（第 page 页），存入本地 StudentMess 表；371 刷新列表并从表中重新读取
     */
    public void loadData() {
        RequestParams params = new RequestParams("https://learning.example/api/student/classmate");
        params.addParameter("user_id", ConfigStore.getInt(this, "userid", 0));
        params.addParameter("page", page);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(String result) {
                info = new Gson().fromJson(result, MyClassMateInfo.class);
                // A reply counts only when it reports success and carries a list; an empty but
                // present list still advances the page and posts 371.
                if (info.isSuccess() && info.getDataan() != null) {
                    page++;
                    // Rows whose primary key already exists are replaced rather than duplicated,
                    // all in one transaction, so reloading a page leaves one row per student.
                    dao.insertOrReplaceInTx(info.getDataan());
                    handler.sendEmptyMessage(371);
                } else {
                    recyclerView.setPullLoadMoreCompleted();
                    ToastUtil.show(MyClassmateActivity.this, info.getMessage());
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when leaving; any view attached to the window can supply the
        // token.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(titleText.getWindowToken(), 0);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void initViews() {
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.rv_my_mate);
        searchInput = (EditText) findViewById(R.id.et_my_classmate_search);
        backIcon = (ImageView) findViewById(R.id.iv_my_classmate_back);
        titleText = (TextView) findViewById(R.id.tv_my_classmate_title);
        topLayout = (RelativeLayout) findViewById(R.id.rl_my_classmate_top);
        backLayout = (RelativeLayout) findViewById(R.id.rl_my_award_back);
        moreLayout = (LinearLayout) findViewById(R.id.ll_my_award_more);
        moreText = (TextView) findViewById(R.id.tv_my_award_more);
        searchLayout = (LinearLayout) findViewById(R.id.ll_my_classmate_search);
        clearIcon = (ImageView) findViewById(R.id.iv_my_classmate_delete);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_my_classmate_empty);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        recyclerView.setGridLayout(4);
        recyclerView.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_blue_dark, android.R.color
                .holo_green_dark);
        // Disables the push-up load-more gesture, leaving pull-down refresh as the way to fetch
        // again.
        recyclerView.setPushRefreshEnable(false);
        studentList = new ArrayList<>();
        adapter = new MyClassMateAdapter(this, studentList);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarts paging at 1 and clears the rows held in the last reply; rows already in
                // the table stay.
                page = 1;
                // Guarded because info stays null until a reply has been parsed.
                if (info != null && info.getDataan() != null)
                    info.getDataan().clear();
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Surrounding spaces are ignored, so a query of only spaces counts as empty and
                // lists every stored student.
                String content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    clearIcon.setVisibility(View.INVISIBLE);
                    if (NetworkUtil.getNetworkType(MyClassmateActivity.this) == 0) {
                        Toast.makeText(MyClassmateActivity.this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                    }else {
                        // A lone "%" is skipped, so students keeps its previous value and 372
                        // shows it again.
                        if (!TextUtils.equals(content, "%")) {
                            // Matches names containing the text anywhere; typing "li" builds the
                            // pattern "%li%".
                            students = dao.queryBuilder().where(StudentMessDao.Properties.User_name.like("%" + content + "%")).list();
                        }
                    }
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                    students = dao.loadAll();
                }
                // Posted on every text change, including the offline case where students is left
                // unchanged.
                handler.sendEmptyMessage(372);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void adjustLayout() {
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.height = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams backLayouParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        backLayouParams.height = ScreenUtils.scaleToScreen(125);
        backLayouParams.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams moreLayoutParams = (RelativeLayout.LayoutParams) moreLayout.getLayoutParams();
        moreLayoutParams.height = ScreenUtils.scaleToScreen(125);
        moreLayoutParams.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams backIconParams = (RelativeLayout.LayoutParams) backIcon.getLayoutParams();
        backIconParams.height = ScreenUtils.scaleToScreen(48);
        backIconParams.width = ScreenUtils.scaleToScreen(29);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));

        moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
        
        LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
        searchLayoutParams.height = ScreenUtils.scaleToScreen(95);
        
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        // Integer arithmetic runs left to right: with a shortest screen side of 1080 the box is
        // 1080*5/12 = 450 wide.
        emptyLayoutParams.width = ScreenUtils.getScreenMinSide() * 5 / 12;
        // About 4/5 of the width: 1080*4 = 4320, /5 = 864, *5 = 4320, /12 = 360.
        emptyLayoutParams.height = ScreenUtils.getScreenMinSide() * 4 / 5 * 5 / 12;
        emptyLayoutParams.topMargin = ScreenUtils.scaleToScreen(400);
    }
}
