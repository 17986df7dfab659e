/*
 * Shows the promotion screen: total profit, share count, a rule text filled from server values,
 * and a list of invite records. Each onResume fetches the promotion summary through loadShareInfo
 * and the first page of the share log through ShareListCallback. loadShareInfo stores the reply in
 * shareEntity, which the exchange and withdraw buttons and the tip popup read. Until the reply
 * arrives, those buttons show a toast instead of navigating. The loading dialog opened in onCreate
 * is closed by loadShareInfo's callback, whether the request succeeds or fails.
 */
package com.live.fox.ui.mine.activity;

import app.base.HttpCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.ShareEntity;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutRecordActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;

import config.AppConfig;
import config.AppState;

import display.DensityUtils;

import app.listeners.ClickDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import app.mine.callbacks.ShareAdapter;
import app.mine.callbacks.ShareListCallback;

import api.ApiConfig;

import app.live.dialogs.ShareQrDialog;

public class ShareActivity extends BaseHeadActivity {

    public final static int NONE_CODE = 0;
    /**
     * Raw list that loadShareInfo hands to the adapter after each successful summary. Nothing in
     * this class adds to it.
     */
    public final ArrayList recordList = new ArrayList<>();
    public TextView profitView;
    public TextView shareCountView;
    public RecyclerView inviteRecordRecycler;
    public ShareAdapter inviteRecordAdapter;
    public TextView shareRuleView;
    /**
     * Null until the first successful summary reply. The exchange and withdraw branches and the
     * tip popup check it before use.
     */
    public ShareEntity shareEntity;
    public TextView tipView;
    /**
     * A new popup is created on every tip click and replaces this reference, so onStop dismisses
     * only the most recent one.
     */
    public PopupWindow tipPopup;
    /**
     * Created on the first share click and reused afterwards.
     */
    public ShareQrDialog shareDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        ActivityUtil.setFullScreenContent(this);
        StatusBarUtils.setStatusBarMode(this, false);
        setHeadTitle(getString(R.string.share), true);

        profitView = (TextView) findViewById(R.id.tv_profit);
        shareCountView = (TextView) findViewById(R.id.tv_sharecount);
        inviteRecordRecycler = (RecyclerView) findViewById(R.id.invite_record_recycler);
        tipView = (TextView) findViewById(R.id.tv_tip);
        shareRuleView = (TextView) findViewById(R.id.tv_sharerule);

