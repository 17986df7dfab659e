/*
 * Acts as both the row click listener and the refresh listener of RankListFragment, working
 * directly on that fragment's public state. A row tap passes the adapter's own item at that
 * position to openRank. A refresh needs titleConfigs and selectedIndex. It builds the key
 * "periodCode,configRankId" of the selected title, removes that entry from ranksCache and then
 * calls loadRanks.
 */
package app.rank2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.Rank;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Opens the user or live room of a tapped list row, and on a pull-to-refresh drops the cached list
 * of the selected title and loads it again.
 */
public final class RankItemListener implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    public final RankListFragment fragment;

    public RankItemListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row adapter holds ranks from the fourth on, so the position indexes its own data.
        fragment.openRank((Rank) adapter.getData().get(position));
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        // With no titles there is nothing to reload, but the refresh must still be finished or the
        // spinner keeps turning.
        if (fragment.titleConfigs == null || fragment.titleConfigs.isEmpty()) {
            refreshLayout.finishRefresh();
            return;
        }
        // For example, period code 1 and config id 7 give the key "1,7".
        fragment.ranksCache.remove(fragment.titleConfigs.get(fragment.selectedIndex).getRankPeriodCode()
                + "," + fragment.titleConfigs.get(fragment.selectedIndex).getConfigRankId());
        fragment.loadRanks();
    }
}
