/*
 * Drives the history dialog from its refresh layout and list. Refresh reloads from the first page,
 * load more asks for the next page, and tapping a row opens a detail dialog for that bet. Page
 * state lives in the fragment, so each paging callback changes fragment.page first and then calls
 * loadBetHistory.
 */
package app.lottery.bet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.BetResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.live.dialogs.BetResultDialog;
import app.live.dialogs.BetResultDialog2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class BetHistoryListener implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    public final BetHistoryDialogFragment fragment;

    public BetHistoryListener(BetHistoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        fragment.page = 0;
        fragment.loadBetHistory(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before loading, so the first load more after a refresh asks for page 1.
        fragment.page++;
        fragment.loadBetHistory(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which loadBetHistory replaces on refresh
        // and extends on load more.
        BetResult payload = (BetResult) adapter.getData().get(position);
        FragmentActivity attached = fragment.requireActivity();
        FragmentManager manager = attached.getSupportFragmentManager();
        // Only the lottery name "yn_hncp" opens BetResultDialog; every other name uses
        // BetResultDialog2. Both receive the record as a Serializable under the key "myTZResult".
        if ("yn_hncp".equals(payload.getLotteryName())) {
            BetResultDialog dialog = new BetResultDialog();
            Bundle args = new Bundle();
            args.putSerializable("myTZResult", payload);
            dialog.setArguments(args);
            if (!dialog.isAdded()) {
                String tag = BetResultDialog.class.getSimpleName();
                dialog.show(manager, tag);
            }
        } else {
            BetResultDialog2 dialog2 = new BetResultDialog2();
            Bundle args = new Bundle();
            args.putSerializable("myTZResult", payload);
            dialog2.setArguments(args);
            if (!dialog2.isAdded()) {
                String tag = BetResultDialog2.class.getSimpleName();
                dialog2.show(manager, tag);
            }
        }
    }
}
