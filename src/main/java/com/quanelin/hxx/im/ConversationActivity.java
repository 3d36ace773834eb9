/*
 * Shows a full-screen page whose title comes from the "title" query parameter of the launching
 * intent's data URI, under a header with back and share controls. onCreate inflates the layout,
 * then initViews caches the views, adjustLayout resizes them with ScreenUtils.scaleToScreen, and
 * bindData fills the title and wires the back area. Those later steps depend on initViews having
 * filled the fields first. Back press and a tap on the back area both just finish the activity,
 * and onResume and onPause report the page to the analytics agent.
 */
package com.quanelin.hxx.im;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.util.ScreenUtils;

public class ConversationActivity extends FragmentActivity implements View.OnClickListener {

    private RelativeLayout headerLayout;
    private ImageView backIcon, shareIcon;
    private TextView titleText;
    private LinearLayout backLayout;

    /**
     * Must run after setContentView; each cast assumes the matching view type in the inflated
     * layout, or a ClassCastException is thrown.
     */
    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        backIcon = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        shareIcon = (ImageView) findViewById(R.id.share_image);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
    }

    private void bindData() {
        // Requires the intent to carry a data URI; if getData() returns null this line throws.
        titleText.setText(getIntent().getData().getQueryParameter("title"));
        backLayout.setOnClickListener(this);
    }

    private void adjustLayout() {
        // Each LayoutParams cast names the type of that view's parent in the layout, so moving a
        // view under a different parent type breaks the cast.
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerLayoutParams.height = ScreenUtils.scaleToScreen(125);
        headerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        backLayoutParams.height = ScreenUtils.scaleToScreen(125);
        backLayoutParams.width = ScreenUtils.scaleToScreen(125);
        LinearLayout.LayoutParams backIconParams = (LinearLayout.LayoutParams) backIcon.getLayoutParams();
        backIconParams.width = ScreenUtils.scaleToScreen(29);
        backIconParams.height = ScreenUtils.scaleToScreen(48);
        RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareIcon.getLayoutParams();
        shareParams.width = ScreenUtils.scaleToScreen(50);
        shareParams.height = ScreenUtils.scaleToScreen(50);
        // The size is applied in raw pixels, so the scaled value is taken as pixels.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_conversation_new);
        // 沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initViews();
        adjustLayout();
        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent can time the visit to this page.
        MobclickAgent.onResume(ConversationActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(ConversationActivity.this);
    }
}
