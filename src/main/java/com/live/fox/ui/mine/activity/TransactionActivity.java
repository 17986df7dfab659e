/*
 * Lists the user's asset transactions with paging, type and time filters, and spend and income
 * totals. onCreate wires the views, requests the filter types through loadFilterData, and attaches
 * TransactionListener for refresh, load-more and item clicks. loadRecords sends the page, time
 * type and type held in assetRecord. isFirstPage decides whether the reply replaces the list and
 * ends the refresh, or appends to it and ends the load-more. showTotals strips signs from both
 * amounts and colours them through highlightAmount, and updateFilterStyle restyles whichever view
 * styledView points to.
 */
package com.live.fox.ui.mine.activity;

import app.base.HttpCallback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.FilterDialogEntity;
import com.live.fox.data.entity.TransactionEntity;
import com.live.fox.data.entity.UserAssetRecord;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.adapter.TransactionAdapter;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.mine.callbacks.TransactionClickListener;
import app.mine.callbacks.TransactionListener;
import app.mine.callbacks.FilterDataCallback;

import api.ApiConfig;

import app.live.dialogs.FilterPanel;

import home.ui.ActionRunnable;

import app.ui.decor.DividerDecoration;

public class TransactionActivity extends BaseActivity {
    public final static int NONE_CODE = 0;
    public TextView filterTypeView;
    public TextView filterTimeView;
    public TextView styledView;
    public View headerBgView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TextView spendView;
    public TextView incomeView;
    public TransactionAdapter transactionAdapter;
    public final FilterDialogEntity typeFilterEntity = new FilterDialogEntity();
    public final FilterDialogEntity timeFilterEntity = new FilterDialogEntity();
    /**
     * loadRecords copies page, timeType and type from this object into every record request.
     */
    public final UserAssetRecord assetRecord = new UserAssetRecord();
    /**
     * The last page that returned a non-null reply. A load-more asks for the page after it.
     */
    public int pageIndex = 0;
    /**
     * When true, the next loadRecords asks for page 0 and its reply replaces the list.
     */
    public boolean isFirstPage = true;
    public TextView headTimeView;
    public FilterPanel typeFilterDialog;
    public FilterPanel timeFilterDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        StatusBarUtils.setStatusBarMode(this, false);

        // TransactionClickListener receives 0 for the back button, 1 for the type filter and 2 for
        // the time filter.
        findViewById(R.id.common_title_back).
                setOnClickListener(new TransactionClickListener(this, 0));
        ((TextView) findViewById(R.id.common_title_title))
                .setText(getString(R.string.transaction_title));

        filterTypeView = findViewById(R.id.transaction_filter_type);
        filterTimeView = findViewById(R.id.transaction_filter_time);
        headTimeView = findViewById(R.id.transaction_head_time);
        headerBgView = findViewById(R.id.transaction_tab_layout_bg);
        recyclerView = findViewById(R.id.refresh_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
        refreshLayout = findViewById(R.id.refresh_refresh_layout);
        spendView = findViewById(R.id.transaction_head_spend);
        incomeView = findViewById(R.id.transaction_head_income);
        transactionAdapter = new TransactionAdapter();
        recyclerView.setAdapter(transactionAdapter);

        // Queued on the header view, so the action runs later on the main thread rather than
        // inside onCreate.
        headerBgView.post(new ActionRunnable(this, 6));

        assetRecord.setPage(pageIndex);
        transactionAdapter.setOnItemClickListener(new TransactionListener(this));
        // The item-click, refresh and load-more listeners are three separate TransactionListener
        // instances.
        refreshLayout.setOnRefreshListener(new TransactionListener(this));
        refreshLayout.setOnLoadMoreListener(new TransactionListener(this));
        loadFilterData();
        filterTypeView.setOnClickListener(new TransactionClickListener(this, 1));
        filterTimeView.setOnClickListener(new TransactionClickListener(this, 2));
    }

    private void loadFilterData() {
        // FilterDataCallback handles the asset-type list this request returns.
        HttpCallback callback = new FilterDataCallback(this);
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/sys/user/asset/getAssetType");
        HashMap params = ApiConfig.newParams();
        ApiConfig.request("", url, params, callback);
    }

