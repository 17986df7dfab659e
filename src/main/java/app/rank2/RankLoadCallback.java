package app.rank2;

import app.base.HttpCallback;

import com.live.fox.data.entity.Rank;

import java.util.List;

/**
 * Handler for getting rank detail.
 */
public final class RankLoadCallback extends HttpCallback<List<Rank>> {
    public final RankListFragment fragment;
    private final int requestedIndex;

    public RankLoadCallback(RankListFragment fragment) {
        this.fragment = fragment;
        this.requestedIndex = fragment.selectedIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, String msg, List<Rank> result) {
        // The list is stored under the key of the tab selected when the request was made; it is
        // shown only if that tab is still selected.
        List<Rank> data = result;
        fragment.ranksCache.put(fragment.titleConfigs.get(requestedIndex).getRankPeriodCode()
                + "," + fragment.titleConfigs.get(requestedIndex).getConfigRankId(), data);
        if (fragment.selectedIndex == requestedIndex) {
            fragment.ranks = data;
            fragment.bindRank(0, data != null && data.size() > 0 ? data.get(0) : null);
            fragment.bindRank(1, data != null && data.size() > 1 ? data.get(1) : null);
            fragment.bindRank(2, data != null && data.size() > 2 ? data.get(2) : null);
            // Ranks from the fourth on fill the list; a null or short result clears it.
            fragment.rankListAdapter.setNewData(data != null && data.size() > 3 ? data.subList(3, data.size()) : null);
        }
        fragment.hideLoading();
        fragment.refreshLayout.finishRefresh();
    }
}
