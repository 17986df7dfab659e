/*
 * Turns pull-to-refresh and load-more gestures into paged lottery-list requests, keeping the page
 * number in the owning dialog's pageIndex.
 */
package app.live.dialogs;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.ApiUrls;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener, OnLoadMoreListener {

    public final LotteryListDialog owner;

    public RefreshListener(LotteryListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        LotteryListDialog lotterylistDialog = owner;
        // Refresh always restarts at page 0, and its callback replaces the list.
        lotterylistDialog.pageIndex = 0;
        String c_name = lotterylistDialog.lotteryName;
        ApiUrls.getLotteryList(0, new RankListCallback(lotterylistDialog, true), c_name);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LotteryListDialog lotterylistDialog = owner;
        // The index is advanced before the request, so after a refresh the first load-more asks
        // for page 1 and the next for page 2.
        lotterylistDialog.pageIndex++;
        String c_name = lotterylistDialog.lotteryName;
        ApiUrls.getLotteryList(lotterylistDialog.pageIndex, new RankListCallback(lotterylistDialog, false), c_name);
    }
}
