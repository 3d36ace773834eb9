/*
 * Shows the detail screen for one course: a header with cover, blurred backdrop and summary taken
 * from the launching Intent, plus three tabs that switch between a WebView page, an expandable
 * chapter tree and a paged list of reviews. onCreate binds the views, sizes the header, then fires
 * three independent POST requests through NetUtils.post2: the chapter tree, the first page of
 * reviews and the course detail. The course-detail reply sets the shared enrolled flag and the
 * price bar, and that flag decides whether tapping a chapter opens the player or only shows a
 * prompt. The enroll button creates an order, which either reports the purchase done (status 1) or
 * hands off to ApplyActivity for payment (status 0). Review paging keeps its position in page and
 * its filter in evaluate_level, and loadEvaluates reads both.
 */
package com.quanelin.hxx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.EvaluateAdapter;
import com.quanelin.hxx.beans.ChaptersInfo;
import com.quanelin.hxx.beans.EvaluateBean;
import com.quanelin.hxx.beans.HomeIndexBean;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.ui.chapterlist.adapter.ChapterListAdapter;
import com.quanelin.hxx.ui.complex.PolyvPlayerActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.DateUtils;

import de.greenrobot.event.EventBus;
import dmax.dialog.SpotsDialog;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Handles clicks on the header areas itself (onClick) and pull gestures on the review list
 * (onRefresh); every other listener is an anonymous class built in comListener or showChapters.
 */
public class ClassDetailsActivity extends AppCompatActivity implements View.OnClickListener,SwipyRefreshLayout.OnRefreshListener{

    /**
     * Used only while building the purchase-success dialog in createOrder.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * Read from the "studyingID" extra, -1 when absent; sent as course_id or evaluate_id in every
     * request.
     */
    private int courseId;
    private String coverUrl;
    private String courseName;
    private String teacher;
    private String introduce;
    private String openTime;
    private String endTime;
    private String courseContent;
    /**
     * When true the screen opens on the chapter tab instead of the web page; see initView.
     */
    private boolean isCatalog = false;
    /**
     * Gate for chapter playback in showChapters; false until updateEnrollState runs, then true for
     * any study status other than 0 or 2.
     */
    private boolean enrolled = false;
    private RadioGroup tabs;
    private RadioButton detail;
    private RadioButton catalog;
    private RadioButton evaluate;
    /**
     * Filled by loadCourseDetail; createOrder reads its price and name when forwarding to payment.
     */
    private HomeIndexBean courseInfo;
    /**
     * Latest review response; onRefresh compares its total count with page to decide whether
     * another page exists.
     */
    EvaluateBean evaluateBean;

    private WebView wv;
    private TextView startClassTv;
    private TextView stopClassTv;
    private RecyclerView evaluateRv;
    private SwipyRefreshLayout evaluateRefresh;
    private RelativeLayout evaluateRl;
    private LinearLayout enrollLl;
    private TextView priceTv;
    private TextView enrollBtn;
    private TextView allTv;
    private TextView goodTv;
    private TextView mediumTv;
    private TextView poorTv;
    private ImageView emptyIv;
    private ExpandableListView chapterEl;
    private SwipeRefreshLayout chapterRefresh;

    private ImageView catalogCoverIv;
    private TextView catalogTitleTv;
    private TextView catalogTeacherTv;
    private TextView catalogIntroduceTv;
    private ImageView blurredIv;
    private LinearLayout coverBgLl;
    private ImageView backIv;
    private ImageView courseContentIv;
    private TextView courseDetailTv;
    private FrameLayout coverLayout;
    private RelativeLayout infoTitleLayout;
    private RelativeLayout backLayout;
    private RelativeLayout courseContentLayout;
    private LinearLayout infoLayout;
    private LinearLayout courseContentLl;
    private TextView content;

