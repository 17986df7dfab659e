/*
 * Turns RecordFragment's load-more events and row taps into changes to that fragment's page number
 * and expanded-row list. The fragment creates two instances, which share state only through the
 * owner's fields.
 */
package app.live.records;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class RecordListener implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    public final RecordFragment owner;

    public RecordListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Incrementing first means the initial load fetches page 0 and each load more asks for 1,
        // 2 and so on.
        owner.page += 1;
        owner.loadRecords(false);
    }

    // Toggles the expanded state of the tapped record
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (owner.expandedPositions.contains("" + position))
            owner.expandedPositions.remove("" + position);
        else
            owner.expandedPositions.add("" + position);
        // The full rebind makes RecordAdapter reread expandedPositions for every visible row.
        adapter.notifyDataSetChanged();
    }
}
