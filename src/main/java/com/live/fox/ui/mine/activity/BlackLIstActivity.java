/*
 * Lists the blacklist returned by the server in a pull-to-refresh RecyclerView. onCreate builds
 * the list and adapter, wires item-child clicks and both refresh hooks, then starts the first
 * load. loadData sends the page field as the request parameter. Its callback replaces or appends
 * rows depending on the refresh flag, and turns off load-more once a page comes back short.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.data.entity.Black;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.HttpCallback;
import app.mine.callbacks.BlackAdapter;
import app.mine.callbacks.BlackItemClickListener;
import app.mine.callbacks.BlackRefreshListener;
import home.ui.ActionRunnable;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.Logger2;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiConfig;

/**
 * ClassDescription: 黑名单
 */
public class BlackLIstActivity extends BaseHeadActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BlackAdapter adapter;
    /**
     * page is the only paging value sent to the server; loadData reads it but does not change it.
     */
    public int page = 0;
    public static final int INIT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_view_with_refresh);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.black_list), true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlackAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BlackItemClickListener(this));

        // The same listener type is set through both setOnRefreshListener and setOnLoadMoreListener,
        // one for each of the two refresh hooks.
        refreshLayout.setOnRefreshListener(new BlackRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new BlackRefreshListener(this));

        // The first load is a refresh, so its result replaces the adapter data and re-enables
        // load-more. The loading view is then shown, and an ActionRunnable is posted on the list
        // for 500 ms later.
        loadData(true);
        showLoadingView();
        recyclerView.postDelayed(new ActionRunnable(this, 3), 500);
    }

    /**
     * Desc: 加载用户数据
     */
    public final void loadData(final boolean refresh) {
        // The callback keeps the refresh flag of this call, so each response finishes only the
        // gesture that started it: finishRefresh for a refresh, finishLoadMore for a load-more.
        HttpCallback hc = new HttpCallback<List<Black>>() {
            @Override
            public void onResult(final int code, final String msg, final List<Black> res) {
                List list = (List) res;
                if (res != null) {
                    //判断是否为数据 打印字符串
                    Logger2.log(code + "," + msg + "," + new Gson().toJson(res));
                }
                // A non-zero code shows only the server message in the empty view and does not
                // touch the adapter.
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(true);
                        // An empty or null refresh result shows the noList empty view and does not
                        // call setNewData, so the adapter keeps whatever it held.
                        if (list == null || list.size() == 0) {
                            showEmptyView(getString(R.string.noList));
                        } else {
                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }
                            adapter.setNewData(list);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // addData reports the inserted rows itself.
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    // Fewer than 20 rows is taken as the last page: 20 rows leave load-more on,
                    // while 7 rows or a null list end it. This check also runs after a refresh, so
                    // it can override the setEnableLoadMore(true) above.
                    if (list == null || list.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    showEmptyView(msg);
                }
            }
        };
        // The endpoint URL is built by UrlBuilder and sent with page in the shared parameter map
        // through ApiConfig.request.
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/sys/user/reject/list");
        HashMap map = ApiConfig.newParams();
        map.put("page", page);
        ApiConfig.request("", url, map, hc);
    }
}
