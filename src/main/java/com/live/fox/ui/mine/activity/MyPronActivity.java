/*
 * Shows the user's props in a list that only scrolls, with no refresh or load-more listener.
 * onCreate builds the list and the adapter and routes item and child clicks to
 * PronItemClickListener instances. It then requests the car prop list, whose reply goes to
 * CarListCallback built with this activity. onDestroy cancels requests under a fixed tag before
 * the base class is torn down.
 */
package com.live.fox.ui.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.callbacks.CarListCallback;
import app.mine.callbacks.PronGiftAdapter;
import app.mine.callbacks.PronItemClickListener;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.Car;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.okgo.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import api.ApiConfig;

/**
 * 我的道具页面
 */
public class MyPronActivity extends BaseHeadActivity {
    // 数据成员
    public Car car;          // 车辆数据
    public RecyclerView recyclerView;  // 道具列表

    public PronGiftAdapter adapter;    // 道具适配器

    // 常量定义
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_view_with_refresh);  // 使用带刷新的列表布局

        // 初始化通用组件
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.myProps), true);     // 设置标题

        recyclerView = (RecyclerView) this.findViewById(R.id.rv_);
        // Kept local because nothing outside onCreate uses the refresh layout.
        SmartRefreshLayout refreshLayout = this.findViewById(R.id.refreshLayout);
        // Sets a refresh-layout flag; this screen registers no refresh or load-more listener.
        refreshLayout.setEnablePureScrollMode(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);  // 垂直方向列表
        recyclerView.setLayoutManager(llm);

        // 配置道具列表适配器
        adapter = new PronGiftAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // 设置Item点击事件
        adapter.setOnItemClickListener(new PronItemClickListener(this));
        // Whole-item clicks and clicks on child views go to separate listener instances.
        adapter.setOnItemChildClickListener(new PronItemClickListener(this));

        // The request sends only the common parameters from ApiConfig.newParams().
        CarListCallback callback = new CarListCallback(this);
        // 发起请求
        ApiConfig.request("", UrlBuilder.buildUrl(new StringBuilder(), "/center-client/user/prop/car"), ApiConfig.newParams(),
                callback);
    }

    @Override
    public final void onDestroy() {
        // 取消请求（标签：addCashAccount）
        HttpRequest.Client.instance.cancelTag("addCashAccount");
        super.onDestroy();
    }
}
