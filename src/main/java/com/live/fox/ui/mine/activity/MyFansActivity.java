/*
 * Shows the user's fans in a pull-to-refresh list. It treats any page shorter than 20 items as the
 * last page. onCreate wires the list and sends the adapter's child clicks and the refresh and
 * load-more gestures to separate FansListener instances, then calls loadFans(true). loadFans posts
 * the current page number. Its callback either replaces the adapter data (reset) or appends to it,
 * and switches load-more on or off. This class reads page but never changes it, so callers of
 * loadFans set it beforehand.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.data.entity.Follow;
import home.ui.ActionRunnable;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.callbacks.FansAdapter;
import callbacks.FansListener;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiConfig;

import app.base.HttpCallback;

/**
 * 粉丝列表页面
 * 支持分页加载粉丝列表
 */
public class MyFansActivity extends BaseHeadActivity {
    // 布局视图
    public SmartRefreshLayout refreshLayout;  // 刷新布局
    public RecyclerView recyclerView;        // 粉丝列表
    public FansAdapter adapter;             // 粉丝列表适配器
    /**
     * Sent unchanged as the "page" parameter of every request.
     */
    public int page = 0;                    // 当前页码
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_view_with_refresh);

        // 初始化通用组件
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.fans), true);       // 设置标题

        // 初始化视图
        refreshLayout = this.findViewById(R.id.refreshLayout);
        recyclerView = this.findViewById(R.id.rv_);
        // 配置列表布局
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // 配置适配器
        adapter = new FansAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // 设置Item子控件点击监听器
        adapter.setOnItemChildClickListener(new FansListener(this));
        // 配置刷新控件
        refreshLayout.setOnRefreshListener(new FansListener(this));
        refreshLayout.setOnLoadMoreListener(new FansListener(this));

        // 加载粉丝数据
        loadFans(true);
        initStateView();
        // After 500 ms, runs an ActionRunnable built with this activity and the code 4 on the
        // list's message queue.
        recyclerView.postDelayed(new ActionRunnable(this, 4), 500);
    }

    public final void loadFans(boolean reset) {
        HttpCallback callback = new HttpCallback<List<Follow>>() {
            @Override
            public final void onResult(int code, String msg, List<Follow> data) {
                // Cast to a raw List so the same variable feeds logging, setNewData and addData.
                List fansList = (List) data;
                if(fansList != null)
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(fansList));
                // Code 0 means success. Any other code only shows msg as the empty tip and leaves
                // the list rows untouched.
                if (code == DEFAULT_CODE) {
                    if (reset) {
                        refreshLayout.finishRefresh();
                        // Re-enables load-more, which an earlier short page may have switched off
                        // through finishLoadMoreWithNoMoreData.
                        refreshLayout.setEnableLoadMore(true);
                        if (fansList == null || fansList.size() == 0) {
                            // 无数据显示
                            showEmptyTip(getString(R.string.noList));
                        } else {
                            // The empty view may not exist yet, so it is only hidden when present.
                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }
                            // On a reset the previous rows are replaced, not merged.
                            adapter.setNewData(fansList);
                        }
                    } else {
                        // Stops the load-more spinner before the new page is appended.
                        refreshLayout.finishLoadMore();
                        // addData reports the inserted rows itself; a null page adds nothing.
                        if (fansList != null) {
                            adapter.addData(fansList);
                        }
                    }
                    // A page shorter than 20 items marks the end of the list and stops further
                    // load-more. A null fansList is treated as the end of the list as well.
                    if(fansList == null || fansList.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showEmptyTip(msg);
                }
            }
        };
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/sys/user/fans/list");
        HashMap map = ApiConfig.newParams();
        map.put("page", page);
        // 发起请求
        ApiConfig.request("", url, map, callback);
    }

}
