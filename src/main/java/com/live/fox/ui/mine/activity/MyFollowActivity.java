/*
 * Shows the accounts the user follows in a pull-to-refresh list. It treats any page shorter than
 * 20 items as the last page. onCreate wires the list, routes child clicks and the refresh and
 * load-more gestures to FollowItemListener instances, and calls loadFollows(true). loadFollows
 * posts the current page number, and its callback replaces or appends rows and switches load-more.
 * This class reads page but never changes it.
 */
package com.live.fox.ui.mine.activity;

import home.ui.ActionRunnable;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.callbacks.FollowAdapter;
import app.mine.callbacks.FollowItemListener;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.Follow;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiConfig;

import app.base.HttpCallback;

public class MyFollowActivity extends BaseHeadActivity {
    // 布局视图
    public SmartRefreshLayout refreshLayout;  // 刷新布局
    public RecyclerView recyclerView;        // 关注列表
    public FollowAdapter adapter;           // 关注列表适配器
    /**
     * Sent unchanged as the "page" parameter of every follow-list request.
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
        setHeadTitle(getString(R.string.myFocus), true);       // 设置标题

        // 初始化视图
        refreshLayout = this.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_);
        // 配置列表布局
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // 配置适配器
        adapter = new FollowAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // 设置Item子控件点击监听器
        adapter.setOnItemChildClickListener(new FollowItemListener(this));
        // 配置刷新控件
        refreshLayout.setOnRefreshListener(new FollowItemListener(this));
        refreshLayout.setOnLoadMoreListener(new FollowItemListener(this));

        // 加载关注数据
        loadFollows(true);

        initStateView();
        // After 500 ms, runs an ActionRunnable built with this activity and the code 5 on the
        // list's message queue.
        recyclerView.postDelayed(new ActionRunnable(this, 5), 500);
    }

    public final void loadFollows(boolean reset) {
        HttpCallback callback = new HttpCallback<List<Follow>>() {
            @Override
            public final void onResult(int code, String msg, List<Follow> data) {
                List<Follow> follows = data;
                // A null list is handled like an error code: code 0 with null data shows msg as
                // the empty tip and leaves refresh state and rows as they were.
                if (code == DEFAULT_CODE && follows != null) {
                    if (reset) {
                        refreshLayout.finishRefresh();
                        // Turns load-more back on after a previous short page disabled it.
                        refreshLayout.setEnableLoadMore(true);
                        if (follows.size() == 0) {
                            // 无数据显示
                            showEmptyTip(getString(R.string.noFocus));
                        } else {
                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }
                            // Replaces all rows with the first page.
                            adapter.setNewData(follows);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // addData reports the inserted rows itself.
                        adapter.addData(follows);
                    }
                    // For example, a full page of 20 keeps load-more on, while a page of 13 ends
                    // it.
                    if(follows.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showEmptyTip(msg);
                }
            }
        };
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/sys/user/follow/list");
        HashMap map = ApiConfig.newParams();
        map.put("page", page);
        // 发起请求
        ApiConfig.request("", url, map, callback);
    }


}
