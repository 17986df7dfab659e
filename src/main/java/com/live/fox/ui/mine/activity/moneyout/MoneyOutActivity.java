/*
 * Shows the gold withdrawal page. Each resume requests the user's statement, and submitting
 * forwards that statement's data to the card withdrawal screen. onCreate binds the views, hides
 * the statement rows and the bottom bar, and fills in the exchange rate. onResume shows a loader
 * and sends the statement request with MoneyOutStatementCallback, which holds this activity.
 * Submit does nothing until statement is non-null.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppConfig;
import config.AppState;

import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.GameStatement;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;

import api.ApiConfig;

import app.wallet.MoneyOutStatementCallback;

/**
 * 提现页面
 */
public class MoneyOutActivity extends BaseHeadActivity {
    public TextView moneyText;
    public TextView money2Text;
    public TextView currentStatementText;
    public TextView needStatementText;
    public LinearLayout bottomLayout;
    public TextView ruleText;

    public TextView allStatementText;
    public TextView activityGoinCoinText;
    public TextView activityGoinCoinRecordText;
    public static final int DEFAULT_PAGE_TYPE = 0;
    /**
     * Starts at -1 and is never reassigned in this class, so submit passes on whatever was stored
     * from outside, or -1.
     */
    public double withdrawMoney = -1;
    /**
     * Stays null until it is assigned from outside the class, and while null the submit button
     * does nothing.
     */
    public GameStatement statement;

    @Override
    public void onClick(View v) {
        if(CommonUtils.isFastClick()){
            return;
        }
        int i = v.getId();
        if (i == com.live.fox.R.id.tv_money_out_recodre) {//提现记录
            AppState.isStartingActivity = true;
            Intent intent = new Intent(this, FragmentContentActivity.class);
            // The record screen is opened through FragmentContentActivity, which is told which
            // fragment to show by the fragment_flag extra.
            intent.putExtra("fragment_flag", 21);
            startActivity(intent);
        } else if (i == com.live.fox.R.id.withdraw_submit) {//提交
            if (statement != null) {
                double money = withdrawMoney;
                boolean withdraw = statement.isWithdraw();
                String content = null;
                content = statement.getContent();
                AppState.isStartingActivity = true;
                Intent intent = new Intent(this, MoneyOutToCardActivity.class);
                // The card screen receives pageType 1 together with the amount, the withdraw flag
                // and the content text copied from the statement.
                intent.putExtra("pageType", 1);
                intent.putExtra("moneyCount", money);
                intent.putExtra("withdraw", withdraw);
                intent.putExtra("content", content);
                startActivity(intent);
            }

        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.live.fox.R.layout.moneyout_activity);
        moneyText = findViewById(com.live.fox.R.id.tv_money);
        money2Text = findViewById(com.live.fox.R.id.tv_money2);
        currentStatementText = findViewById(com.live.fox.R.id.tv_currentStatement);
        needStatementText = findViewById(com.live.fox.R.id.tv_needStatement);
        bottomLayout = findViewById(com.live.fox.R.id.ll_bottom);
        ruleText = findViewById(com.live.fox.R.id.tv_rule);

        allStatementText = findViewById(com.live.fox.R.id.tv_allStatement);
        activityGoinCoinText = findViewById(com.live.fox.R.id.tv_activityGoinCoin);
        activityGoinCoinRecordText = findViewById(com.live.fox.R.id.tv_activityGoinCoinRecord);

        findViewById(com.live.fox.R.id.tv_money_out_recodre).setOnClickListener(this);
        findViewById(com.live.fox.R.id.withdraw_submit).setOnClickListener(this);
        ActivityUtil.init(this);
        StatusBarUtils.setDarkMode(this, false);
        this.setHeadTitle(getString(com.live.fox.R.string.gold_withdraw),true);
        // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
        // shift when they are shown later.
        money2Text.setVisibility(View.INVISIBLE);
        currentStatementText.setVisibility(View.INVISIBLE);
        needStatementText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        // 兑换比例
        TextView wthwithdraw_proportion = findViewById(com.live.fox.R.id.withdraw_proportion);
        // The exchangeRate string is filled with the two rate values from AppConfig, in
        // from-then-to order.
        wthwithdraw_proportion.setText(String.format(getString(com.live.fox.R.string.exchangeRate), AppConfig.getExchangeFrom(), AppConfig.getExchangeTo()));


    }

    @Override
    public final void onResume() {
        super.onResume();
        // The request runs on every resume, so returning from the card or record screens reloads
        // the statement.
        showLoading(getString(com.live.fox.R.string.baseLoading), false, false);
        MoneyOutStatementCallback moneyOutStatementCallback = new MoneyOutStatementCallback(this);
        String url = "/center-client/user/statement";
        HashMap<String, Object> params = ApiConfig.newParams();
        ApiConfig.request("", UrlBuilder.buildUrl(new StringBuilder(), url), params, moneyOutStatementCallback);
    }
}