        findViewById(R.id.btn_changejb).setOnClickListener(this);
        findViewById(R.id.btn_moneyout).setOnClickListener(this);
        findViewById(R.id.tv_money_out_recodre).setOnClickListener(this);
        findViewById(R.id.tv_tip).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);

        // The header's right icon goes through ClickDispatcher with 22 rather than onClick.
        headRightImage.setVisibility(View.VISIBLE);
        headRightImage.setImageResource(R.drawable.head_share_ic);
        headRightImage.setOnClickListener(new ClickDispatcher(this, 22));

        // Closed in loadShareInfo's callback, which first runs after onResume sends the summary
        // request.
        showLoadingDialog(getString(R.string.baseLoading), false, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        inviteRecordRecycler.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and receives data only after the requests in onResume reply.
        inviteRecordAdapter = new ShareAdapter(new ArrayList<>());
        inviteRecordRecycler.setAdapter(inviteRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped here, before any branch runs.
        if (CommonUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.tv_money_out_recodre://提现记录
                AppState.isInternalJump = true;
                startActivity(new Intent(this, MoneyOutRecordActivity.class));
                break;
            case R.id.btn_changejb://获取数据后，这里需要判断，数据完整后再给予点击。
                // Exchange is allowed only once the summary has loaded and the balance reaches
                // promotionTopupMin. For example, with balance 50 and minimum 100, the
                // lessGoldCoin toast is shown instead.
                if (shareEntity != null
                        && shareEntity.getBalance() >= shareEntity.getPromotionTopupMin()) {
                    double e = shareEntity.getBalance();
                    AppState.isInternalJump = true;
                    Intent intent = new Intent(this, ExChangeMoneyActivity.class);
                    // The next screen receives pageType 3 and the current balance as moneyCount.
                    intent.putExtra("pageType", 3);
                    intent.putExtra("moneyCount", e);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(getString(R.string.lessGoldCoin));
                }
                break;
            case R.id.btn_moneyout:
                // Withdrawal uses the same check against promotionWithdrawMin and shows the same
                // toast when it fails.
                if (shareEntity != null
                        && shareEntity.getBalance() >= shareEntity.getPromotionWithdrawMin()) {
                    double ee = shareEntity.getBalance();
                    AppState.isInternalJump = true;
                    Intent intent = new Intent(this, MoneyOutToCardActivity.class);
                    intent.putExtra("pageType", 3);
                    intent.putExtra("moneyCount", ee);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(getString(R.string.lessGoldCoin));
                }

                break;

            case R.id.tv_tip:
                View popView = LayoutInflater.from(this).inflate(R.layout.dialog_sharetip, null);
                TextView tv_yuan = (TextView) popView.findViewById(R.id.tv_yuan);
                TextView tv_currency = (TextView) popView.findViewById(R.id.currency_symbol);
                tv_yuan.setText(AppConfig.getCurrencySymbol());
                tv_currency.setText(AppConfig.getCurrencySymbol());
                tipPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Measuring with UNSPECIFIED gives the popup's natural size before it is shown,
                // which the position maths below needs.
                popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int popwidth = popView.getMeasuredWidth();
                int popheight = popView.getMeasuredHeight();
                int displayX;
                int[] locations = new int[2];
                tipView.getLocationOnScreen(locations);
                // Worked example: a tip view at x=100 and 60 wide has its centre at 130. A popup
                // 200 wide gives popX 30. Adding 43dp (129px at density 3) gives displayX 159.
                // displayY is the tip's top minus the popup height, so the popup sits directly
                // above the tip.
                int textX = locations[0] + (tipView.getWidth() / 2);
                int popX = textX - (popwidth / 2);
                int moveXpx = DensityUtils.dp2px(this, 43.0F);//偏移的dp
                displayX = popX + moveXpx;
                int displayY = locations[1] - popheight;
                tipPopup.showAtLocation(tipView, Gravity.NO_GRAVITY, displayX, displayY);
                // The outside-touch flag is set after showing, and update() applies it to the
                // popup that is already visible.
                tipPopup.setOutsideTouchable(true);
                tipPopup.update();
                // The rebate amounts are filled only once the summary has loaded. Otherwise the
                // popup keeps its layout defaults.
                if (shareEntity != null) {
                    ((TextView) popView.findViewById(R.id.tv_money1)).setText(CommonUtils.formatMoney(shareEntity.getInvestRebate()));
                    ((TextView) popView.findViewById(R.id.tv_money2)).setText(CommonUtils.formatMoney(shareEntity.getBindRebate()));
                }
                break;


            case R.id.btn_share: //分享二维码

                if (shareDialog == null) {
                    shareDialog = new ShareQrDialog(this);
                }

                shareDialog.show();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both requests run on every resume, so the figures refresh after returning from the
        // exchange or withdraw screens.
        loadShareInfo();
        ShareListCallback callback = new ShareListCallback(this);
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/promotion-client/user/share/log");
        HashMap params = ApiConfig.newParams();
        // Only page 0 of the share log is requested. ShareListCallback handles the reply.
        params.put("page", 0);
        ApiConfig.request("", url, params, callback);

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes the last tip popup when the screen stops being visible.
        if (tipPopup != null)
            tipPopup.dismiss();
    }

    public final void loadShareInfo() {
        HttpCallback callback = new HttpCallback<ShareEntity>() {
            @Override
            public final void onResult(int resultCode, String message, ShareEntity t) {
                ShareEntity entity = t;
                // The dialog is closed before the result code is checked, so a failed request also
                // removes it.
                dismissLoadingDialog();
                if (resultCode == 0) {
                    // A result code of 0 means success. The entity is stored first because the
                    // click handlers read shareEntity.
                    shareEntity = entity;
                    profitView.setText(CommonUtils.formatMoney(shareEntity.getAllProfit()));
                    shareCountView.setText(String.valueOf(shareEntity.getShareCount()));
                    String rule = getString(R.string.share_rule_text);
                    // Each numbered token in the rule string is replaced by a formatted server
                    // amount or by the currency symbol. Both 2222 and 8888 receive the symbol.
                    rule = rule.replace("1111", CommonUtils.formatMoney(shareEntity.getShareProfit()));
                    rule = rule.replace("2222", AppConfig.getCurrencySymbol());
                    rule = rule.replace("3333", CommonUtils.formatMoney(shareEntity.getShareFee()));

                    rule = rule.replace("4444", CommonUtils.formatMoney(shareEntity.getPromotionTopupMin()));
                    rule = rule.replace("5555", CommonUtils.formatMoney(shareEntity.getPromotionWithdrawFee()));
                    rule = rule.replace("7777", CommonUtils.formatMoney(shareEntity.getPromotionWithdrawMin()));
                    rule = rule.replace("8888", AppConfig.getCurrencySymbol());
                    shareRuleView.setText(rule);
                    // Gives recordList to the adapter through setNewData.
                    if (recordList != null) inviteRecordAdapter.setNewData(recordList);
                } else {
                    // On failure the server's message is shown and shareEntity keeps its earlier
                    // value.
                    ToastUtils.showShort(message);
                }
            }
        };
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/promotion-client/user/index");
        ApiConfig.request("", url, ApiConfig.newParams(), callback);
    }

}
