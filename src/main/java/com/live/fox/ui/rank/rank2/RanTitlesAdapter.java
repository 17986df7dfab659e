/*
 * Draws each period title of a ranking as a chip whose look follows its check flag.
 */
package com.live.fox.ui.rank.rank2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.RankConfigBean;

import java.util.List;

/**
 * The period titles of one ranking as a row of chips; the checked title is drawn highlighted.
 */
public class RanTitlesAdapter extends BaseQuickAdapter<RankConfigBean.ChildrenDTO, BaseViewHolder> {

    public RanTitlesAdapter(List<RankConfigBean.ChildrenDTO> data) {
        super(R.layout.item_rank_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankConfigBean.ChildrenDTO item) {
        TextView title = helper.getView(R.id.tv_rank_title);
        title.setText(item.getCnName());
        // Selected state, background and text colour all follow isCheck, so a recycled chip is
        // fully redrawn. A checked chip gets the gradient and white text; the others get the
        // outline and the sub-text colour.
        title.setSelected(item.isCheck());
        title.setBackgroundResource(item.isCheck() ? R.drawable.shape_gradual_light_them : R.drawable.shape_stroke_radius_30);
        title.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.white : R.color.text_sub));
    }
}
