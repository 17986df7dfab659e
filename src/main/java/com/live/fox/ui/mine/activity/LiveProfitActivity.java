/*
 * Shows an anchor's live income: total earned coins, the balance in currency, the exchange rate
 * and the minimum withdrawal amount, above two tabs for gold exchange and withdrawal records.
 * refreshBalance reads the current user and AppConfig values and runs on every resume, so the
 * figures are re-read after returning from the exchange or withdrawal screens started from
 * onClick. Two rule links fetch rule text from the server with a type code and show it in a
 * RuleDialog. Pull-to-refresh is handled by a LiveProfitRefresher that holds this activity.
 */
package com.live.fox.ui.mine.activity;

import app.base.BaseFragment;
import app.base.HttpCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.RuleBean;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.ui.view.refreshhead2graycolor.ClassicsHeaderToGrayColor;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mine.callbacks.LiveProfitRefresher;
import adapter.RankPagerAdapter;
import app.wallet.ExchangeFragment;
import app.wallet.WithdrawRecordFragment;
import dialogs.RuleDialog;
import config.AppConfig;
import config.AppState;

import api.ApiConfig;

public class LiveProfitActivity extends BaseHeadActivity {
    public static final int NO_FLAG = 0;

    public TextView allIncomeView;
    public TextView balanceView;
    /**
     * Fixed at two entries, filled in onCreate in the same order as the tab titles.
     */
    public final BaseFragment[] fragments = new BaseFragment[2];
    public RankPagerAdapter<BaseFragment> pagerAdapter;

    /**
     * ruleType 1 selects the withdrawal rule title and any other value the gold exchange title;
     * the same number is sent as the type query parameter.
     */
    public final void showRule(int ruleType) {
        this.showLoading();
        HttpCallback callback = new HttpCallback<RuleBean>() {
            @Override
            public final void onResult(int code, String msg, RuleBean data) {
                RuleBean bean = data;
                // Loading is hidden before the result is checked, so it closes on success, on
                // empty data and on error codes.
                LiveProfitActivity.this.hideLoading();
                // Code 0 means success; any other code shows the server's message as a toast.
                if (code == 0) {
                    if (bean == null) {
                        ToastUtils.show(getString(R.string.noDataAvailable));
                    } else {
                        String title = ruleType == 1
                                ? getString(R.string.withdraw_rule)
                                : getString(R.string.gold_exchange_in_rules);
                        RuleDialog dialog = new RuleDialog();
                        Bundle args = new Bundle();
                        args.putString("title", title);
                        args.putString("content", bean.getContent());
                        dialog.setArguments(args);
                        dialog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    ToastUtils.show(msg);
                }
            }
        };
        ApiConfig.request("", ApiConfig.getBaseUrl() + "/config-client/config-client/base/withdrawRule?type=" + ruleType, ApiConfig.newParams(), callback);
    }

    public final void refreshBalance() {
        User p = UrlBuilder.getCurrentUser();

        // With no current user nothing is updated and the views keep their earlier text.
        if (p != null) {
            TextView lowestView = findViewById(R.id.live_income_lowest_money);
            TextView swapRateView = findViewById(R.id.live_income_swap_proportion);

            swapRateView.setText(
                    String.format(
                            this.getString(R.string.liveProfitExchangeRate),
                            AppConfig.getExchangeRate(),
                            AppConfig.getCurrencyUnit()
                    )
            );

            String minimumAmount = getString(R.string.minimumCashAmount);

            Object[] lowestAmountArray = new Object[2];
            double rawMin;

            // Falls back to the literal "200" when base info is missing or its minimum is empty;
            // otherwise the string is parsed as a double and formatted.
            if (AppConfig.baseInfo == null || TextUtils.isEmpty(AppConfig.baseInfo.getMinWithdraw())) {
                lowestAmountArray[0] = "200";
            } else {
                lowestAmountArray[0] = ClickUtils.formatAmount(Double.parseDouble(AppConfig.baseInfo.getMinWithdraw()));
            }

            lowestAmountArray[1] = AppConfig.getCurrencyUnit();

            lowestView.setText(String.format(minimumAmount, lowestAmountArray));
            allIncomeView.setText(ClickUtils.formatAmount(p.getAnchorCoin()));

            // The rate string must parse as a whole number or Integer.parseInt throws; e.g. 150
            // anchor coins at rate "100" give 15000 in the currency unit.
            rawMin = p.getAnchorCoin() * Integer.parseInt(AppConfig.getExchangeRate());
            String balanceText = String.format(
                    getString(R.string.currentBalance),
                    ClickUtils.formatAmount(rawMin),
                    AppConfig.getCurrencyUnit()
            );
            balanceView.setText(balanceText);
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped, so a double tap cannot open two dialogs or start two
        // activities.
        if (ClickUtils.isFastClick()) {
            return;
        }

        Intent intent;

        int id = view.getId();
        if (id == R.id.withdraw_gold_rule) {
            showRule(1);
        } else if (id == R.id.live_income_swap_rule) {
            showRule(2);
        } else if (id == R.id.live_income_gold_swap) {
            // Each navigation sets the refresh flag before leaving; the two target screens receive
            // different pageType values, 4 and 2.
            AppState.needRefreshUser = true;
            intent = new Intent(this, ExChangeMoneyActivity.class);
            intent.putExtra("pageType", 4);
            this.startActivity(intent);
        } else if (id == R.id.live_income_gold_withdraw) {
            AppState.needRefreshUser = true;
            intent = new Intent(this, MoneyOutToCardActivity.class);
            intent.putExtra("pageType", 2);
            this.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_live_income);
        ActivityUtil.init(this);
        StatusBarUtils.setLightMode(this, false);

        this.setHead(this.getString(R.string.liveProfit), true);

        allIncomeView = this.findViewById(R.id.live_income_all);

        balanceView = this.findViewById(R.id.live_income_balance);

        TabLayout tab = this.findViewById(R.id.live_income_tab_layout);

        ViewPager pager = this.findViewById(R.id.live_income_view_pager);

        this.findViewById(R.id.withdraw_gold_rule).setOnClickListener(this);
        this.findViewById(R.id.live_income_gold_swap).setOnClickListener(this);
        this.findViewById(R.id.live_income_gold_withdraw).setOnClickListener(this);
        this.findViewById(R.id.live_income_swap_rule).setOnClickListener(this);

        // The exchange tab gets pageType 2 in its arguments, while the records tab gets an empty
        // Bundle.
        ExchangeFragment frag = new ExchangeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 2);
        frag.setArguments(bundle);
        fragments[0] = frag;

        WithdrawRecordFragment profitFrag = new WithdrawRecordFragment();
        profitFrag.setArguments(new Bundle());
        fragments[1] = profitFrag;

        pagerAdapter = new RankPagerAdapter<>(this.getSupportFragmentManager());

        String[] titles = {
                this.getString(R.string.gold_swap)
                , this.getString(R.string.xianjintixiazn)
        };

        // Index i pairs fragments[i] with titles[i], so both arrays must stay the same length and
        // order.
        for (int i = 0; i < 2; ++i) {
            pagerAdapter.addFragment(fragments[i], titles[i]);
        }

        pager.setAdapter(pagerAdapter);
        // setupWithViewPager takes its tab labels from the adapter, so the adapter must be set
        // first.
        tab.setupWithViewPager(pager);

        SmartRefreshLayout refreshLayout = this.findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeaderToGrayColor(this));
        refreshLayout.setOnRefreshListener(new LiveProfitRefresher(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.refreshBalance();
    }
}