    /**
     * Latest successful chapter-tree response; the child-click listener indexes into it by group
     * and child position.
     */
    private ChaptersInfo chaptersInfo;
    /**
     * pay_id returned by the order request, forwarded to ApplyActivity as orderId.
     */
    private String payId;
    /**
     * Address loaded into the detail WebView in initView.
     */
    private String webUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code, so any child activity that
        // finishes with 200 triggers a chapter-tree reload.
        if (resultCode == 200) {
            loadChapterTree();
        }
    }
    @Override
    public void onClick(View v) {
        // Registered by autoLayoutCase for the back, more and syllabus areas.
        switch (v.getId()) {
            case R.id.class_details_back_layout://返回键
                finish();
                break;
            case R.id.class_details_more_layout://点击更多
                // The more button toggles the syllabus panel and swaps its own label between
                // "课程详情" (course details) while hidden and "教学大纲" (syllabus) while shown.
                if(courseContentLl.getVisibility() == View.VISIBLE){
                    courseContentLl.setVisibility(View.GONE);
                    courseDetailTv.setText("课程详情");
                }else {
                    courseContentLl.setVisibility(View.VISIBLE);
                    courseDetailTv.setText("教学大纲");
                }
                break;
            case R.id.class_details_syllabus_layout://点击大纲区域收起
                // Tapping the open syllabus panel itself collapses it; the label text is left as
                // is.
                if(courseContentLl.getVisibility() == View.VISIBLE){
                    courseContentLl.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_class_details);

        // String extras that are missing stay null; setStartStop and autoLayoutCase display these
        // values as text.
        Intent intent = getIntent();
        courseId = intent.getIntExtra("studyingID", -1);
        coverUrl = intent.getStringExtra("studyingImaURL");
        courseName = intent.getStringExtra("studyingCourseName");
        teacher = intent.getStringExtra("studyingTeacher");
        introduce = intent.getStringExtra("studyingIntroduce");
        intent.getStringExtra("studyingAssessment");
        openTime = intent.getStringExtra("openTime");
        endTime = intent.getStringExtra("endTime");
        courseContent = intent.getStringExtra("content");
        isCatalog = intent.getBooleanExtra("isCatalog",false);
        webUrl = intent.getStringExtra("webview");

        // Lets the content draw beneath a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Order matters: initHeaderView binds the header and chapter views that
        // autoLayoutViewGroup resizes and loadChapterTree's spinner uses, and initView must bind
        // the review list, adapter and price bar before loadEvaluates and loadCourseDetail deliver
        // results into them.
        initHeaderView();
        autoLayoutViewGroup();
        autoLayoutCase();
        loadChapterTree();
        initView();
        loadEvaluates(SwipyRefreshLayoutDirection.TOP);
        loadCourseDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume for Umeng session analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Pulling down restarts from page 1. Pulling up asks for another page only if the server's
        // total count exceeds the ten per page already covered: with count 25 at page 2, 25 > 20,
        // so page 3 loads; at page 3, 25 > 30 fails and the toast shows instead.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadEvaluates(direction);
        }else {
            if (evaluateBean != null && evaluateBean.getDataan() != null && evaluateBean.getDataan().getCount() > page * 10) {
                loadEvaluates(direction);
            }else {
                ToastUtil.show(this, "暂无更多");
                // The bottom spinner was started by the gesture, so it has to be cleared here when
                // no request follows.
                if (evaluateRefresh!=null && evaluateRefresh.isRefreshing()) {
                    evaluateRefresh.setRefreshing(false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 课程详情
     */
    private void loadCourseDetail(){
        // Posts user_id (0 when no login id is stored) and course_id; the reply carries the study
        // status and price inside dataan.
        String url = "https://api.learning.example/api/course/detail";
        int userId = ConfigStore.getInt(this,"userid",0);
        RequestParams params = new RequestParams(url);
        params.addParameter("user_id",userId);
        params.addParameter("course_id",courseId);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                try {
                    // A missing success or message key throws JSONException, which the catch below
                    // reports in the same way as malformed JSON.
                    JSONObject json = new JSONObject(result);
                    boolean success = json.getBoolean("success");
                    String message = json.getString("message");
                    if (success) {
                        Gson gson = new Gson();
                        String json_an = json.getString("dataan");
                        courseInfo = gson.fromJson(json_an, HomeIndexBean.class);
                        int status = courseInfo.getExtend().getStudy_status();
                        float price = courseInfo.getCourse_price();
                        updateEnrollState(status, price);
                    }else {
                        Toast.makeText(ClassDetailsActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    Log.e("ClassDetailsActivity", "onSuccess: dev------------json解析失败："+e.toString());
                    Toast.makeText(ClassDetailsActivity.this,"json解析失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 更新报名状态
     * @param status 学习状态
     * @param price 课程价格
     */
    private void updateEnrollState(int status, float price) {
        // Starts from a hidden price bar and enrolled; only statuses 0 and 2 show the bar with the
        // price and keep playback locked, so for example status 1 leaves enrolled true.
        enrollLl.setVisibility(View.GONE);
        enrolled = true;
        switch (status) {
            case 0:
                enrollLl.setVisibility(View.VISIBLE);
                priceTv.setText(String.valueOf(price));
                // Status 0: not enrolled yet, and the button offers to enroll now.
                enrollBtn.setText("立即报名");
                enrolled = false;
                break;
            case 2:
                enrollLl.setVisibility(View.VISIBLE);
                priceTv.setText(String.valueOf(price));
                // Status 2: the button reads "waiting to join class" and playback stays locked.
                enrollBtn.setText("待加入班级");
                enrolled = false;
                break;
        }
    }

    /**
     * 章节树
     */
    private void loadChapterTree(){
        // The spinner shown here is cleared in the callback's onStart, not on success or error.
        if (!chapterRefresh.isRefreshing()) {
            chapterRefresh.setRefreshing(true);
        }
        String url = "https://api.learning.example/api/course/chapter_tree";
        int userId = ConfigStore.getInt(this,"userid",0);
        RequestParams params = new RequestParams(url);
        params.addParameter("user_id",userId);
        params.addParameter("course_id",courseId);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                if (chapterRefresh.isRefreshing()) {
                    chapterRefresh.setRefreshing(false);
                }
            }
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, so info is null-checked before success
                    // is read.
                    ChaptersInfo info = gson.fromJson(result, ChaptersInfo.class);
                    if (info != null && info.getSuccess()) {
                        chaptersInfo = info;
                        showChapters();
                    }else {
                        ToastUtil.show(ClassDetailsActivity.this,"数据请求失败");
                    }
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(ClassDetailsActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("ClassDetailsActivity", "onSuccess: dev-----------json解析失败："+e.toString() );
                }
            }
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 展示课程大纲树
     */
    private void showChapters() {
        // A new adapter is built on every load, so a refresh replaces the whole tree and only the
        // first group is expanded again.
        final ChapterListAdapter adapter = new ChapterListAdapter(this,chaptersInfo.getDataan());
        chapterEl.setAdapter(adapter);
        if (chaptersInfo.getDataan() != null && chaptersInfo.getDataan().size()>0) {
            chapterEl.expandGroup(0); // 展开第一组
        }
        // Lessons open in PolyvPlayerActivity only after enrollment; the bundle carries the lesson
        // id, resource id, resource type, page address and names, plus the parent chapter id.
        // Returning true marks the click as handled.
        chapterEl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (enrolled) {
                    Intent intent = new Intent(ClassDetailsActivity.this,PolyvPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("smallchapterid",chaptersInfo.getDataan().get(groupPosition).getSon().get(childPosition).getId());
                    bundle.putInt("resourceid",chaptersInfo.getDataan().get(groupPosition).getSon().get(childPosition).getResource_id());
                    bundle.putString("smallchapterhtml",chaptersInfo.getDataan().get(groupPosition).getSon().get(childPosition).getUrl());
                    bundle.putString("chaptername", chaptersInfo.getDataan().get(groupPosition).getSon().get(childPosition).getTree_name());
                    bundle.putInt("course_id", courseId);
                    bundle.putInt("parentid", chaptersInfo.getDataan().get(groupPosition).getId());
                    bundle.putString("smallchaptername",chaptersInfo.getDataan().get(groupPosition).getSon().get(childPosition).getTree_name());
                    bundle.putString("resource_type",chaptersInfo.getDataan().get(groupPosition).getSon().get(childPosition).getResource_type());
                    intent.putExtras(bundle);
                    // Request code 112; onActivityResult looks only at the result code.
                    startActivityForResult(intent, 112);
                }else {
                    ToastUtil.show(ClassDetailsActivity.this,"请先报名课程再进行学习!");
                }
                return true;
            }
        });
    }

    /**
     * Current review page, starting at 1; loadEvaluates moves it, and its onError steps it back
     * after a failed bottom load.
     */
    int page = 1;

    /**
     * 头部控件
     */
    private void initHeaderView() {
        // Binds the header and chapter-tab views; this has to run before autoLayoutViewGroup and
        // loadChapterTree, which use them.
        chapterEl = (ExpandableListView) findViewById(R.id.class_details_chapter_list);
        chapterRefresh = (SwipeRefreshLayout) findViewById(R.id.class_details_chapter_refresh);
        catalogCoverIv = (ImageView) findViewById(R.id.class_details_cover);
        catalogTitleTv = (TextView) findViewById(R.id.class_details_title);
        catalogTeacherTv = (TextView) findViewById(R.id.class_details_teacher);
        catalogIntroduceTv = (TextView) findViewById(R.id.class_details_introduce);
        findViewById(R.id.class_details_header_spacer);
        blurredIv = (ImageView) findViewById(R.id.class_details_blurred_bg);
        coverBgLl = (LinearLayout) findViewById(R.id.class_details_cover_bg_layout);
        backIv = (ImageView) findViewById(R.id.class_details_back_icon);
        courseContentIv = (ImageView) findViewById(R.id.class_details_more_icon);
        courseDetailTv = (TextView) findViewById(R.id.class_details_more_text);
        coverLayout = (FrameLayout) findViewById(R.id.class_details_cover_layout);
        infoTitleLayout = (RelativeLayout) findViewById(R.id.class_details_title_bar);
        backLayout = (RelativeLayout) findViewById(R.id.class_details_back_layout);
        courseContentLayout = (RelativeLayout) findViewById(R.id.class_details_more_layout);
        infoLayout = (LinearLayout) findViewById(R.id.class_details_info_layout);
        courseContentLl = (LinearLayout) findViewById(R.id.class_details_syllabus_layout);
        content = (TextView) findViewById(R.id.class_details_syllabus_text);
    }

    /**
     * Binds the tab, web, review and price views, then fills in the dates, sets up the review
     * adapter and wires the listeners before loading the web page.
     */
    private void initView() {
        tabs = (RadioGroup) findViewById(R.id.tabs);
        detail = (RadioButton) findViewById(R.id.rb_detail);
        catalog = (RadioButton) findViewById(R.id.rb_catalog);
        evaluate = (RadioButton) findViewById(R.id.rb_evaluate);
        wv = (WebView) findViewById(R.id.wv);
        startClassTv = (TextView) findViewById(R.id.tv_start_class);
        stopClassTv = (TextView) findViewById(R.id.tv_stop_class);
        evaluateRv = (RecyclerView) findViewById(R.id.rv_evaluate);
        evaluateRefresh = (SwipyRefreshLayout) findViewById(R.id.rf_evaluate);
        evaluateRl = (RelativeLayout) findViewById(R.id.rl_evaluate);
        enrollLl = (LinearLayout) findViewById(R.id.ll_price);
        priceTv = (TextView) findViewById(R.id.tv_price);
        enrollBtn = (TextView) findViewById(R.id.btn_enroll);
        allTv = (TextView) findViewById(R.id.tv_all);
        goodTv = (TextView) findViewById(R.id.tv_good);
        mediumTv = (TextView) findViewById(R.id.tv_medium);
        poorTv = (TextView) findViewById(R.id.tv_poor);
        emptyIv = (ImageView) findViewById(R.id.iv_empty);

        setStartStop();
        initAdapter();
        comListener();

        // JavaScript is on for the page, while password saving and file access are off.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSavePassword(false);
        wv.getSettings().setAllowFileAccess(false);
        wv.loadUrl(webUrl);
        // Opening on the chapter tab restyles the two labels and swaps the WebView for the chapter
        // list.
        if (isCatalog) {
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            detail.getPaint().setFakeBoldText(false);
            catalog.getPaint().setFakeBoldText(true);
            wv.setVisibility(View.GONE);
            chapterRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置开课时间和结课时间
     */
    private void setStartStop() {
        // Times arrive as seconds since the epoch in string form and are multiplied by 1000 for
        // DateUtils; for example "1000" becomes 1000000 ms, formatted as yyyy-MM-dd. Any text that
        // does not parse, null included, is shown unchanged, so null prints as "null".
        try {
            long startTime = Long.parseLong(openTime);
            startClassTv.setText("开课时间:\t"+ DateUtils.formatDate("yyyy-MM-dd",startTime*1000));
        }catch (Exception e) {
            startClassTv.setText("开课时间:\t"+openTime);
        }
        try {
            long stopTime = Long.parseLong(endTime);
            stopClassTv.setText("结课时间:\t"+DateUtils.formatDate("yyyy-MM-dd",stopTime*1000));
        }catch (Exception e) {
            stopClassTv.setText("结课时间:\t"+endTime);
        }
    }
    /**
     *  各监听事件
     */
    private void comListener() {
        // Wires the tab switch, both pull-to-refresh areas, in-page navigation, the enroll button
        // and the four review filters.
        tabs.setOnCheckedChangeListener(tabsListener);
        evaluateRefresh.setOnRefreshListener(this);
        chapterRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { // 大纲刷新
            @Override
            public void onRefresh() {
                loadChapterTree();
            }
        });
        // Every link followed inside the page loads in the same WebView instead of being handed to
        // another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        enrollBtn.setOnClickListener(new View.OnClickListener() { // 立即报名
            @Override
            public void onClick(View v) {
                // courseId is sent as a string here, while the other requests send it as an
                // integer.
                createOrder(String.valueOf(courseId));
            }
        });
        allTv.setOnClickListener(new View.OnClickListener() {//全部评价
            @Override
            public void onClick(View v) {
                // selectTab always leaves v selected, so each tap sets the level and reloads from
                // page 1, even on the filter that is already chosen.
                selectTab(v);
                if (v.isSelected()) {
                    // Level 0 asks for all reviews; levels 1, 2 and 3 below are good, medium and
                    // poor.
                    evaluate_level = "0";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }

        });
        goodTv.setOnClickListener(new View.OnClickListener() { // 好评
            @Override
            public void onClick(View v) {
                selectTab(v);
                if (v.isSelected()) {
                    evaluate_level = "1";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
        mediumTv.setOnClickListener(new View.OnClickListener() { // 中评
            @Override
            public void onClick(View v) {
                selectTab(v);
                if (v.isSelected()) {
                    evaluate_level = "2";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
        poorTv.setOnClickListener(new View.OnClickListener() { // 差评
            @Override
            public void onClick(View v) {
                selectTab(v);
                if (v.isSelected()) {
                    evaluate_level = "3";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
    }

    /**
     * Keeps exactly one of the four filter labels selected.
     */
    private void selectTab(View v) {
        allTv.setSelected(false);
        goodTv.setSelected(false);
        mediumTv.setSelected(false);
        poorTv.setSelected(false);
        v.setSelected(true);
    }

    private EvaluateAdapter adapter;
    /**
     * The All filter starts selected, matching the initial evaluate_level of "0".
     */
    private void initAdapter() {
        evaluateRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluateAdapter(this);
        evaluateRv.setAdapter(adapter);
        allTv.setSelected(true);
    }

    /**
     * 加载封面图并显示课程信息
     */
    private void autoLayoutCase() {
        // Two requests share the cover address. The sharp cover is cached as the original
        // download. The backdrop gets a brightness filter of 0.1 and a blur of radius 23 and is
        // cached after transformation, so the blur is not recomputed.
        DrawableTypeRequest coverRequest = Glide.with(this).load(coverUrl);
        coverRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        coverRequest.placeholder(R.mipmap.course_cover_placeholder);
        coverRequest.into(catalogCoverIv);
        DrawableTypeRequest blurRequest = Glide.with(this).load(coverUrl);
        blurRequest.bitmapTransform(new BrightnessFilterTransformation(this, Glide.get(this).getBitmapPool(), 0.1f), new BlurTransformation(this, Glide.get(this).getBitmapPool(), 23));
        blurRequest.diskCacheStrategy(DiskCacheStrategy.RESULT);
        blurRequest.placeholder(R.mipmap.avatar_placeholder);
        blurRequest.into(blurredIv);
        catalogTitleTv.setText(courseName.toString().trim());
        catalogTeacherTv.setText("任课教师：" + teacher);
        catalogIntroduceTv.setText("课程介绍： " + introduce);
        courseDetailTv.setText("课程详情");
        backLayout.setOnClickListener(this);
        courseContentLayout.setOnClickListener(this);
        // Syllabus text is optional; when it is absent the view keeps its layout text.
        if (courseContent != null) {
            content.setText(courseContent.trim());
        }
        courseContentLl.setOnClickListener(this);
    }

    private void autoLayoutViewGroup() {
        // Sizes are scaled from fixed design values by ScreenUtils.scaleToScreen. This runs in
        // onCreate before the first layout, so changing the params in place takes effect without a
        // requestLayout call.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) infoTitleLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.scaleToScreen(125);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        params.height = ScreenUtils.scaleToScreen(125);
        params.width = ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) courseContentLayout.getLayoutParams();
        layoutParams1.height = ScreenUtils.scaleToScreen(125);
        layoutParams1.width = ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) backIv.getLayoutParams();
        params1.width = ScreenUtils.scaleToScreen(29);
        params1.height = ScreenUtils.scaleToScreen(48);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) courseContentIv.getLayoutParams();
        params2.width = ScreenUtils.scaleToScreen(45);
        params2.height = ScreenUtils.scaleToScreen(48);
        courseDetailTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(47));

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) coverLayout.getLayoutParams();
        // The header height is a fifth of the screen's longer side.
        params3.height = ScreenUtils.getScreenMaxSide()/5;

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) catalogCoverIv.getLayoutParams();
        // Integer math runs left to right: with a longer side of 1920, height = 1920/5*4/5 = 307,
        // width = 307*13/10 = 399 and margin = 307/12 = 25.
        params4.height = ScreenUtils.getScreenMaxSide()/5 * 4/5;
        params4.width = params4.height * 13/10;
        params4.leftMargin = params4.height/12;

        catalogTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(42));
        catalogTeacherTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(29));
        catalogIntroduceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(29));

        coverBgLl.setAlpha(0.7f);

        // The info block uses the same margin, a twelfth of the cover height, on all four sides.
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
        params5.rightMargin = params4.height/12;
        params5.leftMargin = params4.height/12;
        params5.topMargin = params4.height/12;
        params5.bottomMargin = params4.height/12;
        // The syllabus panel starts hidden; onClick toggles it.
        courseContentLl.setVisibility(View.GONE);
    }

    /**
     * Each tab enlarges and bolds its own label, shows its panel, hides the other two and stops
     * the spinners of the panels it hides so none is left running.
     */
    private RadioGroup.OnCheckedChangeListener tabsListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_detail) {
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                detail.getPaint().setFakeBoldText(true);
                catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                catalog.getPaint().setFakeBoldText(false);
                evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                evaluate.getPaint().setFakeBoldText(false);

                wv.setVisibility(View.VISIBLE);
                if (chapterRefresh.isRefreshing()) {
                    chapterRefresh.setRefreshing(false);
                }
                chapterRefresh.setVisibility(View.GONE);
                if (evaluateRefresh.isRefreshing()) {
                    evaluateRefresh.setRefreshing(false);
                }
                evaluateRl.setVisibility(View.GONE);
            }else if (checkedId == R.id.rb_catalog) {
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                detail.getPaint().setFakeBoldText(false);
                catalog.getPaint().setFakeBoldText(true);
                evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                evaluate.getPaint().setFakeBoldText(false);

                wv.setVisibility(View.GONE);
                chapterRefresh.setVisibility(View.VISIBLE);
                if (evaluateRefresh.isRefreshing()) {
                    evaluateRefresh.setRefreshing(false);
                }
                evaluateRl.setVisibility(View.GONE);
            }else if (checkedId == R.id.rb_evaluate) {
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                detail.getPaint().setFakeBoldText(false);
                catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                catalog.getPaint().setFakeBoldText(false);
                evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                evaluate.getPaint().setFakeBoldText(true);

                wv.setVisibility(View.GONE);
                evaluateRl.setVisibility(View.VISIBLE);
                if (chapterRefresh.isRefreshing()) {
                    chapterRefresh.setRefreshing(false);
                }
                chapterRefresh.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 生成课程订单
     * @param mark 课程id
     */
    private void createOrder(String mark) {
        // The spinner dialog is dismissed in the callback's onStart rather than when the reply is
        // handled.
        final SpotsDialog alertDialog = new SpotsDialog(this, 2131821093);
        alertDialog.show();
        String url = "https://api.learning.example/api/order/course_create";
        int userId = ConfigStore.getInt(this,"userid",0);
        RequestParams entity = new RequestParams(url);
        entity.addParameter("user_id",userId);
        entity.addParameter("course_id",mark);
        NetUtils.post2(entity, null, new StringCallback() {
            @Override
            public void onStart() {
                alertDialog.dismiss();
            }
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.getBoolean("success");
                    String message = json.getString("message");
                    if (success) {
                        // Status 1 means the purchase is complete: the details reload so
                        // updateEnrollState can refresh the enrolled flag, MessageEvent(16) is
                        // posted on EventBus, and a dialog offers to leave. Status 0 continues to
                        // payment in ApplyActivity with the order id, plus the price and name from
                        // courseInfo. Any other status does nothing.
                        payId = json.getJSONObject("dataan").getString("pay_id");
                        int status = json.getJSONObject("dataan").optInt("status");
                        if (status == 1) {
                            loadCourseDetail();
                            dialogBuilder = new AlertDialog.Builder(ClassDetailsActivity.this);
                            dialogBuilder.setTitle("提示");
                            dialogBuilder.setMessage("课程购买成功!");
                            dialogBuilder.setCancelable(true);
                            EventBus.getDefault().post(new MessageEvent(16));
                            dialogBuilder.setPositiveButton("进入我的课程", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Result code 18 is handed back to the launching activity
                                    // before this screen closes.
                                    setResult(18);
                                    finish();
                                }
                            });
                            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {}
                            });
                            dialogBuilder.show();
                        }else if (status == 0) {
                            Intent intent = new Intent(ClassDetailsActivity.this, ApplyActivity.class);
                            intent.putExtra("id", String.valueOf(courseId));
                            intent.putExtra("type", ApplyActivity.PayType.CLASS);
                            intent.putExtra("orderId",payId);
                            intent.putExtra("price", String.valueOf(courseInfo.getCourse_price()));
                            intent.putExtra("mark",courseInfo.getCourse_name());
                            startActivity(intent);
                        }
                    }else {
                        Toast.makeText(ClassDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ClassDetailsActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("ClassDetailsActivity", "onSuccess: dev----------------json解析失败："+e.toString());
                }
            }
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 评价等级筛选
     */
    private String evaluate_level = "0";
    /**
     * Top loads reset page to 1 and replace the list, showing the empty image when that first page
     * has no items; bottom loads advance page first and then append. The filter in evaluate_level
     * is sent with every request.
     */
    private void loadEvaluates(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
        }else {
            page += 1;
        }
        String url = "https://api.learning.example/api/evaluate/index";
        RequestParams params = new RequestParams(url);
        params.addParameter("evaluate_id",courseId);
        params.addParameter("page",page);
        params.addParameter("evaluate_level",evaluate_level);
        params.addParameter("category","course");
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                // The spinner is cleared before parsing so a parse failure does not leave it
                // spinning.
                if (evaluateRefresh != null && evaluateRefresh.isRefreshing()) {
                    evaluateRefresh.setRefreshing(false);
                }
                try {
                    Gson gson = new Gson();
                    evaluateBean = gson.fromJson(result, EvaluateBean.class);
                    if (evaluateBean.isSuccess()) {
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            adapter.replaceItems(evaluateBean.getDataan().getEvalute());
                            if (evaluateBean.getDataan().getEvalute().size() == 0) {
                                emptyIv.setVisibility(View.VISIBLE);
                            }else {
                                emptyIv.setVisibility(View.GONE);
                            }
                        }else {
                            adapter.addItems(evaluateBean.getDataan().getEvalute());
                        }
                    }else {
                        ToastUtil.show(ClassDetailsActivity.this,evaluateBean.getMessage());
                    }
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(ClassDetailsActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("ClassDetailsActivity", "onSuccess: dev-----------json解析失败："+e.toString() );
                }
            }
            @Override
            public void onError() {
                if (evaluateRefresh != null && evaluateRefresh.isRefreshing()) {
                    evaluateRefresh.setRefreshing(false);
                }
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Undoes the advance made at the start so the next pull-up requests the same
                    // page again.
                    page--;
                }
                ToastUtil.show(ClassDetailsActivity.this,"数据请求失败");
            }
        });
    }
}
