/*
 * Scans a code with the camera, or takes one typed into a text field, and posts it with the stored
 * user id to bind it on the server. The base capture activity drives the camera and calls
 * dealDecode with each decoded result. dealDecode and the submit button both feed bindCode, and an
 * empty result or an empty field restarts scanning with reScan. On a successful bind the activity
 * either returns result code 37 or opens ChooseRankActivity, depending on the join value in the
 * response, and finishes either way. A failed bind shows the server message and leaves the screen
 * open.
 */
package com.quanelin.hxx.ui.addcourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.activity.ChooseRankActivity;
import com.quanelin.hxx.beans.GetCodeBean;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;

import dmax.dialog.SpotsDialog;

import org.xutils.http.RequestParams;

public class ZxingCaptureActivity extends BaseCaptureActivity implements View.OnClickListener {

    private SurfaceView surfaceView;
    private AutoScannerView scannerView;
    private LinearLayout scanBox;
    private RelativeLayout backLayout,cornerLayout;
    private ImageView backIcon;

    private EditText codeInput;
    private TextView submitView;

    private SpotsDialog progressDialog;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setviewTyle and initDialog, because both use views it finds,
        // such as scanBox and backLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_capture);
        initViews();
        setviewTyle();
        initDialog();
    }

    private void initViews(){
        surfaceView = findViewById(R.id.preview_view);
        scannerView = findViewById(R.id.auto_scan_view);
        scanBox = findViewById(R.id.layout_scan_view);
        backLayout = findViewById(R.id.layout_back);
        backIcon = findViewById(R.id.btn_back);
        cornerLayout = findViewById(R.id.layout_corner);

        codeInput = findViewById(R.id.et_code_input);
        submitView = findViewById(R.id.tv_input_done);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(submitView.getWindowToken(), 0);
                }

                // 检查联网状态
                if (NetworkUtil.getNetworkState(ZxingCaptureActivity.this) ==0) {
                    Toast.makeText(ZxingCaptureActivity.this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The typed text is sent as entered, without trimming; an empty field restarts
                // scanning instead.
                if (!TextUtils.isEmpty(codeInput.getText().toString()))
                    bindCode(codeInput.getText().toString());
                else
                    reScan();

            }
        });
    }

    private void initDialog(){
        progressDialog = new SpotsDialog(this,R.style.HxXLoadingDialog);
        backLayout.setOnClickListener(this);
    }

    private void setviewTyle() {

        // The casts assume that activity_zxing_capture gives these views RelativeLayout or
        // LinearLayout parameters; any other parent type throws ClassCastException. Design values
        // pass through ScreenUtils.scaleToScreen, and the params are changed in place before the
        // first layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scanBox.getLayoutParams();
        layoutParams.height = ScreenUtils.scaleToScreen(125);
        layoutParams.topMargin = ScreenUtils.scaleToScreen(30);

        LinearLayout.LayoutParams layoutParamsBack = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        layoutParamsBack.height = ScreenUtils.scaleToScreen(125);
        layoutParamsBack.width = ScreenUtils.scaleToScreen(125);

        LinearLayout.LayoutParams layoutParamsCorner = (LinearLayout.LayoutParams) cornerLayout.getLayoutParams();
        layoutParamsCorner.height = ScreenUtils.scaleToScreen(125);
        layoutParamsCorner.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams layoutParamsIcon = (RelativeLayout.LayoutParams) backIcon.getLayoutParams();
        layoutParamsIcon.height = ScreenUtils.scaleToScreen(48);
        layoutParamsIcon.width = ScreenUtils.scaleToScreen(29);

        // Text sizes are given in pixels because scaleToScreen already returns screen-scaled
        // values; a unit such as sp would scale them a second time.
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(45));
        codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(42));

    }

    @Override
    public SurfaceView getSurfaceView() {
        // Falls back to a direct lookup if the base class asks for the preview surface before
        // initViews has stored it.
        if (surfaceView == null)
            return (SurfaceView) findViewById(R.id.preview_view);
        else
            return surfaceView;
    }

    @Override
    public void dealDecode(Result result, Bitmap barcode, float scaleFactor) {
        // Feedback plays for every decode, before checking whether the result carries text.
        playBeepSoundAndVibrate(true, false);
        // A scan with empty text shows a toast and binds nothing.
        if (!TextUtils.isEmpty(result.getText())) {
            // The decoded text is also placed in the field, with the cursor at its end, so it
            // stays available for editing if the bind fails.
            codeInput.setText(result.getText().toString());
            codeInput.setSelection(result.getText().toString().length());
            bindCode(result.getText().toString());
        } else {
            Toast.makeText(this, "扫码失败，重新扫码", Toast.LENGTH_LONG).show();
            reScan();
        }
    }

    /**
     * Only backLayout is registered with this listener (in initDialog), so any click here means
     * back and closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cameraManager comes from the base class and is handed to the scanner view again on every
        // resume.
        scannerView.setCameraManager(cameraManager);
        MobclickAgent.onResume(this);
    }

    /**
     * The user id is read from ConfigStore key userid, defaulting to 0 when none is stored, and is
     * posted with the code.
     */
    private void bindCode(String code){
        progressDialog.show();
        RequestParams params = new RequestParams("https://service.example/api/activation/bind");
        params.addParameter("user_id",ConfigStore.getInt(this,"userid",0));
        params.addParameter("code",code);
        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Intent data = new Intent();

                GetCodeBean bean = new Gson().fromJson(result,GetCodeBean.class);
                // If success is false, the server message is shown and the screen stays open for
                // another try. If success is true, join 0 shows the message, returns result code
                // 37 with an empty intent and finishes. Any other join opens ChooseRankActivity
                // and finishes without setting a result.
                if (bean.isSuccess()){
                    if (bean.getDataan().getJoin() == 0){
                        ToastUtil.show(ZxingCaptureActivity.this,bean.getMessage());
                        setResult(37,data);
                        finish();
                    }else {
                        Intent intent = new Intent(ZxingCaptureActivity.this, ChooseRankActivity.class);
                        startActivity(intent);

                        finish();
                    }

                }else {
                    ToastUtil.show(ZxingCaptureActivity.this,bean.getMessage());
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
