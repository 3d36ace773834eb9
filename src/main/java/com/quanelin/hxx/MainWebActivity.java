/*
 * Hosts a full-screen WebView that loads the address passed in the mainvp_url extra, beneath a
 * title bar whose sizes are scaled to the screen. onCreate inflates the layout, binds the views
 * and then scales them, and scaleViews reads their layout params, so it must come after bindViews.
 * The page loads only when a network is detected; otherwise a toast appears and the view stays
 * empty. Both the back area and the system Back key close the activity.
 */
package com.quanelin.hxx;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;



public class MainWebActivity extends AppCompatActivity {
    private WebView webView;
    private ImageView backButton;
    private RelativeLayout titleBar;
    private RelativeLayout backContainer;
    private TextView titleText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainWebActivity.this.finish();
    }

    private void bindViews(){
        webView = (WebView)this.findViewById(R.id.webview);
        backButton = (ImageView) this.findViewById(R.id.btn_back);
        titleBar = (RelativeLayout) this.findViewById(R.id.rl_title_bar);
        backContainer = (RelativeLayout) this.findViewById(R.id.btn_container);
        titleText = (TextView) this.findViewById(R.id.title);
    }
    private void scaleViews(){
        // The casts require titleBar to sit in a LinearLayout and the other two views in
        // RelativeLayouts; a different parent type makes them throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleBar.getLayoutParams();
        // The same scaled size is used for the bar height and the square back area so the two line
        // up.
        layoutParams.height = ScreenUtils.scaleToScreen(125);
        layoutParams.width =  LinearLayout.LayoutParams.MATCH_PARENT;


        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) backContainer.getLayoutParams();
        layoutParams1.height = ScreenUtils.scaleToScreen(125);
        layoutParams1.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)backButton.getLayoutParams();
        layoutParams2.width = ScreenUtils.scaleToScreen(29);
        layoutParams2.height = ScreenUtils.scaleToScreen(48);
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size rather than sp.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hxx_main_web_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        bindViews();
        scaleViews();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webView.getSettings().setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        // Callers must put this extra in the intent; a missing extra gives null, which still
        // reaches loadUrl when a network is present.
        final String mainvp_url = getIntent().getStringExtra("mainvp_url");


        if(NetworkUtil.getNetworkType(MainWebActivity.this) == 0)
        {
            Toast.makeText(MainWebActivity.this,"请检查当前网络连接",Toast.LENGTH_SHORT).show();
        }
        else
        {
            webView.loadUrl(mainvp_url);
        }
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainWebActivity.this.finish();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
