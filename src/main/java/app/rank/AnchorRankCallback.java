/*
 * Handles the anchor rank response for AnchorRankActivity: a non-zero status or null body shows
 * the message text, otherwise the day list goes to the daily fragment and the all list to the
 * monthly fragment, each through showTopRanks.
 */
package app.rank;

import app.base.HttpCallback;

import com.live.fox.data.entity.AnchorRank;
import com.live.fox.ui.rank.AnchorRankActivity;

public final class AnchorRankCallback extends HttpCallback<AnchorRank> {
    public final AnchorRankActivity activity;

    public AnchorRankCallback(AnchorRankActivity anchorRankActivity) {
        this.activity = anchorRankActivity;
    }

    @Override
    public final void onResult(int i, String str, AnchorRank obj) {
        AnchorRank anchorRank = obj;
        AnchorRankActivity anchorRankActivity = this.activity;
        if (i != 0 || anchorRank == null) {
            anchorRankActivity.showMessage(str, false);
            return;
        }
        // An absent or empty list skips its fragment, which keeps whatever it showed before.
        if (anchorRank.getDayList() != null && anchorRank.getDayList().size() > 0) {
            anchorRankActivity.dailyFragment.showTopRanks(anchorRank.getDayList());
        }
        if (anchorRank.getAllList() != null && anchorRank.getAllList().size() > 0) {
            anchorRankActivity.monthlyFragment.showTopRanks(anchorRank.getAllList());
        }
    }
}
