/*
 * Shows a web page in an X5WebView. The address comes from the "url" extra of the starting intent,
 * and the back button closes the screen.
 */
package com.quanelin.hxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.utils.wt_new.view.X5WebView;

public class X5WebViewActivity extends BaseActivity {

    private ImageView backButton;
    private X5WebView webView;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_x5_web_view, null);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        Log.i("X5WebViewActivity", "initData: dev-----------x5WebView:"+url);
        // webView is already assigned here because BaseActivity calls initView before initData.
        // getStringExtra returns null when the intent has no "url" extra.
        webView.openUrl(url);
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_x5_web_view_back);
        webView = (X5WebView) findViewById(R.id.x5_web_view);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
