/*
 * Loads one test paper for the current user and pages through its questions, one fragment per
 * question. onCreate reads the paper id from the launching Intent, binds and resizes the header
 * views, then posts a Volley request tagged "ceyanPost". The response is parsed with Gson into
 * ceYanInfo, and setupPager turns its question list into fragments chosen by each question's type
 * and hands them to the ViewPager. The header's back area closes the screen and the submit area
 * shows a toast. onDestroy cancels pending requests with that tag, and Umeng analytics is told of
 * each pause and resume.
 */
package com.quanelin.hxx.ui.ceyan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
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
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.ui.ceyan.beans.CeYanInfo;
import com.quanelin.hxx.ui.ceyan.fragment.JudgeFragment;
import com.quanelin.hxx.ui.ceyan.fragment.MultiChoiceFragment;
import com.quanelin.hxx.ui.ceyan.fragment.SingleChoiceFragment;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CeYanActivity2 extends AppCompatActivity implements View.OnClickListener {
    private ImageView backIcon;
    private TextView titleText, subtitleText, countText;
    private RelativeLayout headerLayout, backLayout, submitLayout;
    private ViewPager viewPager;
    /**
     * Read from the "testpaper_id" Intent extra before the request is built, and sent as the
     * request's testpaper_id parameter.
     */
    private String testPaperId;
    /**
     * Null until the question request returns. Only the response listener assigns it, and
     * setupPager reads it.
     */
    private CeYanInfo ceYanInfo;

    private void loadTestPaperId() {
        testPaperId = getIntent().getStringExtra("testpaper_id");
    }

    /**
     * Builds one fragment per question whose type is "1" (single choice), "2" (multiple choice) or
     * "3" (judge). Each fragment carries its question under the "DATA" argument key, which the
     * fragments read back in onCreate. Questions of any other type get no page, so page numbers
     * can drift from list positions: types 1, 4, 3 give two pages, and the second shows the
     * question at index 2. An empty or null list leaves the pager without an adapter.
     */
    private void setupPager() {
        if (ceYanInfo.getDataan() != null && ceYanInfo.getDataan().size() != 0) {
            List<Fragment> fragmentList = new ArrayList<>();

            for (int i = 0; i < ceYanInfo.getDataan().size(); i++) {
                if (TextUtils.equals("1", ceYanInfo.getDataan().get(i).getType())) {
                    Fragment fragment = new SingleChoiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", ceYanInfo.getDataan().get(i));
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                } else if (TextUtils.equals("2", ceYanInfo.getDataan().get(i).getType())) {
                    Fragment fragment = new MultiChoiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", ceYanInfo.getDataan().get(i));
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                } else if (TextUtils.equals("3", ceYanInfo.getDataan().get(i).getType())) {
                    Fragment fragment = new JudgeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", ceYanInfo.getDataan().get(i));
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                }
            }

            // The adapter hands out these prebuilt fragments rather than creating new ones in
            // getItem.
            FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
        }
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    /**
     * Sizes are given as design values, passed through ScreenUtils.scaleToScreen and applied as
     * pixels, so the header scales with the screen. The casts depend on the parents in
     * activity_ceyan: the header and the count text sit in LinearLayouts, while the back area,
     * submit area and icon sit in RelativeLayouts. Moving a view under another parent type makes
     * its cast throw.
     */
    private void adjustLayout() {
        ((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).height = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        backParams.height = ScreenUtils.scaleToScreen(125);
        backParams.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams submitParams = (RelativeLayout.LayoutParams) submitLayout.getLayoutParams();
        submitParams.height = ScreenUtils.scaleToScreen(125);
        submitParams.width = ScreenUtils.scaleToScreen(125);
        submitParams.rightMargin = ScreenUtils.scaleToScreen(20);

        RelativeLayout.LayoutParams backIconParams = (RelativeLayout.LayoutParams) backIcon.getLayoutParams();
        backIconParams.width = ScreenUtils.scaleToScreen(29);
        backIconParams.height = ScreenUtils.scaleToScreen(48);

        // COMPLEX_UNIT_PX keeps the already scaled values from being multiplied again by the
        // display density.
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(38));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        ((LinearLayout.LayoutParams) countText.getLayoutParams()).leftMargin = ScreenUtils.scaleToScreen(15);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_layout:
                ToastUtil.show(this, "交卷");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceyan);

        // These flags make the status and navigation bars translucent so content can draw beneath
        // them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Order matters: the views must be found before adjustLayout and bindClickListeners touch
        // them, and the request goes last because its response fills viewPager.
        loadTestPaperId();
        findViews();
        adjustLayout();
        bindClickListeners();

        requestQuestions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling by the tag set in requestQuestions stops Volley from delivering a late
        // response to this finished activity, where setupPager would otherwise still build
        // fragments.
        App.getRequestQueue().cancelAll("ceyanPost");
        super.onDestroy();
    }

    /**
     * Posts the user and paper ids. The pager is built only when the reply's message equals the
     * expected success text, its success flag is set and its question list is non-null. Any other
     * reply shows a short failure toast. A network or server error is only logged, so the pager
     * stays empty.
     */
    private void requestQuestions() {
        Request<String> request = new StringRequest(Request.Method.POST, "https://learning.example/api/index/getquestion", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("CeYanActivity2", "请求成功：" + response.toString());

                Gson gson = new Gson();
                ceYanInfo = gson.fromJson(response, CeYanInfo.class);

                if ("成功".equals(ceYanInfo.getMessage()) && ceYanInfo.isSuccess()) {
                    if (ceYanInfo.getDataan() != null) {
                        setupPager();

                        Log.e("CeYanActivity2", "onResponse: " + ceYanInfo.getDataan().toString());
                    }

                } else {
                    Toast.makeText(CeYanActivity2.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("CeYanActivity2", "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The user id comes from the ConfigStore key "userid", defaults to 0 when none is
                // stored, and is sent as a decimal string.
                params.put("user_id", ConfigStore.getInt(CeYanActivity2.this, "userid", 0) + "");
                params.put("testpaper_id", testPaperId);

                return params;
            }
        };

        // This tag is what lets onDestroy cancel the request.
        request.setTag("ceyanPost");
        App.getRequestQueue().add(request);
    }

    private void findViews() {
        backIcon = (ImageView) findViewById(R.id.back_icon);
        titleText = (TextView) findViewById(R.id.big_title_text);
        subtitleText = (TextView) findViewById(R.id.small_title_text);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        submitLayout = (RelativeLayout) findViewById(R.id.submit_layout);
        countText = (TextView) findViewById(R.id.count_down_text);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Serves the fixed list built in setupPager, and getCount is that list's size. The list is not
     * meant to change once the adapter is set, because a ViewPager adapter's data changes must be
     * announced through notifyDataSetChanged.
     */
    class FragmentAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
