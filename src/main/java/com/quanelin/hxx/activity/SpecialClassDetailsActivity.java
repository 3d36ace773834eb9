/*
 * Shows one topic and its courses in two tabs: a details tab with the course list, and a paged
 * list of evaluations that can be filtered. The screen also has a button to order the topic.
 * initData creates both adapters and starts the first details request and the first evaluation
 * request. bindListeners wires taps and pull gestures to loadDetails, loadEvaluates, refreshTabs
 * and createOrder, and each of these sends the "id" intent extra as the topic id. Shared fields
 * carry state between calls: detailsBean feeds the order step, evaluateBean and page drive paging,
 * and evaluateLevel picks the evaluation filter.
 */
package com.quanelin.hxx.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.EvaluateAdapter;
import com.quanelin.hxx.adapter.SpecialClassAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.EvaluateBean;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.beans.SpecialClassBean;
import com.quanelin.hxx.beans.SpecialDetailsBean;
import com.quanelin.hxx.callback.IntObjectCallback;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ImageUtils;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import dmax.dialog.SpotsDialog;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Views found in initView are used by every other method and by the request callbacks, so initView
 * has to run before bindListeners, initData or any reply touches them.
 */
public class SpecialClassDetailsActivity extends BaseActivity {
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView tv_info;
    private TextView tv_evaluate;
    private ImageView courseImage;
    private TextView courseName;
    private TextView course_desc;
    private TextView course_content;
    private RecyclerView info_list;
    private RecyclerView rv_evaluate;
    private SwipeRefreshLayout swf_refresh;
    private SwipyRefreshLayout srl_refresh;
    private TextView course_open_time;
    private TextView course_end_time;
    private TextView course_notice;
    private ImageView iv_share;
    private LinearLayout ll_share_to;
    private ImageView iv_background;
    private TextView tv_price;
    private TextView btn_addCenter;
    private LinearLayout ll_bottom;
    private RelativeLayout ll_evaluate;
    private TextView tv_all;
    private TextView tv_good;
    private TextView tv_medium;
    private TextView tv_bad;
    private ImageView iv_null;

    private SpecialClassAdapter classAdapter;
    /**
     * Which tab is showing. refreshTabs styles the two tab labels and swaps the two panels based
     * on this value.
     */
    private enum Type {
        INFO, EVALUATE,
    }
    private Type currentType = Type.INFO;
    private EvaluateAdapter evaluateAdapter;
    private SpecialDetailsBean detailsBean;
    /**
     * Order id from the last create-order reply, passed on to ApplyActivity as "orderId".
     */
    private String payId;
    AlertDialog.Builder dialogBuilder;
    private String evaluateLevel = "0"; //评价请求类型（0全部 1满意 2一般 3不满意）
    //评价接口
    EvaluateBean evaluateBean;
    /**
     * 1-based page of evaluations last requested. Top refreshes reset it to 1, bottom loads raise
     * it, and a failed bottom load lowers it again.
     */
    int page = 1;

