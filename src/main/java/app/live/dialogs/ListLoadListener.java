/*
 * Drives paging for LotteryListFragment. A pull-to-refresh resets page to 0 and reloads with
 * refresh true, while load-more moves page forward by one and appends the result.
 */
package app.live.dialogs;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ListLoadListener
        implements OnRefreshListener, OnLoadMoreListener {
    public final LotteryListFragment fragment;

    public ListLoadListener(LotteryListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public void onRefresh(SmartRefreshLayout layout) {
        fragment.page = 0;
        this.fragment.loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // The page is incremented before loadData reads it, so the request asks for the next page,
        // e.g. page 0 becomes 1.
        this.fragment.page++;
        this.fragment.loadData(false);
    }
}
