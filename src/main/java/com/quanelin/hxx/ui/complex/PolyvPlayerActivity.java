/*
 * Plays a course video above a three-page tabbed pager and reports how long the screen stayed
 * open. onCreate runs its steps in a fixed order: bind views, measure the screen, size the tabs,
 * read the intent extras, build the pager, then size the tab indicator. That order matters because
 * the pager's fragments take their arguments from the ids the extras set, and the indicator width
 * comes from the measured screen width. Reading the extras also starts playback: for an .html
 * address the page is fetched on a worker thread and its video tag's src is played, and an .mp4
 * address is played directly. Leaving by the back key or the title back button sets a result code
 * from the elapsed seconds and, when that is nonzero, posts the study time with Volley.
 */
package com.quanelin.hxx.ui.complex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quanelin.hxx.R;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.ui.complex.courseware.AssistantPdfFragment;
import com.quanelin.hxx.ui.complex.courseware.DebateFragment;
import com.quanelin.hxx.ui.complex.courseware.ExamListFragment;
import com.quanelin.hxx.ui.pager.FragmentListAdapter;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 预览页面,开启子线程读取HTML文件中的视频地址
 */
public class PolyvPlayerActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so it outlives any one activity; the loader still plays this value after a failed
     * page fetch, which is then whatever an earlier fetch or the initial value left here.
     */
    private static String videoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentListAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView firstTab, secondTab, thirdTab;
    private LinearLayout firstTabLayout, secondTabLayout, thirdTabLayout;
    private DebateFragment debateFragment;
    private ExamListFragment testFragment;
    private AssistantPdfFragment pdfFragment;
    private ImageView indicator;
    private VideoView videoView;
    private int screenWidth;
    private int indicatorWidth;
    /**
     * Index of the selected page, written in onPageSelected and read by onPageScrolled to tell
     * which way the indicator is being dragged.
     */
    private int currentPage;

    /**
     * Public and static, so the values are shared by every instance and readable from other
     * classes; readIntentExtras sets them before setupViewPager copies them into the fragments'
     * arguments.
     */
    public static int courseId, treeId, parentId;
    private int resourceId;
    private String chapterHtmlUrl;
    private String startTime, endTime;
    /**
     * Wall-clock milliseconds recorded when the extras were read; finishWithResult subtracts it to
     * get the study duration.
     */
    private long startMillis;

    /**
     * 学习时长,非零时退出前上传
     */
    private int durationSeconds = 0;

    /**
     * Each tab layout selects the page with the same index as its place in the fragment list
     * (debate, exam list, PDF); the title back button ends the activity the same way the back key
     * does.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_title_back:
                finishWithResult();
                break;
            case R.id.complex_preview_first_tab_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.complex_preview_second_tab_layout:
                viewPager.setCurrentItem(1);
                break;
            case R.id.complex_preview_third_tab_layout:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through finishWithResult so the result code and the study-time upload also happen
        // for the hardware back key.
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        bindViews();
        initScreenWidth();
        setTextSizes();
        // Must run before setupViewPager, which copies treeId and courseId into the fragments'
        // arguments.
        readIntentExtras();
        setupViewPager();
        // Must run after initScreenWidth, since the indicator width is derived from the measured
        // screen width.
        resizeIndicator();

    }

    /**
     * Runs on a worker thread because Jsoup.connect(...).get() does network I/O. It takes the src
     * of the first video element that has one, then switches to the UI thread, since VideoView may
     * only be touched there. If the fetch throws IOException, the previous videoUrl is played
     * instead.
     */
    Runnable videoUrlLoader = new Runnable() {
        @Override
        public void run() {
            Document document = null;
            try {
                document = Jsoup.connect(chapterHtmlUrl).get();
                Elements elements = document.getElementsByTag("video");
                videoUrl = elements.attr("src").trim();
                Log.e("ComplexActiivity", "原来视频地址: " + videoUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            PolyvPlayerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoView.setVideoPath(videoUrl);
                    videoView.start();
                }
            });
        }
    };

    /**
     * 结束前根据学习时长设置不同的结果码
     */
    private void finishWithResult() {
        // Integer division truncates, so 1999 ms gives 1 and anything under 1000 ms gives 0.
        durationSeconds = (int) ((System.currentTimeMillis() - startMillis) / 1000);
        // A nonzero duration returns result 200 and uploads; a zero duration returns 201 and
        // uploads nothing.
        if (durationSeconds != 0) {
            setResult(200);
            // The request is only queued here and not waited on, so finish() follows at once.
            uploadStudyTime();
        } else {
            setResult(201);
        }
        finish();
    }

    private void bindViews() {
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.complex_preview_top_tabs_layout);
        firstTab = (TextView) findViewById(R.id.complex_preview_first_tab);
        secondTab = (TextView) findViewById(R.id.complex_preview_second_tab);
        thirdTab = (TextView) findViewById(R.id.complex_preview_third_tab);
        indicator = (ImageView) findViewById(R.id.complex_preview_tab_indicator_image_view);
        viewPager = (ViewPager) findViewById(R.id.complex_preview_frame_view_pager);
        firstTabLayout = (LinearLayout) findViewById(R.id.complex_preview_first_tab_layout);
        secondTabLayout = (LinearLayout) findViewById(R.id.complex_preview_second_tab_layout);
        thirdTabLayout = (LinearLayout) findViewById(R.id.complex_preview_third_tab_layout);
        videoView = (VideoView) findViewById(R.id.complex_video_view);
        findViewById(R.id.iv_top_title_back).setOnClickListener(this);
    }

    /**
     * Starts playback by the address suffix: only .html and .mp4 endings start anything, and other
     * or empty addresses are just logged. The start time is also recorded here, so the measured
     * duration begins in onCreate, not when playback actually starts.
     */
    private void readIntentExtras() {
        treeId = getIntent().getIntExtra("smallchapterid", 0);
        // 课件播放地址,支持html和mp4文件
        chapterHtmlUrl = getIntent().getStringExtra("smallchapterhtml");
        String smallChapterName = getIntent().getStringExtra("smallchaptername");
        String chapterName = getIntent().getStringExtra("chaptername");
        courseId = getIntent().getIntExtra("course_id", 0);
        resourceId = getIntent().getIntExtra("resourceid", 0);
        parentId = getIntent().getIntExtra("parentid", 0);
        if (!TextUtils.isEmpty(chapterHtmlUrl)) {
            if (chapterHtmlUrl.endsWith(".html")) {
                new Thread(videoUrlLoader).start();
            } else if (chapterHtmlUrl.endsWith(".mp4")) {
                videoUrl = chapterHtmlUrl.trim();
                // This runs from onCreate on the UI thread, where runOnUiThread executes the
                // action immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoView.setVideoPath(videoUrl);
                        videoView.start();
                    }
                });
            } else {
                Log.e("ComplexActiivity", "其它视频地址: " + videoUrl);
            }
        } else {
            Log.e("ComplexActiivity", "空视频地址: " + videoUrl);
        }
        //获取课件开始播放的时间
        startTime = getCurrentTime();
        startMillis = System.currentTimeMillis();
    }

    /**
     * Formats local time with the pattern yyyy-MM-dd HH:mm:ss; the same format is used for both
     * the start and the end time sent with the upload.
     */
    private String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * 初始化屏幕宽高
     */
    private void initScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Makes the indicator two ninths of the screen width, which is two thirds of one tab's third;
     * on a 1080 px screen that is 240 px inside a 360 px tab.
     */
    private void resizeIndicator() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator
                .getLayoutParams();
        lp.width = screenWidth * 2 / 9;
        indicatorWidth = screenWidth * 2 / 9;
        indicator.setLayoutParams(lp);
    }

    /**
     * Builds the pages in the order debate, exam list, PDF; this order must match the tab indices
     * used in onClick and onPageSelected.
     */
    private void setupViewPager() {

        // A limit of 2 keeps both neighbours of the current page alive, so with three pages none
        // is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);

        debateFragment = new DebateFragment();
        Bundle debateBundle = new Bundle();
        debateBundle.putInt("tree_id", treeId);
        debateBundle.putInt("course_id", courseId);
        debateFragment.setArguments(debateBundle);

        pdfFragment = new AssistantPdfFragment();
        Bundle pdfBundle = new Bundle();
        pdfBundle.putInt("tree_id", treeId);
        pdfFragment.setArguments(pdfBundle);

        testFragment = new ExamListFragment();
        Bundle testBundle = new Bundle();
        testBundle.putInt("testNum", 2);
        testBundle.putInt("tree_id", treeId);
        testBundle.putInt("course_id", courseId);
        testFragment.setArguments(testBundle);

        fragments.add(debateFragment);
        fragments.add(testFragment);
        fragments.add(pdfFragment);

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Sets every tab back to the normal color first, so only the selected tab keeps
                // the highlight.
                resetTabColors();
                switch (position) {
                    case 0:
                        firstTab.setTextColor(getResources().getColor(R.color.unity_text_color));
                        break;
                    case 1:
                        secondTab.setTextColor(getResources().getColor(R.color.unity_text_color));
                        break;
                    case 2:
                        thirdTab.setTextColor(getResources().getColor(R.color.unity_text_color));
                        break;
                }
                // Stored after recoloring so onPageScrolled knows the resting page during the next
                // drag.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator
                        .getLayoutParams();
                // Each tab is w/3 wide, and the indicator is centered in it by adding ((w/3) -
                // indicatorWidth)/2. Dragging toward the next page adds offset * w/3 to the
                // current tab's start. For w=1080 on page 0 at offset 0.5: 0.5*360 + 0 + 60 = 240.
                if (currentPage == 0 && position == 0) {
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentPage
                            * (screenWidth / 3))
                            + ((screenWidth / 3) - indicatorWidth) / 2;
                } else if (currentPage == 1 && position == 0) {
                    // When the pager reports the page on the left (position = currentPage - 1),
                    // the offset counts up from that page. The indicator therefore starts at
                    // currentPage's slot and moves back by (1 - offset) * w/3. For w=1080 on page
                    // 1 at offset 0.5: -180 + 360 + 60 = 240, the same point as dragging right
                    // from page 0.
                    lp.leftMargin = (int) (-(1.0f - (positionOffset)) * (screenWidth * 1.0 / 3) + currentPage
                            * (screenWidth / 3))
                            + ((screenWidth / 3) - indicatorWidth) / 2;
                } else if (currentPage == 1 && position == 1) {
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentPage
                            * (screenWidth / 3))
                            + ((screenWidth / 3) - indicatorWidth) / 2;
                } else if (currentPage == 2 && position == 1) {
                    lp.leftMargin = (int) (-(1.0f - (positionOffset)) * (screenWidth * 1.0 / 3) + currentPage
                            * (screenWidth / 3))
                            + ((screenWidth / 3) - indicatorWidth) / 2;
                }
                // Any other page/position pair leaves the margin as it was before the params are
                // reapplied.
                indicator.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int positon) {

            }
        });
        firstTabLayout.setClickable(true);
        secondTabLayout.setClickable(true);
        thirdTabLayout.setClickable(true);

        firstTabLayout.setOnClickListener(this);
        secondTabLayout.setOnClickListener(this);
        thirdTabLayout.setOnClickListener(this);
    }

    /**
     * 统一设置各个场景的字体大小
     */
    private void setTextSizes() {
        // scaleToScreen already returns pixel values, so COMPLEX_UNIT_PX keeps the sizes from
        // being scaled again by density.
        firstTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));
        secondTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));
        thirdTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        //设置三个选项卡布局高度
        firstTabLayout.setPadding(0, ScreenUtils.scaleToScreen(27), 0, ScreenUtils.scaleToScreen(27));
        secondTabLayout.setPadding(0, ScreenUtils.scaleToScreen(27), 0, ScreenUtils.scaleToScreen(27));
        thirdTabLayout.setPadding(0, ScreenUtils.scaleToScreen(27), 0, ScreenUtils.scaleToScreen(27));
    }

    private void resetTabColors() {
        firstTab.setTextColor(getResources().getColor(R.color.actionbar_text_color));
        secondTab.setTextColor(getResources().getColor(R.color.actionbar_text_color));
        thirdTab.setTextColor(getResources().getColor(R.color.actionbar_text_color));
    }

    /**
     * 上传本次学习时长
     */
    public void uploadStudyTime() {
        //获取课件播放结束时间
        endTime = getCurrentTime();

        // endTime is taken just above, at upload time, while durationSeconds is whatever
        // finishWithResult last computed, so this relies on that method running first.
        Request<String> complexRequest = new StringRequest(Request.Method.POST, "https://learning.example/api/index/webresourcestudybehaviour", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("上传时间测试", "请求成功：" + s);
                new Gson();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ComplexActivity:Error", "上传学习时长失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body, so the fields are read as
                // they are at that moment; the user id comes from ConfigStore and defaults to 0
                // when it is absent.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", ConfigStore.getInt(PolyvPlayerActivity.this, "userid", 0) + "");
                map.put("course_id", courseId + "");
                map.put("tree_id", treeId + "");
                map.put("resource_id", resourceId + "");
                map.put("resource_start_time", startTime);
                map.put("resource_end_time", endTime);
                //学习时长
                map.put("resource_during_time", String.valueOf(durationSeconds));
                return map;
            }
        };
        // The tag lets the queue cancel this request with cancelAll("ComplexPost").
        complexRequest.setTag("ComplexPost");
        App.getRequestQueue().add(complexRequest);
    }
}
