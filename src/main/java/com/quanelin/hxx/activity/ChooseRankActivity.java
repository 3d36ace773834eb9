/*
 * Walks the user through picking a school, then an exam period (cohort) of that school, and
 * applying to join it. bindListeners uses the two adapters that initData creates, so it depends on
 * initData having run first. Tapping either header switches the visible panels and fetches the
 * schools. Tapping a school clears selectedCohortId and fetches that school's cohorts, and tapping
 * a cohort stores its id. The confirm button posts the stored user id and cohort id. Each of the
 * three requests reads a JSON reply with success and message fields: the two list requests fill an
 * adapter from the dataan string, and the apply request opens HomeActivity.
 */
package com.quanelin.hxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanelin.hxx.LoginActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.ChooseClassAdapter;
import com.quanelin.hxx.adapter.ChooseSchoolAdapter;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.beans.ChooseClassBean;
import com.quanelin.hxx.beans.ChooseSchoolBean;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ChooseRankActivity extends BaseActivity {

    private TextView loginLink;
    private RelativeLayout schoolHeaderLayout;
    private RelativeLayout classHeaderLayout;
    private LinearLayout schoolStepLayout;
    private LinearLayout classStepLayout;
    private LinearLayout confirmStepLayout;
    private LinearLayout doneStepLayout;
    private RecyclerView schoolRecycler;
    private RecyclerView classRecycler;
    private ImageView confirmButton;

    /**
     * Replaced by a new list on each successful school response; the adapter gets the same list
     * through replaceItems.
     */
    private ArrayList<ChooseSchoolBean> schoolList;
    private ChooseSchoolAdapter schoolAdapter;
    /**
     * Replaced on each successful cohort response for the school tapped last.
     */
    private ArrayList<ChooseClassBean> classList;
    private ChooseClassAdapter classAdapter;
    /**
     * Set only by a cohort click and reset to null when a school is tapped; applyCohort sends
     * whatever value it holds at that moment.
     */
    private String selectedCohortId; // 用户选择的考期id

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_choose_rank, null);
    }

    /**
     * 请求服务器,获取学校数据
     */
    private void loadSchools() {
        // A GET with no parameters, so every call fetches the same full school list.
        RequestParams params = new RequestParams("https://learn.example/api/join/school");
        NetUtils.get2(params, null, new StringCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // getBoolean and getString throw JSONException when a key is missing, so a
                    // malformed reply only reaches the log below and leaves the list unchanged.
                    JSONObject root = new JSONObject(result);
                    boolean success = root.getBoolean("success");
                    String message = root.getString("message");

                    if (success) {
                        String dataan = root.getString("dataan");
                        // Gson parses the dataan string as a JSON array; the anonymous TypeToken
                        // subclass keeps the element type ChooseSchoolBean, which type erasure
                        // would otherwise lose.
                        schoolList = new Gson().
                                fromJson(dataan, new TypeToken<ArrayList<ChooseSchoolBean>>() {
                                }.getType());
                        // 刷新列表
                        schoolAdapter.replaceItems(schoolList);
                    } else {
                        Toast.makeText(ChooseRankActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("ChooseRankActivity", "onSuccess: dev--------------json解析失败：" + e.toString());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void initView() {
        loginLink = (TextView) findViewById(R.id.login_link_textView);
        schoolHeaderLayout = (RelativeLayout) findViewById(R.id.choose_school_header_layout);
        classHeaderLayout = (RelativeLayout) findViewById(R.id.choose_class_header_layout);
        schoolStepLayout = (LinearLayout) findViewById(R.id.choose_school_layLin);
        classStepLayout = (LinearLayout) findViewById(R.id.choose_rank_layLin);
        doneStepLayout = (LinearLayout) findViewById(R.id.choose_class_layLin);
        confirmStepLayout = (LinearLayout) findViewById(R.id.choose_confirm_layLin);
        confirmButton = (ImageView) findViewById(R.id.TV_Img_rank);

        schoolRecycler = (RecyclerView) findViewById(R.id.recyclerView_school);
        classRecycler = (RecyclerView) findViewById(R.id.choose_recyclerView_rank);
        schoolRecycler.setLayoutManager(new LinearLayoutManager(context));
        classRecycler.setLayoutManager(new LinearLayoutManager(context));

        // Starting state: only the school panel shows, and the confirm button is INVISIBLE, so it
        // keeps its layout space until a cohort list has loaded.
        schoolStepLayout.setVisibility(View.VISIBLE);
        classStepLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindListeners() {
        // Finishing after starting LoginActivity means Back from the login screen does not return
        // here.
        loginLink.setOnClickListener(v -> {
            //点击立即登录
            Intent intent = new Intent(ChooseRankActivity.this.context, LoginActivity.class);
            ChooseRankActivity.this.startActivity(intent);
            ChooseRankActivity.this.finish();
        });

        // Both headers run the same panel switch and reload the schools.
        schoolHeaderLayout.setOnClickListener(v -> showSchoolStep());

        classHeaderLayout.setOnClickListener(v -> showSchoolStep());

        confirmButton.setOnClickListener(v -> applyCohort());

        schoolAdapter.setItemClickListener((position, itemBean) -> {
            // 当用户点击了某个学校, 获取该学校出来的考期(班级)
            ChooseSchoolBean schoolBean = (ChooseSchoolBean) itemBean;
            // Clears any cohort picked for an earlier school, so confirming cannot apply that
            // school's id.
            ChooseRankActivity.this.selectedCohortId = null;
            loadCohorts(String.valueOf(schoolBean.getId()));
        });

        classAdapter.setItemClickListener((position, itemBean) -> {
            // 当用户点击了任意一个考期(班级), 保存
            ChooseClassBean chooseClassBean = (ChooseClassBean) itemBean;
            // Only stores the choice; nothing is sent until the confirm button is tapped.
            ChooseRankActivity.this.selectedCohortId = String.valueOf(chooseClassBean.getId());
        });
    }

    /**
     * 用于向服务器申请考期
     */
    private void applyCohort() {
        RequestParams params = new RequestParams("https://learn.example/api/join/cohort_apply");
        // Falls back to -1 when no user id is stored, and that value is sent as is.
        int userId = ConfigStore.getInt(this, "userid", -1);
        params.addParameter("user_id", userId);
        params.addParameter("cohort_id", selectedCohortId);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    boolean success = root.getBoolean("success");
                    String message = root.getString("message");

                    if (success) {
                        // On success HomeActivity is opened without finishing this activity.
                        Intent intent = new Intent(context, HomeActivity.class);

                        startActivity(intent);
                    } else {
                        Toast.makeText(ChooseRankActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("ChooseRankActivity", "onSuccess: dev--------------json解析失败：" + e.toString());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 显示选择学校步骤
     */
    private void showSchoolStep() {
        // Hides the school panel, shows the class and done panels, and keeps the confirm panel
        // hidden until a cohort reply arrives.
        schoolStepLayout.setVisibility(View.GONE);
        classStepLayout.setVisibility(View.VISIBLE);
        doneStepLayout.setVisibility(View.VISIBLE);
        confirmStepLayout.setVisibility(View.GONE);

        // Schools are fetched again on every header tap, not cached.
        loadSchools();
    }

    @Override
    protected void initData() {
        // Gives both lists a value before the first response replaces them.
        schoolList = new ArrayList<>();
        schoolAdapter = new ChooseSchoolAdapter(context);
        schoolRecycler.setAdapter(schoolAdapter);

        classList = new ArrayList<>();
        classAdapter = new ChooseClassAdapter(context);
        classRecycler.setAdapter(classAdapter);
    }

    /**
     * 根据所选择的学校准备班级信息
     *
     * @param schoolId 所选择的学校id
     */
    private void loadCohorts(String schoolId) {
        RequestParams params = new RequestParams("https://learn.example/api/join/cohort_list");
        // The id is sent as a string built with String.valueOf in the school click handler.
        params.addParameter("school_id", schoolId);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    boolean success = root.getBoolean("success");
                    String message = root.getString("message");

                    if (success) {
                        String dataan = root.getString("dataan");
                        classList = new Gson().
                                fromJson(dataan, new TypeToken<ArrayList<ChooseClassBean>>() {
                                }.getType());
                        // 刷新列表
                        classAdapter.replaceItems(classList);

                        // The confirm button becomes visible only after a cohort list has loaded
                        // successfully.
                        confirmButton.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ChooseRankActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    // The confirm panel appears after any reply that parses, success or failure; a
                    // JSONException skips this line.
                    confirmStepLayout.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("ChooseRankActivity", "onSuccess: dev------------json解析失败：" + e.toString());
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
