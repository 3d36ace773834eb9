/*
 * Shows an order's mark and price from intent extras, and the pay button sends a WeChat pay
 * request whose prepay id is the order id. The order id is stored in AppConstants.sharedValue
 * before the request goes out. A toast appears when WeChat cannot be opened.
 */
package com.quanelin.hxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.config.AppConstants;
import com.quanelin.hxx.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 订单支付：显示课程或专题的订单，交给微信支付；支付结果由 WXPayEntryActivity 处理
 */
public class ApplyActivity extends BaseActivity {

    /**
     * 订单类型：课程或认证专题
     */
    public enum PayType {
        CLASS, SPECIAL
    }

    private TextView markText;
    private TextView priceText;
    private Button payButton;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(context, R.layout.activity_apply, null);
    }

    @Override
    protected void initView() {
        markText = (TextView) findViewById(R.id.apply_mark);
        priceText = (TextView) findViewById(R.id.apply_price);
        payButton = (Button) findViewById(R.id.apply_pay);
    }

    @Override
    protected void initData() {
        markText.setText(getIntent().getStringExtra("mark"));
        // The price extra is shown as given after a yen sign, so "99" shows as ¥99, and a missing
        // extra shows as ¥null.
        priceText.setText("¥" + getIntent().getStringExtra("price"));
    }

    @Override
    protected void bindListeners() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 支付成功后 WXPayEntryActivity 用它查询支付信息
                AppConstants.sharedValue = getIntent().getStringExtra("orderId");
                IWXAPI api = WXAPIFactory.createWXAPI(ApplyActivity.this, "YOUR_WECHAT_APP_ID", false);
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                // The prepay id reuses the order id stored just above.
                req.prepayId = AppConstants.sharedValue;
                // A false return means the request was not handed to WeChat, and the toast is then
                // the only feedback.
                if (!api.sendReq(req)) {
                    ToastUtil.show(ApplyActivity.this, "无法打开微信支付");
                }
            }
        });
    }
}
