/*
 * Shows the game betting records for the uid passed in the intent, with total bet and total
 * winnings, filtered by a date range chosen from a drop-down. onCreate binds the views, builds
 * five date labels, loads the records and pads the header for the status bar. The head-right click
 * opens GamePopupWindow with those labels. GameRecordRefreshListener instances handle the popup's
 * choices and dismissal, adapter item clicks and pull-to-refresh. loadGameRecords posts uid and
 * dateType, and its callback fills the adapter and the totals or shows an empty view.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.callbacks.GameRecordRefreshListener;

import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.LotteryTypeHistoryBean;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.adapter.GameRecordAdapter;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiConfig;

import app.base.HttpCallback;

import app.lottery.popup.GamePopupWindow;

import config.AppState;

/**
 * 游戏记录展示
 */
public class MyGameRecordActivity extends BaseActivity
        implements View.OnClickListener{
    public static final int DEFAULT_CODE = 0;

    public TextView rightHeadText;//右侧头部
    /**
     * Sent as the "type" parameter. It starts at 0, which goes with the first date label.
     */
    public int dateType = 0;//日期类型
    public TextView totalBetText;//总投注金额
    public TextView totalWinText;//总奖励金额

    public RecyclerView recordRecycler;
    public SmartRefreshLayout refreshLayout;
    public GameRecordAdapter adapter;
    public GamePopupWindow popupWindow;
    public RelativeLayout rootLayout;
    /**
     * Holds the label strings shown in the date popup, in display order.
     */
    public ArrayList dateOptions;
    /**
     * Taken from the "uid" intent extra; 0 when the extra is absent.
     */
    public long uid;
    /**
     * Label of the chosen range. It starts as the first option.
     */
    public String selectedDate = "";
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_head_left) {
            // Sets the global refresh flag before the screen closes.
            AppState.needRefresh = true;
            finish();
        } else if (v.getId() == R.id.tv_head_right) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            Drawable drawable = getResources().getDrawable(R.drawable.right_arrowb);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightHeadText.setCompoundDrawables(null, null, drawable, null);
            if (null != popupWindow) {
                // An open popup is dismissed and then shown again below rootLayout, so repeated
                // clicks reopen it rather than stacking.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow.showAsDropDown(rootLayout);
                // The labels and two new listeners are attached on every opening.
                popupWindow.adapter.setNewData(dateOptions);
                popupWindow.setOnItemClickListener(new GameRecordRefreshListener(this));
                popupWindow.setOnDismissClickListener(new GameRecordRefreshListener(this));
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_game_record);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);

        // 获取传入参数
        if (getIntent() != null) {
            uid = getIntent().getLongExtra("uid", 0);
        }

        // 初始化视图组件
        rightHeadText = (TextView) findViewById(R.id.tv_head_right);
        totalBetText = (TextView) findViewById(R.id.tv_tzzje);
        totalWinText = (TextView) findViewById(R.id.tv_zjzje);
        recordRecycler = (RecyclerView) findViewById(R.id.record_game_recycler);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rootLayout = (RelativeLayout) findViewById(R.id.re_root);

        // 设置点击监听器
        findViewById(R.id.iv_head_left).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);

        // 配置RecyclerView
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recordRecycler.setLayoutManager(llm);

        //创建适配器 绑定布局
        adapter = new GameRecordAdapter();
        recordRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GameRecordRefreshListener(this));

        // 初始化弹窗
        popupWindow = new GamePopupWindow(this);

        // 配置刷新控件
        refreshLayout.setOnRefreshListener(new GameRecordRefreshListener(this));

        // 初始化日期选项
        dateOptions = new ArrayList<>();
        dateOptions.add(getString(R.string.today));
        dateOptions.add(getString(R.string.yesBan));
        // Three day-count labels are built by prefixing 3, 7 and 30 to the date_day string.
        // Together with today and yesBan this gives five options.
        String date3=3+getString(R.string.date_day);
        dateOptions.add(date3);
        String date7=7+ getString(R.string.date_day);
        dateOptions.add(date7);
        String date30=30+getString(R.string.date_day);
        dateOptions.add(date30);
        // Starts on the first label, matching the initial dateType of 0.
        selectedDate = (String) dateOptions.get(0);


        // 加载游戏记录
        loadGameRecords();
        // Runs last, once rootLayout is bound.
        setTopPaddingStatusBarHeight(rootLayout);
    }

    @Override
    public void setTopPaddingStatusBarHeight(View view) {
        // 获取当前View的LayoutParams
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // 取出原始高度，+ 状态栏高度
        int originalHeight = params.height;
        // For example, a 100 px header with a 60 px status bar becomes 160 px tall. The 60 px top
        // padding then keeps 100 px for the header content.
        params.height = StatusBarUtils.getStatusBarHeight() + originalHeight;

        // 设置更新后的高度
        view.setLayoutParams(params);
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }

    public final void loadGameRecords() {
        showProgress();
        // Copies uid and dateType when the call starts, so the request uses the values at that
        // moment.
        Long uid = this.uid;
        int type = this.dateType;
        HttpCallback callback = new HttpCallback<LotteryTypeHistoryBean>() {
            @Override
            public final void onResult(int code, String msg, LotteryTypeHistoryBean data) {
                LotteryTypeHistoryBean resultData = data;

                // The progress, refresh spinner and popup are closed for every reply, whatever its
                // code.
                hideProgress();
                refreshLayout.finishRefresh();
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (code == DEFAULT_CODE) {
                    String formattedBet, formattedWin;
                    // An empty or missing result shows the empty view and zero totals; old adapter
                    // rows are cleared.
                    if (null == resultData || null == resultData.getResultList() || resultData.getResultList().size() <= 0) {
                        adapter.setNewData(new ArrayList<>());
                        showEmptyView(MyGameRecordActivity.this, getString(R.string.noDataAvailable));

                        // Both totals show "0" in their format strings when there are no records.
                        formattedBet = String.format(getString(R.string.total_bet), "0");
                        formattedWin = String.format(getString(R.string.total_winnings), "0");
                    } else {
                        adapter.setNewData((resultData.getResultList()));
                        formattedBet = String.format(getString(R.string.total_bet), ClickUtils.formatMoney(resultData.getTotalBet()));
                        // Profit is cast to long before formatting, so a fraction is dropped: 12.9
                        // becomes 12.
                        formattedWin = String.format(getString(R.string.total_winnings), ClickUtils.formatMoney((long) resultData.getTotalProfit()));
                    }

                    totalBetText.setText(formattedBet);
                    totalWinText.setText(formattedWin);
                } else {
                    // A failed request shows the server message in the empty view and leaves the
                    // totals as they were.
                    showEmptyView(MyGameRecordActivity.this, msg);
                }
            }
        };
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/lottery-client/lottery/getLotteryTypeHistory");
        HashMap map = ApiConfig.newParams();
        map.put("uid", uid);
        map.put("type", type);
        // 发起请求
        ApiConfig.request("", url, map, callback);
    }


    public static void showEmptyView(MyGameRecordActivity activity,String msg) {
        // Inflates the empty layout against the recycler's parent to get matching layout params
        // without attaching it, then sets the message and hands the view to the adapter.
        ViewGroup targetRecyclerView = (ViewGroup) activity.recordRecycler.getParent();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View emptyView = layoutInflater.inflate(R.layout.view_empty, targetRecyclerView, false);
        if (emptyView.getParent() != null) {
            targetRecyclerView.removeView(emptyView);
        }
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(msg);
        activity.adapter.setEmptyView(emptyView);
        // Forces a redraw so the adapter shows the new empty view.
        activity.adapter.notifyDataSetChanged();
    }

}
