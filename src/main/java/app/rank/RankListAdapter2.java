/*
 * Binds the list rows of AnchorRankFragment, which hold the ranks after the top three: the name
 * and avatar or the hidden placeholder, the rank number and the formatted rank value.
 */
package app.rank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class RankListAdapter2 extends BaseQuickAdapter {
    public final AnchorRankFragment owner;

    public RankListAdapter2(AnchorRankFragment anchorRankFragment, ArrayList arrayList) {
        super(R.layout.item_rankdetaila, arrayList);
        this.owner = anchorRankFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Rank rank = (Rank) obj;
        AnchorRankFragment anchorRankFragment = this.owner;
        // A rankHidden of 0 shows the real nickname and avatar; any other value uses the
        // mysteriousMan string and ic_shenmi.
        if (rank.getRankHidden() == 0) {
            baseViewHolder.setText(R.id.tv_name, rank.getNickname());
            ImageLoader.load(anchorRankFragment.getActivity(), rank.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_head));
        } else {
            baseViewHolder.setText(R.id.tv_name, anchorRankFragment.getString(R.string.mysteriousMan));
            baseViewHolder.setImageResource(R.id.iv_head, R.drawable.ic_shenmi);
        }
        StringBuilder sb = new StringBuilder("");
        // The +4 continues numbering after the three podium slots: layout position 0 shows 4 and
        // position 1 shows 5.
        sb.append(baseViewHolder.getLayoutPosition() + 4);
        baseViewHolder.setText(R.id.tv_ranknum, sb.toString());
        baseViewHolder.setText(R.id.tv_sendnum, "" + ClickUtils.formatCount(rank.getRankValue()));
    }
}
