/*
 * Pull-to-refresh and load-more handler for LotteryHistoryDialog, which registers one instance for
 * each. A pull sets pageIndex back to 0 and reloads the first page. A load-more raises pageIndex
 * before loadHistory reads it, so page 0 is followed by 1, then 2, and so on.
 */
package app.live.dialogs;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class HistoryRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final LotteryHistoryDialog dialog;

    public HistoryRefreshListener(LotteryHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {//刷新
        LotteryHistoryDialog dialog = this.dialog;
        dialog.pageIndex = 0;
        dialog.loadHistory(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
        LotteryHistoryDialog dialog = this.dialog;
        ++dialog.pageIndex;
        dialog.loadHistory(false);
    }
}
