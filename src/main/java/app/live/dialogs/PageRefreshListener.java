/*
 * Connects pull-to-refresh and load-more to a RefreshListFragment's page counter. A refresh resets
 * the page to 0, and a load-more moves to the next page. Both then call loadPage, passing true
 * only for a refresh.
 */
package app.live.dialogs;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class PageRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final RefreshListFragment fragment;

    public PageRefreshListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SmartRefreshLayout layout) {
        // The page must be reset before loadPage reads it.
        fragment.page = 0;
        fragment.loadPage(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before loading, so page 0 is followed by page 1.
        fragment.page += 1;
        fragment.loadPage(false);
    }
}
