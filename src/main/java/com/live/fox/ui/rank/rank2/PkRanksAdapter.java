/*
 * Binds each PK contributor row. The place comes from the row's position. The avatar and name are
 * the contributor's own, or the generic ones when the hidden flag is set.
 */
package com.live.fox.ui.rank.rank2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.utils.ImageLoader;

/**
 * Contributors of one side of a PK, in the order the server ranks them: place, avatar and
 * nickname (the PK's givers carry no value given). Hidden contributors show the generic avatar
 * and name.
 */
public class PkRanksAdapter extends BaseQuickAdapter<Rank, BaseViewHolder> {

    public PkRanksAdapter() {
        super(R.layout.item_pk_rank);
    }

    @Override
    public void convert(BaseViewHolder helper, Rank item) {
        // The place is the position plus one, so the first row shows 1; the server's order decides
        // the ranking.
        helper.setText(R.id.tvPkRankNumber, String.valueOf(helper.getLayoutPosition() + 1));
        // Only 0 shows the real avatar and name; any other value hides them.
        if (item.getRankHidden() == 0) {
            ImageLoader.load(mContext, item.getAvatar(), helper.getView(R.id.ivPkRankAvatar));
            helper.setText(R.id.tvPkRankName, item.getNickname());
        } else {
            // Both views are set in either branch, so a recycled row never keeps another
            // contributor's avatar or name.
            helper.setImageResource(R.id.ivPkRankAvatar, R.drawable.ic_shenmi);
            helper.setText(R.id.tvPkRankName, mContext.getString(R.string.mysteriousMan));
        }
    }
}
