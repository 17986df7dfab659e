/*
 * Drives paging of the blacklist screen from the refresh layout through the activity's shared page
 * field. Pull-to-refresh resets that field to 0 and reloads with true. Load-more advances it by
 * one and loads with false.
 */
package app.mine.callbacks;

import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class BlackRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final BlackLIstActivity activity;

    public BlackRefreshListener(BlackLIstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshlayout) {
        activity.page = 0;
        activity.loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The counter is changed before loadData runs, so the load sees the new page. Example:
        // refresh sets page 0, then two load-mores request page 2.
        activity.page += 1;
        activity.loadData(false);
    }
}
