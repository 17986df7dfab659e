/*
 * Opens the user detail screen for a podium slot of AnchorRankFragment. It keeps the slot index
 * and the list passed to showTopRanks, and resolves the entry only when clicked.
 */
package app.rank;

import android.view.View;

import com.live.fox.data.entity.Rank;
import com.live.fox.ui.mine.activity.UserDetailActivity;

import java.util.List;

public final class RankUserClickListener implements View.OnClickListener {
    public final int index;
    public final AnchorRankFragment owner;
    public final List ranks;

    public RankUserClickListener(int index, AnchorRankFragment anchorRankFragment, List list) {
        this.index = index;
        this.owner = anchorRankFragment;
        this.ranks = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        List list = this.ranks;
        AnchorRankFragment anchorRankFragment = this.owner;
        // Index 0 reads entry 0 and index 1 reads entry 1; any other index, including 2, reads
        // entry 2, so that case needs a list of at least three entries.
        switch (i) {
            case 0:
                int i2 = AnchorRankFragment.DEFAULT_INDEX;
                UserDetailActivity.start(anchorRankFragment.getActivity(), ((Rank) list.get(0)).getUid());
                break;
            case 1:
                int i3 = AnchorRankFragment.DEFAULT_INDEX;
                UserDetailActivity.start(anchorRankFragment.getActivity(), ((Rank) list.get(1)).getUid());
                break;
            default:
                int i4 = AnchorRankFragment.DEFAULT_INDEX;
                UserDetailActivity.start(anchorRankFragment.getActivity(), ((Rank) list.get(2)).getUid());
                break;
        }
    }
}
