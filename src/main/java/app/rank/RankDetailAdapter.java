/*
 * Binds the list rows of RankDetaiActivity, which hold the entries after the top three that
 * RankDetailCallback places on the podium. Each row shows the avatar and name or the hidden
 * placeholder, a live icon that depends on the entry and the activity type, the rank number and
 * the formatted rank value.
 */
package app.rank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.rank.RankDetaiActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class RankDetailAdapter extends BaseQuickAdapter {
    public final RankDetaiActivity activity;

    public RankDetailAdapter(RankDetaiActivity rankDetaiActivity, ArrayList arrayList) {
        super(R.layout.item_rankdetail, arrayList);
        this.activity = rankDetaiActivity;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Rank rank = (Rank) obj;
        int rankHidden = rank.getRankHidden();
        RankDetaiActivity rankDetaiActivity = this.activity;
        // A rankHidden of 0 loads the real avatar and nickname; any other value uses ic_shenmi and
        // the mysteriousMan string.
        if (rankHidden == 0) {
            int i = RankDetaiActivity.DEFAULT_RANK_FLAG;
            ImageLoader.load(rankDetaiActivity.context, rank.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_head));
            baseViewHolder.setText(R.id.tv_name, rank.getNickname());
        } else {
            baseViewHolder.setImageResource(R.id.iv_head, R.drawable.ic_shenmi);
            baseViewHolder.setText(R.id.tv_name, rankDetaiActivity.getString(R.string.mysteriousMan));
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_zbz);
        // The iv_zbz icon shows only for a non-zero liveId while the activity type is neither 2
        // nor 4.
        if (rank.getLiveId() != 0) {
            int i2 = rankDetaiActivity.type;
            if (2 == i2 || 4 == i2) {
                imageView.setVisibility(8);
            } else {
                imageView.setVisibility(0);
                Integer num = R.drawable.zhibozhonga;
                ImageLoader.loadResource(rankDetaiActivity.context, num, imageView);
            }
        } else {
            imageView.setVisibility(8);
        }
        StringBuilder sb = new StringBuilder("");
        // Row numbers continue after the podium: layout position 0 reads 4 and position 2 reads 6.
        sb.append(baseViewHolder.getLayoutPosition() + 4);
        baseViewHolder.setText(R.id.tv_ranknum, sb.toString());
        baseViewHolder.setText(R.id.tv_sendnum, "" + ClickUtils.formatCount(rank.getRankValue()));
    }
}
