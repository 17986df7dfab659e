/*
 * Handles the reply to a follow toggle for one podium slot. On code 0 with non-null data it flips
 * the rank's follow flag and rebinds that slot; otherwise it shows the server message. Loading is
 * hidden when the request finishes.
 */
package app.rank2;

import app.base.HttpCallback;

import com.live.fox.data.entity.Rank;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

/**
 * Callback for following or unfollowing one of the top three ranks.
 */
public final class RankFollowCallback extends HttpCallback {
    public final RankListFragment fragment;
    public final Rank rank;
    /**
     * position is the podium slot, 0 to 2, that is passed back to bindRank.
     */
    public final int position;

    public RankFollowCallback(int position, Rank rank, RankListFragment fragment) {
        this.fragment = fragment;
        this.rank = rank;
        this.position = position;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        String result = (String) data;
        if (result != null) LogUtils.log("follow result : " + result);
        if (code == 0 && result != null) {
            rank.setFollow(!rank.isFollow());
            fragment.bindRank(position, rank);
        } else
            ToastUtils.show(msg);
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }
}
