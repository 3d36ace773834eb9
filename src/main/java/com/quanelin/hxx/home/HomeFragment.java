/*
 * Shows the home screen: a banner carousel, two news rows, and three course lists (hot, a
 * three-column classify grid, and recommended), all filled from one server call in loadHomeData.
 * initView looks up the views, and initData builds the loading dialog and the three adapters and
 * then starts the first load. bindListeners wires the clicks and needs the adapters from initData
 * to exist already. Pull-to-refresh, a scan that returns result code 37, and a redeemed code whose
 * join value is 0 all call loadHomeData again. Course taps from every list share
 * itemClickListener, which opens ClassDetailsActivity with the course fields in a Bundle.
 */
package com.quanelin.hxx.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.HotCourseAdapter;
import com.quanelin.hxx.adapter.HotCourseStatusAdapter;
import com.quanelin.hxx.activity.ChooseRankActivity;
import com.quanelin.hxx.activity.ClassDetailsActivity;
import com.quanelin.hxx.activity.IndexListActivity;
import com.quanelin.hxx.activity.MoreCoursesActivity;
import com.quanelin.hxx.activity.NewsListActivity;
import com.quanelin.hxx.activity.SearchClassActivity;
import com.quanelin.hxx.activity.SpecialListActivity;
import com.quanelin.hxx.base.BaseFragment;
import com.quanelin.hxx.beans.GetCodeBean;
import com.quanelin.hxx.beans.HomeBannerBean;
import com.quanelin.hxx.beans.HomeNewsBean;
import com.quanelin.hxx.beans.home.HotCourseListBean;
import com.quanelin.hxx.callback.IntObjectCallback;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.ui.banner.BannerAdapter;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.ui.addcourse.ZxingCaptureActivity;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class HomeFragment extends BaseFragment {

    // 顶部扫码按钮
    private ImageView scanButton;

    // 顶部搜索按钮
    private ImageView searchButton;

    // 轮播图
    private RollPagerView bannerPager;

    // 第一条新闻区域
    private LinearLayout newsLayoutOne;
    // 第二条新闻区域
    private LinearLayout newsLayoutTwo;
    // 新闻日期一
    private TextView newsDateOne;
    // 新闻日期二
    private TextView newsDateTwo;
    // 新闻标题一
    private TextView newsTitleOne;
    // 新闻标题二
    private TextView newsTitleTwo;

    // 兑换码入口
    private TextView codeEntry;

    // 新闻入口
    private TextView newsEntry;

    // 课程列表入口
    private LinearLayout indexEntry;

    // 课程分类入口
    private LinearLayout moreCoursesEntry;

    // 专题列表入口
    private LinearLayout specialEntry;

    // 热门课程列表
    private RecyclerView hotCourseView;

    // 课程分类列表
    private RecyclerView classifyView;

    // 推荐列表
    private RecyclerView recommendView;

    // 下拉刷新
    private SwipeRefreshLayout refreshLayout;

    /**
     * Spinner shown while bindCode sends a redemption code; that request's onStart callback
     * dismisses it.
     */
    private dmax.dialog.SpotsDialog loadingDialog;

    /**
     * hotCourseAdapter and recommendAdapter share one adapter type in vertical lists, while
     * classifyAdapter uses HotCourseAdapter in a three-column grid.
     */
    private HotCourseStatusAdapter hotCourseAdapter;
    private HotCourseAdapter classifyAdapter;
    private HotCourseStatusAdapter recommendAdapter;

    @Override
    protected View createView() {
        hideStatusBar();
        // Inflated with a null parent; initView later finds its children through getView(), so
        // this view must first become the fragment's view.
        return View.inflate(activity, R.layout.fragment_home, null);
    }

    /**
     * The listeners dereference views found in initView, and the three setItemClickListener calls
     * need the adapters created in initData, so both methods must run before this one.
     */
    @Override
    protected void bindListeners() {

        newsEntry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, NewsListActivity.class);
                activity.startActivity(intent);
            }
        });

        indexEntry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, IndexListActivity.class);
                // Request code 17 is shared by the index, classify and course-detail launches;
                // onActivityResult below acts only on 36, so this fragment takes no action on 17.
                startActivityForResult(intent, 17);
            }
        });

        moreCoursesEntry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, MoreCoursesActivity.class);
                intent.putExtra("courseType", 2);
                startActivityForResult(intent, 17);
            }
        });

        specialEntry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialListActivity.class);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // A pull reloads everything; loadHomeData sees the spinner already on and does not
                // set it again.
                loadHomeData();
            }
        });

        // All three lists share one click callback, so a tap in any of them opens the same detail
        // screen.
        hotCourseAdapter.setItemClickListener(itemClickListener);

        classifyAdapter.setItemClickListener(itemClickListener);

        recommendAdapter.setItemClickListener(itemClickListener);

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getContext(), ZxingCaptureActivity.class);
                // 36 is the request code onActivityResult checks, so a scan that returns result
                // code 37 reloads the home data.
                startActivityForResult(intent, 36);
            }
        });

        codeEntry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showCodeDialog();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchClassActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // Every lookup goes through getView(), which stays null until the fragment has its view.
        bannerPager = (RollPagerView) getView().findViewById(R.id.pager_banner);
        newsDateOne = (TextView) getView().findViewById(R.id.tv_date_one);
        newsDateTwo = (TextView) getView().findViewById(R.id.tv_date_two);
        newsTitleOne = (TextView) getView().findViewById(R.id.tv_title_one);
        newsTitleTwo = (TextView) getView().findViewById(R.id.tv_title_two);
        newsEntry = (TextView) getView().findViewById(R.id.tv_hot_sale_more);
        codeEntry = (TextView) getView().findViewById(R.id.tv_exchange_code);
        indexEntry = (LinearLayout) getView().findViewById(R.id.rl_index_entry);
        moreCoursesEntry = (LinearLayout) getView().findViewById(R.id.rl_classify_entry);
        specialEntry = (LinearLayout) getView().findViewById(R.id.rl_special_entry);

        hotCourseView = (RecyclerView) getView().findViewById(R.id.rv_hot_sale);
        classifyView = (RecyclerView) getView().findViewById(R.id.rv_classify);
        recommendView = (RecyclerView) getView().findViewById(R.id.rv_today);
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_layout);

        // Hot and recommended lists stack vertically; the classify list is a 3-column grid, so 7
        // items fill rows of 3, 3 and 1.
        hotCourseView.setLayoutManager(new LinearLayoutManager(activity));
        classifyView.setLayoutManager(new GridLayoutManager(activity, 3));
        recommendView.setLayoutManager(new LinearLayoutManager(activity));

        scanButton = (ImageView) getView().findViewById(R.id.iv_scan);
        newsLayoutOne = (LinearLayout) getView().findViewById(R.id.ll_news_one);
        newsLayoutTwo = (LinearLayout) getView().findViewById(R.id.ll_news_two);
        searchButton = (ImageView) getView().findViewById(R.id.iv_search);

    }

    @Override
    protected void initData() {
        // Built once here and reused by every bindCode call.
        loadingDialog = new dmax.dialog.SpotsDialog(activity, R.style.SpotsDialog);

        hotCourseAdapter = new HotCourseStatusAdapter(activity);
        hotCourseView.setAdapter(hotCourseAdapter);
        // Nested scrolling is turned off on each list so it does not take part in nested scrolling
        // with its parent.
        hotCourseView.setNestedScrollingEnabled(false);
        classifyAdapter = new HotCourseAdapter(activity);
        classifyView.setAdapter(classifyAdapter);
        classifyView.setNestedScrollingEnabled(false);
        recommendAdapter = new HotCourseStatusAdapter(activity);
        recommendView.setAdapter(recommendAdapter);
        recommendView.setNestedScrollingEnabled(false);
        // The first load comes last, after the adapters exist, because the success path calls
        // replaceItems on all three.
        loadHomeData();
    }

    /**
     * Created when the fragment is constructed, so it exists before bindListeners hands it to the
     * adapters. The status argument is ignored, and the object must be a HotCourseListBean or the
     * cast throws.
     */
    IntObjectCallback itemClickListener = new IntObjectCallback() {
        @Override public void onResult(int status, Object object) {
            HotCourseListBean listBean = (HotCourseListBean) object;
            Intent intent = new Intent(activity, ClassDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("studyingID", listBean.getIdInt());
            // The bean's image path is appended to the server's base address to form a full image
            // URL.
            bundle.putString("studyingImaURL", "https://learning.example" + listBean.getImg());
            bundle.putString("studyingCourseName", listBean.getName());
            bundle.putString("studyingTeacher", listBean.getTeacher_name());
            bundle.putString("studyingIntroduce", listBean.getDescription());
            bundle.putString("studyingAssessment", listBean.getApp_description());
            bundle.putString("studyingAssessment", "");
            bundle.putString("openTime", listBean.getOpen_time());
            bundle.putString("endTime", listBean.getEnd_time());
            bundle.putBoolean("isCatalog", false);
            bundle.putString("webview", listBean.getWeburl());
            intent.putExtras(bundle);
            // Launched from the host activity, so the result goes to the activity's
            // onActivityResult rather than this fragment's.
            activity.startActivityForResult(intent, 17);
        }
    };

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan flow (request 36) returning result code 37 triggers a reload; every other
        // pair is ignored.
        if (requestCode == 36 && resultCode == 37) {
            loadHomeData();
        }
    }

    @Override public void onDestroy() {
        Log.i("HomeFragment", "onDestroy()");
        super.onDestroy();
        // Destroying this fragment also logs the user out of the RongIM session, after the
        // superclass teardown.
        RongIM.getInstance().logout();
    }

    /**
     * Posts the stored user id. The response needs a top-level success flag, a message, and a
     * dataan object whose fields appad, new_list, hotCourseList, classifyList and recommendList
     * each hold JSON array text that Gson parses into beans.
     */
    private void loadHomeData() {
        // 开始刷新
        if (refreshLayout.isRefreshing() == false) {
            refreshLayout.setRefreshing(true);
        }

        RequestParams params = new RequestParams("https://learning.example/api/course/getClassListApi");
        // A user id of 0 is sent when none has been stored.
        int userId = ConfigStore.getInt(activity, "userid", 0);
        params.addParameter("user_id", userId);
        NetUtils.post2(params, null, new StringCallback() {
            @Override public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    // dataan is read before success is checked, so a response that lacks it ends
                    // in the catch below and shows the parse-failure toast instead of the server
                    // message.
                    JSONObject dataAll = jsonObject.getJSONObject("dataan");

                    if (success) {
                        ArrayList<HomeBannerBean> homeBannerBeen =
                            new Gson().fromJson(dataAll.getString("appad"), new
                                TypeToken<ArrayList<HomeBannerBean>>() {}
                                    .getType());
                        showBanners(homeBannerBeen);

                        ArrayList<HomeNewsBean> news = new Gson().fromJson(dataAll.getString("new_list"), new
                            TypeToken<ArrayList<HomeNewsBean>>() {}
                                    .getType());
                        showNews(news);

                        ArrayList<HotCourseListBean> hcList = new Gson().fromJson(dataAll.getString("hotCourseList"), new
                            TypeToken<ArrayList<HotCourseListBean>>() {}
                                    .getType());

                        hotCourseAdapter.replaceItems(hcList);

                        ArrayList<HotCourseListBean> classifyList = new Gson().fromJson(dataAll.getString("classifyList"), new
                            TypeToken<ArrayList<HotCourseListBean>>() {}
                                    .getType());
                        classifyAdapter.replaceItems(classifyList);

                        ArrayList<HotCourseListBean> todayList = new Gson().fromJson(dataAll.getString("recommendList"), new
                            TypeToken<ArrayList<HotCourseListBean>>() {}
                                    .getType());
                        recommendAdapter.replaceItems(todayList);

                    } else {
                        // A false success flag shows the server's message as a toast and leaves
                        // the previous content on screen.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException | JSONException e) {
                    // A missing JSON key or a Gson type mismatch lands here; sections parsed
                    // before the failure keep their new content.
                    e.printStackTrace();
                    Log.i("HomeFragment", "onSuccess: dev----------json解析失败：" + e.toString());
                    Toast.makeText(activity, "json解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override public void onError() {

            }

            // The refresh spinner is switched off from this callback; onSuccess and onError leave
            // it as it is.
            @Override public void onStart() {
                // 停止刷新
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    // 隐藏状态栏
    private void hideStatusBar() {
        // The window changes only below API 19; at 19 and above the method does nothing.
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion < 19) {
            if (currentApiVersion >= 19) return;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // 兑换码弹出框
    private void showCodeDialog() {
        // The confirm listener closes over the dialog and the input, which is why both are final.
        View editView = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_dialog_view, null, false);
        final EditText codeInput = (EditText) editView.findViewById(R.id.et_bottom);
        TextView codeConfirmView = (TextView) editView.findViewById(R.id.tv_confirm);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(editView);
        dialog.show();

        codeConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the request starts, and the trimmed text is sent even
                // when it is empty.
                bindCode(codeInput.getText().toString().trim());
            }
        });
    }

    /**
     * A null list leaves the banner untouched; otherwise it autoplays every 3000 ms with 500 ms
     * transitions.
     */
    private void showBanners(final List<HomeBannerBean> banners) {
        if (banners == null) {
            return;
        }
        //设置播放时间间隔
        bannerPager.setPlayDelay(3000);
        //设置动画时长
        bannerPager.setAnimationDurtion(500);
        //设置适配器
        bannerPager.setAdapter(new BannerAdapter(activity, banners));
        bannerPager.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // The position indexes the same list given to BannerAdapter; a banner with an
                // empty or null link does nothing when tapped.
                HomeBannerBean homeBannerBean = banners.get(position);
                if (!TextUtils.isEmpty(homeBannerBean.getLink())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("link", homeBannerBean.getLink());
                    startActivity(intent);
                }
            }
        });
    }

    private void showNews(final ArrayList<HomeNewsBean> mlist) {

        // Formats as month.day, so 5 March becomes 03.05.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");

        // Each row is filled only when the list has that many items; with one item, the second row
        // keeps the text and listener it already had.
        if (mlist.size() >= 1) {
            // getTime() must be a decimal string of milliseconds since the epoch, because
            // Long.parseLong throws NumberFormatException on anything else.
            Date newsDate = new Date(Long.parseLong(mlist.get(0).getTime()));
            newsDateOne.setText(sdf.format(newsDate));
            newsTitleOne.setText(mlist.get(0).getTitle());
            newsLayoutOne.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // The listener reads the list captured by this call, and a later load sets a
                    // new listener with its own list.
                    intent.putExtra("link", mlist.get(0).getWeburl());
                    startActivity(intent);
                }
            });
        }
        if (mlist.size() >= 2) {
            Date newsDate = new Date(Long.parseLong(mlist.get(1).getTime()));
            newsDateTwo.setText(sdf.format(newsDate));
            newsTitleTwo.setText(mlist.get(1).getTitle());
            newsLayoutTwo.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("link", mlist.get(1).getWeburl());
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Sends the user id and the typed code. A successful bind with join 0 shows the message and
     * reloads the home data, any other join value opens ChooseRankActivity, and a failed bind
     * shows the server message.
     */
    private void bindCode(String para) {
        loadingDialog.show();

        RequestParams params = new RequestParams("https://learning.example/api/activation/bind");

        int userId = ConfigStore.getInt(getContext(), "userid", 0);
        params.addParameter("user_id", userId);
        params.addParameter("code", para);
        NetUtils.post2(params, null, new StringCallback() {
            @Override public void onSuccess(String result) {
                GetCodeBean codeBean = new Gson().fromJson(result, GetCodeBean.class);
                if (codeBean.isSuccess()) {
                    if (codeBean.getDataan().getJoin() == 0) {
                        ToastUtil.show(getActivity(), codeBean.getMessage());
                        loadHomeData();
                    } else {
                        //跳转至选择页面
                        Intent intent = new Intent(getActivity(), ChooseRankActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else {
                    ToastUtil.show(getActivity(), codeBean.getMessage());
                }
            }

            @Override public void onError() {

            }

            @Override public void onStart() {
                // The loading dialog is closed from onStart, the same callback that loadHomeData
                // uses to stop its spinner.
                loadingDialog.dismiss();
            }
        });
    }
}
