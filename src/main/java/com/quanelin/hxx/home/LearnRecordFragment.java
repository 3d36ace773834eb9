/*
 * Shows the user's learning record: a star rating and study time derived from one server response,
 * the record list, and a head image built from stored path pieces. initView looks up the views,
 * scales the header, requests the record unless there is no network, and then loads the head
 * image; initData does nothing. The record is fetched again on pull-to-refresh, through the public
 * refreshData, and when an EventBus MessageEvent with location 16 arrives. Tapping a record opens
 * ClassDetailsActivity or LearnRecordDetailActivity, depending on the flag the adapter passes.
 */
package com.quanelin.hxx.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanelin.hxx.R;
import com.quanelin.hxx.activity.ClassDetailsActivity;
import com.quanelin.hxx.base.BaseFragment;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.callback.LearnRecordListener;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.learningrecord.adapter.NewLearnRecordAdapter;
import com.quanelin.hxx.ui.learningrecord.beans.NewLearnRecordClassBean;
import com.quanelin.hxx.ui.learningrecord.beans.NewLearnRecordInfo;
import com.quanelin.hxx.ui.learningrecorddetail.LearnRecordDetailActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.views.RatingBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.http.RequestParams;

public class LearnRecordFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;

    private RatingBar ratingBar;

    private ImageView headImage;

    private TextView studyTimeText;

    private ListView recordList;

    private NewLearnRecordAdapter recordAdapter;

    /**
     * Set only in adjustLayout.
     */
    private RelativeLayout.LayoutParams headParams;

    private LinearLayout headerLayout;

    @Override protected View createView() {
        // Registered when the view is first created and unregistered in onDestroy; updateClassEvent
        // only fires in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return View.inflate(activity, R.layout.fragment_learning_record_new, null);
    }

    @Override protected void initView() {
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refresh_learn_record_layout);
        headImage = (ImageView) getView().findViewById(R.id.iv_record_image);
        ratingBar = (RatingBar) getView().findViewById(R.id.rb_star);
        // Starts at zero stars so that no stale rating shows before the record arrives.
        ratingBar.setStar(0.0F);
        studyTimeText = (TextView) getView().findViewById(R.id.tv_study_time);
        recordList = (ListView) getView().findViewById(R.id.lv_record_list);
        ImageView downView = (ImageView) getView().findViewById(R.id.iv_down_trangle);
        headerLayout = (LinearLayout) getView().findViewById(R.id.head_wrapper_layout);
        // Layout scaling runs only after every view it touches has been looked up.
        adjustLayout();

        // 0 表示当前无网络
        if (NetworkUtil.getNetworkType(activity) == 0) {
            Toast.makeText(activity, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
        } else {
            loadLearnRecord();
        }
        // The head image loads even when offline, because it uses only stored values and otherwise
        // keeps its placeholder.
        loadHeadImage();

    }

    @Override protected void initData() {

    }

    // 依据屏幕情况调整布局
    private void adjustLayout() {
        // Each size below is a design value passed through ScreenUtils.scaleToScreen, written in
        // place into the views' existing layout params.
        headParams = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        headParams.topMargin = ScreenUtils.scaleToScreen(30);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) headImage.getLayoutParams();
        imageParams.width = ScreenUtils.scaleToScreen(230);
        imageParams.height = ScreenUtils.scaleToScreen(230);
        imageParams.rightMargin = ScreenUtils.scaleToScreen(55);
        imageParams.bottomMargin = ScreenUtils.scaleToScreen(10);
        recordList.setPadding(0, ScreenUtils.scaleToScreen(160), 0, 0);
        headerLayout.setPadding(ScreenUtils.scaleToScreen(90), 0, 0, 0);
    }

    // 加载学习记录
    private void loadLearnRecord() {
        // Posts the stored user id (0 if none) and fills the screen through showRecord.
        RequestParams params = new RequestParams("https://learning.example/api/user/learn_record");
        int userId = ConfigStore.getInt(activity, "userid", 0);
        params.addParameter("user_id", userId);

        NetUtils.post2(params, null, new StringCallback() {
            @Override public void onStart() {

            }

            @Override public void onSuccess(String result) {
                try {
                    // The spinner is cleared first, so it stops even if parsing below fails.
                    refreshLayout.setRefreshing(false);
                    NewLearnRecordInfo info = new Gson().fromJson(result, NewLearnRecordInfo.class);
                    // The success flag and an exact message of 成功 are both required; any other
                    // message counts as a failed request.
                    if (info.isSuccess() && "成功".equals(info.getMessage())) {
                        showRecord(info);
                    } else {
                        ToastUtil.show(getActivity(), "数据请求失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("MyCLass", "onSuccess: dev--------------json解析失败：" + e.toString());
                }
            }

            @Override public void onError() {
                // A failed request only stops the spinner, and the previous record stays on
                // screen.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    //加载头像
    private void loadHeadImage() {
        // The URL joins icon_dir, file_path, a slash and icon_path read from ConfigStore.
        DrawableTypeRequest request =
            Glide.with(activity).load(ConfigStore.getString(activity, "icon_dir", "") + ConfigStore.getString(activity, "file_path", "") + "/" + ConfigStore.getString(activity, "icon_path", ""));
        // ImageTransformer is applied to the loaded bitmap, and the placeholder shows until Glide
        // delivers the image into headImage.
        request.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ImageTransformer(activity)});
        request.placeholder(R.mipmap.default_head_img);
        request.into(headImage);
    }

    @Override protected void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadLearnRecord();
            }
        });
    }

    /**
     * Lets other code reload the record without a pull gesture.
     */
    public void refreshData() {
        Log.i("HomeActivity,Fragment", "数据刷新返回结果");
        loadLearnRecord();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in createView, so no events reach this fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so loadLearnRecord can touch views; events with any other
     * location are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread) public void updateClassEvent(MessageEvent event) {
        if (event.getLocation() == 16) {
            loadLearnRecord();
        }
    }

    private void showRecord(NewLearnRecordInfo record) {
        // The star count is a numeric string mapped to whole stars by thresholds: 650 passes 400
        // but not 700 and gives 3 stars, and anything from 1000 up gives 5.
        if (record.getStar() != null) {
            int starNum = Integer.parseInt(record.getStar());
            if (starNum >= 1000) {
                ratingBar.setStar(5.0F);
            } else if (starNum >= 700) {
                ratingBar.setStar(4.0F);
            } else if (starNum >= 400) {
                ratingBar.setStar(3.0F);
            } else if (starNum >= 200) {
                ratingBar.setStar(2.0F);
            } else if (starNum >= 100) {
                ratingBar.setStar(1.0F);
            } else {
                ratingBar.setStar(0.0F);
            }
        } else {
            ratingBar.setStar(0.0F);
        }
        ratingBar.setClickable(false);

        if (!TextUtils.isEmpty(record.getStudy_time())) {
            // study_time goes through integer division by 60, so 125 shows as 2 and 59 shows as 0.
            studyTimeText.setText(Integer.parseInt(record.getStudy_time()) / 60 + "");
        } else {
            studyTimeText.setText("0");
        }
        if (record != null) {
            // A new adapter is built on every load, replacing the list content and the click
            // listener instead of updating the old adapter.
            recordAdapter = new NewLearnRecordAdapter(activity, record.getDataan());
            recordList.setAdapter(recordAdapter);
            recordList.setDivider(null);

            recordAdapter.setListener(new LearnRecordListener() {
                @Override public void onRecordClick(boolean isRealClass, NewLearnRecordClassBean record) {
                    // Real classes open the course detail screen with the same bundle keys that
                    // HomeFragment uses, and the id must be a numeric string for parseInt.
                    if (isRealClass) {
                        Intent intent = new Intent(activity, ClassDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("studyingID", Integer.parseInt(record.getId()));
                        // The image URL joins the record's dir, file_path, a slash and icon_path.
                        bundle.putString("studyingImaURL", record.getDir() + record.getFile_path() + "/" + record.getIcon_path());
                        bundle.putString("studyingCourseName", record.getCourse_name());
                        bundle.putString("studyingTeacher", record.getName());
                        bundle.putString("studyingIntroduce", record.getDescription());
                        bundle.putString("studyingAssessment", record.getApp_description());
                        bundle.putString("openTime", "" + record.getOpen_time());
                        bundle.putString("endTime", "" + record.getEnd_time());
                        bundle.putBoolean("isCatalog", false);
                        bundle.putString("webview", record.getWeburl());
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 17);
                    } else {
                        // Other records open the per-course record detail, which receives the id
                        // as a string.
                        Intent intent = new Intent(activity, LearnRecordDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("course_id", String.valueOf(record.getId()));
                        bundle.putString("course_name", record.getCourse_name());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
