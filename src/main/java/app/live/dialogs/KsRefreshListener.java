/*
 * Shares KsHistoryDialog's pageIndex with its loadHistory. Each callback sets the page first and
 * then asks for a load, passing true to replace the list on refresh and false to append.
 */
package app.live.dialogs;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drives KsHistoryDialog paging: pull to refresh reloads page 0, load more asks for the next page.
 */
public final class KsRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final KsHistoryDialog dialog;

    public KsRefreshListener(KsHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        // Reset before the load, so loadHistory reads page 0.
        dialog.pageIndex = 0;
        dialog.loadHistory(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load more after a refresh asks for page 1.
        dialog.pageIndex++;
        dialog.loadHistory(false);
    }
}
