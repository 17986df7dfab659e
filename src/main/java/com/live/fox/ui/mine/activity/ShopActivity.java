/*
 * Shows the shop's item list. onCreate sets up a vertical RecyclerView with ShopAdapter inside a
 * SmartRefreshLayout and routes item child clicks to CallbackRouter with this activity and 11. It
 * then sends one GET for the prop configuration, whose reply ShopGiftCallback handles. Only
 * onCreate sends the request, so the list is fetched once per activity instance.
 */
package com.live.fox.ui.mine.activity;

import app.base.HttpCallback;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ActivityUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.mine.callbacks.ShopAdapter;
import app.mine.callbacks.ShopGiftCallback;

import api.ApiConfig;

import http.HttpRequestFactory;

import app.lottery.bet.CallbackRouter;

public class ShopActivity extends BaseHeadActivity {

    public final static int NONE_CODE = 0;
    public RecyclerView recyclerView;
    public ShopAdapter shopAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_view_with_refresh);
        ActivityUtil.setFullScreenContent(this);
        StatusBarUtils.setStatusBarMode(this, false);
        setHeadTitle(getString(R.string.shoppingmall), true);

        recyclerView = findViewById(R.id.rv_);
        final SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Pure scroll mode turns off the refresh and load-more triggers and keeps only the
        // over-scroll bounce.
        refreshLayout.setEnablePureScrollMode(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        shopAdapter = new ShopAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnItemChildClickListener(new CallbackRouter(this, 11));

        // 获取列表
        HttpCallback callback = new ShopGiftCallback(this);
        // The URL is built from the config base address rather than UrlBuilder. The request is a
        // GET carrying ApiConfig's headers, and the callback is tagged /prop before execute.
        String url = ApiConfig.getConfigUrl() + "/config-client/config/prop";
        callback.requestTag = "/prop";
        HttpHeaders headers = ApiConfig.getHeaders();
        GetRequest request = HttpRequestFactory.get(url, "");
        request.headers(headers);
        request.execute(callback);
    }
}