    public final void loadRecords() {
        // The index advances once a response with data arrives, so an empty later page still
        // moves it on.
        final int requestPage;
        // The first page is always 0. Otherwise, with pageIndex 2, the request asks for page 3.
        if (isFirstPage) {
            requestPage = 0;
        } else {
            requestPage = pageIndex + 1;
        }
        assetRecord.setPage(requestPage);
        HttpCallback callback = new HttpCallback<TransactionEntity>() {
            @Override
            public final void onResult(int resultCode, String message, TransactionEntity t) {
                TransactionEntity entity = t;
                if (entity != null) {
                    // A null reply leaves pageIndex unchanged, so the next load-more asks for the
                    // same page again.
                    pageIndex = requestPage;
                }

                // 停止刷新
                if (isFirstPage) {
                    // Ends the refresh or load-more animation that matches the kind of request.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                boolean flag = false;
                // empty view
                if (entity == null || entity.getCenterUserAssetsPlusVOS() == null || entity.getCenterUserAssetsPlusVOS().size() == 0) {
                    // On a later page, an empty or null reply changes nothing: the list and totals
                    // stay as they were.
                    flag = true;
                    if (isFirstPage) {
                        // On the first page, the list is cleared, the empty view is shown and both
                        // totals become -- without colour.
                        transactionAdapter.getData().clear();
                        ViewGroup parent = (ViewGroup) recyclerView.getParent();
                        View emptyView = LayoutInflater.from(TransactionActivity.this).inflate(R.layout.view_empty, parent, false);
                        // The view is inflated with attachToRoot false, and it is detached here if
                        // it already has a parent.
                        if (emptyView.getParent() != null) {
                            parent.removeView(emptyView);
                        }
                        transactionAdapter.setEmptyView(emptyView);
                        transactionAdapter.notifyDataSetChanged();
                        showTotals("--", "--", false);
                    }
                }
                // Here the entity and its list are both non-null and non-empty.
                if (!flag) {
                    if (entity.getCenterUserAssetsPlusVOS().size() > 0) {
                        if (isFirstPage) {
                            transactionAdapter.setNewData(entity.getCenterUserAssetsPlusVOS());
                        } else {
                            transactionAdapter.addData(entity.getCenterUserAssetsPlusVOS());
                        }
                    }
                    // Every page's reply overwrites the totals with the entity's expenditure and
                    // income.
                    showTotals(CommonUtils.formatMoney(entity.getTotalExpenditure()),
                            CommonUtils.formatMoney(entity.getTotalIncome()), true);
                }
            }
        };
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/sys/user/asset/record");
        callback.requestTag = "/asset/record";
        HashMap params = ApiConfig.newParams();
        params.put("page", assetRecord.getPage());
        params.put("timeType", assetRecord.getTimeType());
        params.put("type", assetRecord.getType());
        ApiConfig.request("", url, params, callback);
    }

    /**
     * Removes every - and + from both amounts. For example, -120.00 becomes 120.00. Only when
     * isColor is true is the amount part coloured.
     */
    public final void showTotals(String spend, String income, boolean isColor) {
        // 支出去掉 - +
        String newSpend = spend.replace("-", "").replace("+", "");
        // 收入去掉 - +
        String newIncome = income.replace("-", "").replace("+", "");

        if (isColor) {
            // The spend amount is red and the income amount is green, each after its label prefix.
            spendView.setText(highlightAmount(getString(R.string.transaction_spend) + newSpend, true));
            incomeView.setText(highlightAmount(getString(R.string.transaction_income) + newIncome, false));
        } else {
            spendView.setText(getString(R.string.transaction_spend) + newSpend);
            incomeView.setText(getString(R.string.transaction_income) + newIncome);
        }
    }

    public final SpannableStringBuilder highlightAmount(String text, boolean isSpend) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int colorId;
        int start;
        // 支出
        if (isSpend) {
            colorId = getResources().getColor(R.color.colorRed);
            // The span starts at the prefix length, so only the amount is coloured. For example,
            // with a 4-character prefix and 120.00 as the amount, the span covers indexes 4 to 10.
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not coloured.
            start = getString(R.string.transaction_spend).length();
        } else { // 收入
            colorId = getResources().getColor(R.color.colorGreen);
            start = getString(R.string.transaction_income).length();
        }
        builder.setSpan(new ForegroundColorSpan(colorId), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * When true, the view gets a white arrow, the theme's rounded background and white text. When
     * false, it gets a solid arrow, a translucent black background and the alert-title text
     * colour. The drawables are loaded first, and the method returns without changes when
     * styledView is null.
     */
    public final void updateFilterStyle(boolean isTimeFilter) {
        int drawableRes;
        // 绑定的drawable
        Drawable drawableResRight;
        // 绑定的背景
        Drawable drawableResBg;
        int color;
        if (isTimeFilter) {
            drawableRes = R.drawable.ic_arrow_down_solid_white;
            drawableResBg = ContextCompat.getDrawable(this, R.drawable.shape_theme_radius_30);
            color = ContextCompat.getColor(this, R.color.white);
        } else {
            drawableRes = R.drawable.ic_arrow_solid;
            drawableResBg = ContextCompat.getDrawable(this, R.drawable.shape_black_tran_30_radius_20);
            color = ContextCompat.getColor(this, R.color.textColor_alert_title);
        }
        // 获取要绑定的drawable
        drawableResRight = ContextCompat.getDrawable(this, drawableRes);
        if (styledView == null) return;
        // 设置颜色
        styledView.setTextColor(color);
        // 设置drawable
        styledView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableResRight, null);
        // 设置drawable bg
        styledView.setBackground(drawableResBg);
    }

}
