/*
 * Opens the user detail screen when a list row of AnchorRankFragment is tapped, using the row's
 * position to fetch its Rank from the adapter data.
 */
package app.rank;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.mine.activity.UserDetailActivity;

public final class RankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AnchorRankFragment owner;

    public RankItemClickListener(AnchorRankFragment anchorRankFragment) {
        this.owner = anchorRankFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Rank rank = (Rank) baseQuickAdapter.getData().get(i);
        // Rows with a non-zero rankHidden do nothing when tapped.
        if (rank.getRankHidden() == 0) {
            UserDetailActivity.start(this.owner.getActivity(), rank.getUid());
        }
    }
}
