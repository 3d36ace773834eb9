/*
 * Receives the WeChat Pay result and shows it, then for a successful payment asks the app server
 * for the order state. onCreate hands the launching intent to the IWXAPI, whose onResp callback
 * stores the result code; initViews then finds the views and calls updateResultText, which picks
 * the message and, on success, calls fetchPayInfo with AppConstants.sharedValue. fetchPayInfo
 * shows a progress dialog and posts the user id and pay id. A success reply with a nonzero join
 * opens ChooseRankActivity, and a failure reply shows the server message as a toast.
 */
package com.quanelin.hxx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.quanelin.hxx.R;
import com.quanelin.hxx.activity.ChooseRankActivity;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.config.AppConstants;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private TextView resultText;
    private ImageView closeButton;
    private SpotsDialog progressDialog;
    private int payResultCode;

    /**
     * 更新状态信息
     */
    private void updateResultText() {
        // Any other code, such as -3, matches no case, so the text view keeps its layout text and
        // no server query runs.
        switch (payResultCode){
            case 0:
                resultText.setText("支付成功");
                // The pay id is whatever AppConstants.sharedValue holds when this runs; no id is
                // taken from the WeChat response.
                fetchPayInfo(AppConstants.sharedValue);
                break;
            case -1:
                resultText.setText("支付失败");
                break;
            case -2:
                resultText.setText("取消支付");
                break;
        }
    }

    protected void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();//调用finish就可以了
            }
        });
    }

    /**
     * The intent is handed to api before initViews because initViews reads payResultCode. That
     * field starts at 0, the success code, until onResp assigns it.
     */
    protected void onCreate(Bundle b) {
        this.setContentView(R.layout.activity_wxpay);
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.api.handleIntent(this.getIntent(), this);
        this.initViews();
        this.initListeners();
        super.onCreate(b);
    }

    protected void initViews() {
        resultText = (TextView) this.findViewById(R.id.result);
        closeButton = (ImageView) this.findViewById(R.id.cancel);
        updateResultText();
    }

    /**
     * 收到微信的请求时回调，不做处理
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 支付后返回的信息
     */
    @Override
    public void onResp(BaseResp resp) {
        this.payResultCode = resp.errCode;
    }

    /**
     * 支付成功后将参数（pay_id）提交到服务器，查询支付信息
     *
     * @param pay_id 支付ID
     */
    private void fetchPayInfo(String pay_id) {
        progressDialog = new SpotsDialog(this, R.style.CustomAlertDialog);
        progressDialog.show();

        RequestParams params = new RequestParams("https://app-server.example/api/order/payinfo");
        // The user id is read from ConfigStore under key userid and falls back to 0 if nothing is
        // stored.
        params.addParameter("user_id", ConfigStore.getInt(this, "userid", 0));
        params.addParameter("pay_id", pay_id);

        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing key or wrong type makes these org.json getters throw
                    // JSONException, which lands in the catch below; message is read before
                    // success is checked, so a reply without message fails even when success is
                    // true.
                    boolean succhess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (succhess) {
                        JSONObject dataan = jsonObject.getJSONObject("dataan");
                        int join = dataan.getInt("join");
                        // join 0 leaves the user on this screen with the success text; any other
                        // value, negative included, opens ChooseRankActivity without finishing
                        // this activity.
                        if (join != 0) {
                            Intent intent = new Intent(WXPayEntryActivity.this, ChooseRankActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(WXPayEntryActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WXPayEntryActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("WXPayEntryActivity", "onSuccess: dev----------json解析失败：" + e.toString());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
                // The progress dialog is dismissed only here, not in onSuccess or onError, so when
                // it closes depends on when NetUtils calls onStart.
                progressDialog.dismiss();
            }
        });
    }
}