    @Override
    protected void initView() {
        leftImage = (ImageView) findViewById(R.id.iv_specialclassdetails_leftback);
        rightImage = (ImageView) findViewById(R.id.iv_specialclassdetails_more);
        tv_info = (TextView) findViewById(R.id.tv_specialclassdetails_info);
        tv_evaluate = (TextView) findViewById(R.id.tv_specialclassdetails_evaluate);
        courseImage = (ImageView) findViewById(R.id.iv_specialclassdetails_courseimage);
        courseName = (TextView) findViewById(R.id.tv_specialclassdetails_coursename);
        course_desc = (TextView) findViewById(R.id.tv_specialclassdetails_desc);
        course_content = (TextView) findViewById(R.id.tv_specialclassdetails_content);
        info_list = (RecyclerView) findViewById(R.id.ry_specialclassdetails_classlist);
        rv_evaluate = (RecyclerView) findViewById(R.id.rv_specialclassdetails_evaluate);
        swf_refresh = (SwipeRefreshLayout) findViewById(R.id.sfd_specialclassdetails_refresh);
        srl_refresh = (SwipyRefreshLayout) findViewById(R.id.srl_specialclassdetails_evaluate_refresh);
        course_open_time = (TextView) findViewById(R.id.tv_specialclassdetails_openTime);
        course_end_time = (TextView) findViewById(R.id.tv_specialclassdetails_endTime);
        course_notice = (TextView) findViewById(R.id.tv_specialclassdetails_notice);
        iv_share = (ImageView) findViewById(R.id.iv_specialclassdetails_share);
        ll_share_to = (LinearLayout) findViewById(R.id.ll_specialclassdetails_share_to);
        info_list.setLayoutManager(new LinearLayoutManager(context));

        iv_background = (ImageView) findViewById(R.id.iv_specialclassdetails_background);
        tv_price = (TextView) findViewById(R.id.tv_specialclassdetails_price);
        btn_addCenter = (TextView) findViewById(R.id.tv_specialclassdetails_addCenter);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_specialclassdetails_bottom);
        ll_evaluate = (RelativeLayout) findViewById(R.id.rl_speciallclassdetails);
        tv_all = (TextView) findViewById(R.id.tv_evaluate_all);
        tv_good = (TextView) findViewById(R.id.tv_evaluate_good);
        tv_medium = (TextView) findViewById(R.id.tv_evaluate_medium);
        tv_bad = (TextView) findViewById(R.id.tv_evaluate_bad);
        iv_null = (ImageView) findViewById(R.id.iv_specialclassdetails_null);
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_specialclassdetails, null);
    }

    @Override
    protected void bindListeners() {
        // The back arrow closes the screen.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The more icon, the share icon and the share panel itself each flip ll_share_to between
        // VISIBLE and GONE, so tapping the open panel hides it.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_share_to.getVisibility() == View.VISIBLE) {
                    ll_share_to.setVisibility(View.GONE);
                } else {
                    ll_share_to.setVisibility(View.VISIBLE);
                }
            }
        });
        // A tab tap restyles only when the tab actually changes, so tapping the tab already shown
        // does nothing.
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentType != SpecialClassDetailsActivity.Type.INFO) {
                    currentType = SpecialClassDetailsActivity.Type.INFO;
                    refreshTabs();
                }
            }
        });
        tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentType != SpecialClassDetailsActivity.Type.EVALUATE) {
                    currentType = SpecialClassDetailsActivity.Type.EVALUATE;
                    refreshTabs();
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_share_to.getVisibility() == View.VISIBLE) {
                    ll_share_to.setVisibility(View.GONE);
                } else {
                    ll_share_to.setVisibility(View.VISIBLE);
                }
            }
        });
        ll_share_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_share_to.getVisibility() == View.VISIBLE) {
                    ll_share_to.setVisibility(View.GONE);
                } else {
                    ll_share_to.setVisibility(View.VISIBLE);
                }
            }
        });
        // classAdapter must already exist here, since initData is where it is created. Opens
        // ClassDetailsActivity for the tapped course and passes its fields as extras. The image
        // URL is dir + file_path + "/" + icon_path, so "d/" + "p" + "/" + "i.png" gives
        // "d/p/i.png".
        classAdapter.setItemClickListener(new IntObjectCallback() {
            @Override
            public void onResult(int i, Object o) {
                SpecialClassBean bean = (SpecialClassBean) o;
                Intent intent = new Intent(context, ClassDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("studyingID", bean.getId());
                bundle.putString("studyingImaURL", bean.getDir() + bean.getFile_path() + "/" + bean.getIcon_path());
                bundle.putString("studyingCourseName", bean.getCourse_name());
                bundle.putString("studyingTeacher", bean.getTechinfo().getName());
                bundle.putString("studyingIntroduce", bean.getContent());
                bundle.putString("studyingAssessment", bean.getApp_description());
                bundle.putString("openTime", bean.getOpen_time());
                bundle.putString("endTime", bean.getEnd_time());
                bundle.putBoolean("isCatalog", false);
                bundle.putString("webview", bean.getWeburl());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Pulling down the details panel requests the details again for the same intent id.
        swf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetails(getIntent().getStringExtra("id"));
            }
        });
        // selectEvaluateLevel has just selected v, so isSelected() is true here. Each tap
        // therefore reloads page 1 with the new filter, even when the tapped filter was already
        // chosen.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEvaluateLevel(v);
                if (v.isSelected()) {
                    evaluateLevel = "0";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
        tv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEvaluateLevel(v);
                if (v.isSelected()) {
                    evaluateLevel = "1";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
        tv_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEvaluateLevel(v);
                if (v.isSelected()) {
                    evaluateLevel = "2";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
        tv_bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEvaluateLevel(v);
                if (v.isSelected()) {
                    evaluateLevel = "3";
                    loadEvaluates(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
        // A top pull restarts at page 1. A bottom pull loads more only when the last reply's total
        // count is larger than page * 10, which assumes ten evaluations per page. With count 25
        // and page 2, 25 > 20, so page 3 is requested. With page 3, 25 > 30 fails and "暂无更多" (no
        // more) is shown.
        srl_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    loadEvaluates(direction);
                } else {
                    if (evaluateBean != null && evaluateBean.getDataan() != null && evaluateBean.getDataan().getCount() > page * 10) {
                        loadEvaluates(direction);
                    } else {
                        ToastUtil.show(SpecialClassDetailsActivity.this, "暂无更多");
                        // No request runs in this branch, so no onStart callback will stop the
                        // spinner; it is stopped here instead.
                        if (srl_refresh != null && srl_refresh.isRefreshing()) {
                            srl_refresh.setRefreshing(false);
                        }
                    }
                }
            }
        });
        // The bottom button creates an order for the topic given by the intent id, whatever label
        // showDetails gave it.
        btn_addCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(getIntent().getStringExtra("id"));
            }
        });
    }

    /**
     * Posts an order for the topic with the stored user id, or 0 when none is stored. It then acts
     * on the reply's dataan.status: 1 is handled as a finished purchase, 0 leads to payment, and
     * any other value does nothing.
     */
    private void createOrder(String id) {
        // Progress dialog for the request; the callback's onStart dismisses it.
        final SpotsDialog dialog2 = new SpotsDialog(this, R.style.AlertDialog_AppCompat_Light);
        dialog2.show();

        RequestParams params = new RequestParams("https://courses.example/api/order/toppic_create");
        params.addParameter("user_id", ConfigStore.getInt(this, "userid", 0));
        params.addParameter("toppic_id", id);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                dialog2.dismiss();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean, getString and getJSONObject throw JSONException when a key is
                    // missing. That lands in the catch below, which shows a parse-failure toast.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        //成功
                        payId = jsonObject.getJSONObject("dataan").getString("pay_id");
                        int status = jsonObject.getJSONObject("dataan").optInt("status");
                        if (status == 1) {
                            //成功
                            loadDetails(getIntent().getStringExtra("id"));
                            dialogBuilder = new AlertDialog.Builder(SpecialClassDetailsActivity.this);
                            dialogBuilder.setTitle("提示");
                            dialogBuilder.setMessage("课程购买成功!");
                            dialogBuilder.setCancelable(true);
                            EventBus.getDefault().post(new MessageEvent(16));
                            dialogBuilder.setPositiveButton("进入我的课程", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SpecialClassDetailsActivity.this.setResult(18);
                                    finish();
                                }
                            });
                            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            dialogBuilder.show();
                        } else if (status == 0) {
                            // For status 0, payment moves to ApplyActivity with the topic id,
                            // pay_id, and the price and name from detailsBean. This needs
                            // detailsBean to have been set by an earlier successful loadDetails.
                            Intent intent = new Intent(SpecialClassDetailsActivity.this, ApplyActivity.class);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("type", ApplyActivity.PayType.SPECIAL);
                            intent.putExtra("orderId", payId);
                            intent.putExtra("price", String.valueOf(detailsBean.getDataan().getPrice()));
                            intent.putExtra("mark", detailsBean.getDataan().getCourse_name());
                            startActivity(intent);
                        }
                    } else {

                        // When success is false, only the server's message is shown and nothing
                        // else changes.
                        Toast.makeText(SpecialClassDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SpecialClassDetailsActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("SpecialClassDetails", "onSuccess: dev----------------json解析失败：" + e.toString());
                }
            }
        });
    }

    /**
     * Loads the topic details and its course list. detailsBean is replaced only by a response
     * where success is true.
     */
    private void loadDetails(final String id) {
        // Calls from initData and createOrder turn the spinner on here; a pull refresh has already
        // turned it on itself. onStart below turns it off.
        if (!swf_refresh.isRefreshing()) {
            swf_refresh.setRefreshing(true);
        }
        RequestParams params = new RequestParams("https://courses.example/api/certificate/detail");
        params.addParameter("user_id", ConfigStore.getInt(context, "userid", 0));
        params.addParameter("toppic_id", id);
        NetUtils.post2(params, null, new StringCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(String result) {
                try {
                    SpecialDetailsBean bean = new Gson().fromJson(result, SpecialDetailsBean.class);
                    if (bean.isSuccess()) {
                        detailsBean = bean;
                        // The course list in dataan.extend replaces the adapter items first, and
                        // then the header and time texts are filled from the same bean.
                        classAdapter.replaceItems((ArrayList) detailsBean.getDataan().getExtend().getCourse_info());
                        showDetails(detailsBean);
                        showCourseTime(detailsBean);
                    } else {
                        // On a reply with success false, the old detailsBean, list and header stay
                        // on screen.
                        Toast.makeText(SpecialClassDetailsActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Log.e("SpecialClassDetails", "onSuccess: dev----------------json解析失败：" + e.toString());
                    Toast.makeText(SpecialClassDetailsActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onStart() {
                if (swf_refresh.isRefreshing()) {
                    swf_refresh.setRefreshing(false);
                }
            }
            @Override
            public void onError() {
            }

        });
    }

    /**
     * Writes fixed label texts for the open time, end time and notice; the bean passed in is not
     * read.
     */
    private void showCourseTime(SpecialDetailsBean e) {
        course_open_time.setText("开始时间：" + "待核对");
        course_end_time.setText("结束时间：" + "待核对");
        course_notice.setText("公告：" + "待核对");
    }

    /**
     * Radio-style selection across the four filter labels: all four are cleared, then only v is
     * selected.
     */
    private void selectEvaluateLevel(View v) {
        tv_all.setSelected(false);
        tv_good.setSelected(false);
        tv_medium.setSelected(false);
        tv_bad.setSelected(false);
        v.setSelected(true);
    }

    /**
     * Loads the cover image twice from one URL built as dir + cover_file_path + "/" +
     * cover_icon_path. One copy is darkened and blurred as the page background; the other goes
     * plainly through ImageUtils as the course picture.
     */
    private void showDetails(SpecialDetailsBean e) {
        String url = e.getDataan().getDir() + e.getDataan().getCover_file_path() +
                "/" + e.getDataan().getCover_icon_path();
        //背景，需要毛玻璃
        DrawableTypeRequest<String> requestBuilder = Glide.with(context).load(url);
        // Applies a brightness filter and then a blur, and both take bitmaps from Glide's shared
        // pool. With DiskCacheStrategy.RESULT, the disk cache holds the transformed image rather
        // than the source.
        requestBuilder.bitmapTransform(//应用变换集
                new BrightnessFilterTransformation(context, Glide.get(context).getBitmapPool(), 0.1f),
                new BlurTransformation(context, Glide.get(context).getBitmapPool(), 23));
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.shape_drawable_test).into(iv_background);
        //课程图片，缩略图
        ImageUtils.loadImage(url, courseImage);
        courseName.setText(e.getDataan().getCourse_name());
        course_desc.setText("共包含" + e.getDataan().getExtend().getCourse_count() + "门课程");
        course_content.setText(e.getDataan().getContent());
        // The bottom bar is hidden first, so any study_status other than 0 or 2, including 1,
        // leaves it hidden.
        ll_bottom.setVisibility(View.GONE);
        switch (e.getDataan().getExtend().getStudy_status()) {
            // Status 0 shows the price and "立即报名" (sign up now), and status 2 shows the price and
            // "待加入班级" (waiting to join a class). Both use the same button, which calls
            // createOrder.
            case 0:
                ll_bottom.setVisibility(View.VISIBLE);
                tv_price.setText(String.valueOf(e.getDataan().getPrice()));
                btn_addCenter.setText("立即报名");
                break;
            case 1:
                break;
            case 2:
                ll_bottom.setVisibility(View.VISIBLE);
                tv_price.setText(String.valueOf(e.getDataan().getPrice()));
                btn_addCenter.setText("待加入班级");
                break;
        }
    }

    /**
     * The selected tab label becomes 18sp and fake-bold, and the other becomes 14sp and plain.
     * INFO shows the details refresh layout and hides the evaluation panel; EVALUATE does the
     * reverse.
     */
    private void refreshTabs() {
        switch (currentType) {
            case INFO:
                tv_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_info.getPaint().setFakeBoldText(true);
                tv_evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_evaluate.getPaint().setFakeBoldText(false);
                swf_refresh.setVisibility(View.VISIBLE);
                ll_evaluate.setVisibility(View.GONE);
                break;
            case EVALUATE:
                tv_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_info.getPaint().setFakeBoldText(false);
                tv_evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_evaluate.getPaint().setFakeBoldText(true);
                swf_refresh.setVisibility(View.GONE);
                ll_evaluate.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {
        // Each adapter is attached before its first request, so the reply callbacks always have a
        // list to fill.
        classAdapter = new SpecialClassAdapter(context);
        info_list.setAdapter(classAdapter);
        loadDetails(getIntent().getStringExtra("id"));

        evaluateAdapter = new EvaluateAdapter(context);
        rv_evaluate.setAdapter(evaluateAdapter);
        loadEvaluates(SwipyRefreshLayoutDirection.TOP);
        // Marks the "all" filter as selected to match evaluateLevel's starting value of "0".
        tv_all.setSelected(true);
    }

    /**
     * TOP asks for page 1, and any other direction moves page up by one before the request. The
     * request sends the topic id, the page, the current evaluateLevel and the category
     * "certificate".
     */
    private void loadEvaluates(final SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
        } else {
            page++;
        }

        RequestParams params = new RequestParams("https://courses.example/api/evaluate/index");
        params.addParameter("evaluate_id", getIntent().getStringExtra("id"));
        params.addParameter("page", page);
        params.addParameter("evaluate_level", evaluateLevel);
        params.addParameter("category", "certificate");

        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onError() {
                // A failed bottom load steps page back, so the next bottom pull asks for the same
                // page again. A failed top load keeps page at 1.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page--;
                }
                ToastUtil.show(SpecialClassDetailsActivity.this, "数据请求失败");
            }

            @Override
            public void onStart() {
                // The pull spinner is stopped as soon as the request starts, not when the reply
                // arrives.
                if (srl_refresh != null && srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // evaluateBean is overwritten by every parsed reply, even one with success
                    // false, and the bottom-pull check in bindListeners reads its count.
                    evaluateBean = new Gson().fromJson(result, EvaluateBean.class);
                    if (evaluateBean.isSuccess()) {
                        // A top load replaces the list and shows iv_null only when the list is
                        // empty. A bottom load appends to the list and leaves iv_null as it was.
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            evaluateAdapter.replaceItems(evaluateBean.getDataan().getEvalute());
                            if (evaluateBean.getDataan().getEvalute().size() == 0) {
                                iv_null.setVisibility(View.VISIBLE);
                            } else {
                                iv_null.setVisibility(View.GONE);
                            }
                        } else {
                            evaluateAdapter.addItems(evaluateBean.getDataan().getEvalute());
                        }
                    } else {
                        // When success is false, the list, the iv_null state and page all stay as
                        // they were; only the server's message is shown.
                        ToastUtil.show(SpecialClassDetailsActivity.this, evaluateBean.getMessage());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(SpecialClassDetailsActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
