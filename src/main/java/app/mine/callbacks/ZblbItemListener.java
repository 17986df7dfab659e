/*
 * Handles list events on the ZblbActivity records screen. Load-more advances pageIndex and queries
 * the next page. A tap toggles the tapped position in the activity's records collection of
 * expanded rows, which ZblbRecordAdapter reads to show or hide each row's details.
 */
package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.ui.mine.activity.ZblbActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ZblbItemListener implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    public final ZblbActivity activity;

    public ZblbItemListener(ZblbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is raised before the query, so the request asks for the following page.
        activity.pageIndex++;
        activity.queryRecords(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ZblbActivity activity = this.activity;
        // Positions are stored as strings: tapping row 3 adds "3" and a second tap removes it. The
        // adapter checks the same string form.
        if (activity.records.contains("" + position)) {
            activity.records.remove("" + position);
        } else {
            activity.records.add("" + position);
        }
        // The whole list is redrawn so the tapped row flips its arrow and its detail panel.
        baseQuickAdapter.notifyDataSetChanged();
    }
}
