/*
 * Shows a web page from the "link" intent extra in a JavaScript-enabled WebView and turns the
 * page's JavaScript alerts into app actions. Every navigation stays in this same WebView. An alert
 * starting with "link|" opens X5WebViewActivity with the rest of the text as its "url" extra. Any
 * other alert shows a dialog, and for one starting with "close" the dialog's button posts an
 * event, sets result code 8 and finishes. File uploads from the page start a system chooser; its
 * answer comes back through onActivityResult under request code 100 and goes to the callback held
 * in uploadMessageAboveL.
 */
package com.quanelin.hxx.ui.wt_new.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quanelin.hxx.R;
import com.quanelin.hxx.activity.X5WebViewActivity;
import com.quanelin.hxx.beans.MessageEvent;

import de.greenrobot.event.EventBus;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener{

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    private void initData() {
        String link = getIntent().getStringExtra("link");
        Log.i("WebViewActivity", "initData: dev-----------------link:" + link);
        webView.loadUrl(link);

    }

    private void initView() {
        initWebView();
        findViewById(R.id.back_icon).setOnClickListener(this);

    }
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript must be on for the page's alerts to reach onJsAlert below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each requested URL in this view and returning true keeps every link
                // inside the activity instead of handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // The dialog or new activity is set up on the UI thread, while result.confirm()
                // below runs at once, so the page's script goes on without waiting for the user to
                // tap the button.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (message.startsWith("link|")) {
                            Intent intent = new Intent(WebViewActivity.this, X5WebViewActivity.class);
                            intent.putExtra("url", message.replace("link|","") );
                            startActivity(intent);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                            // For "close|Done" the dialog shows "Done"; a message without that
                            // prefix is shown unchanged.
                            builder.setMessage(message.replace("close|",""));
                            builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only messages starting with "close" end the activity: the
                                    // button posts MessageEvent(17), returns result code 8 to the
                                    // caller and finishes. For other alerts the button only closes
                                    // the dialog.
                                    if (message.startsWith("close")) {
                                        EventBus.getDefault().post(new MessageEvent(17));
                                        setResult(8);
                                        finish();
                                    }
                                }
                            });
                            builder.show();
                        }

                    }
                });
                result.confirm();
                // Returning true tells the WebView the alert was handled here, so it shows no
                // dialog of its own.
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null first, so
                // that request ends before the new callback replaces it.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = filePathCallback;
                Intent intent = fileChooserParams.createIntent();

                try {
                    // Request code 100 is the one onActivityResult matches to deliver the chosen
                    // files.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // With no app able to pick files, the callback is dropped and false is
                    // returned, telling the WebView that no chooser was shown.
                    uploadMessageAboveL = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Single-file callback for the pre-Lollipop branch of onActivityResult; while it is null that
     * branch returns without doing anything.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-file callback from onShowFileChooser; it is kept until the chooser result
     * arrives, then cleared so it is answered only once.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (uploadMessageAboveL == null) {
                    return;
                }
                // parseResult turns the result code and intent into a Uri array, giving null when
                // the user cancels, which the page sees as no file chosen.
                uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessageAboveL = null;
            }
        }
        else if (requestCode == 2) {
            if (uploadMessage == null) {
                return;
            }
            Uri result = null;
            // -1 is RESULT_OK; on cancel or with no data the callback still receives null, so the
            // page is not left waiting.
            if (data != null && resultCode == -1) {
                result = data.getData();
            }
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else {
            // Reached only below Lollipop with a request code other than 2.
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
        }
    }
}
