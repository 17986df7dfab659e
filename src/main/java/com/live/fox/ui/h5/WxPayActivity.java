/*
 * Shows a scan-to-pay screen built entirely from intent extras: the heading names the wallet, the
 * amount is formatted with the currency unit, and the QR image is loaded into its view.
 */
package com.live.fox.ui.h5;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.ImageLoader;

import config.AppConfig;

/**
 * Pays by scanning: shows the pay QR code (extra "qrcodeUrl") and the amount ("money"), headed
 * by the wallet to scan it with ("isAliPay").
 */
public class WxPayActivity extends BaseHeadActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        // Without this extra the screen uses the WeChat heading.
        boolean isAliPay = getIntent().getBooleanExtra("isAliPay", false);
        setHeadTitle(getString(isAliPay ? R.string.pay_scan_alipay : R.string.pay_scan_wechat), true);
        // A missing amount reads as 0, so the text is the formatted 0 followed by the currency
        // unit.
        long money = getIntent().getLongExtra("money", 0);
        ((TextView) findViewById(R.id.wx_pay_money)).setText(CommonUtils.formatInteger(money) + AppConfig.getCurrencyUnit());
        ImageLoader.load(this, getIntent().getStringExtra("qrcodeUrl"), (ImageView) findViewById(R.id.wx_pay_qr));
    }
}
