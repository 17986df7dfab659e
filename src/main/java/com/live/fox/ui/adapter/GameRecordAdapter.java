/*
 * Fills one row per lottery history result. The icon is loaded through ImageLoader into the
 * portrait view, and the name, count, bet total and profit total are set as text. Each row is
 * rebuilt from its item in convert, and the adapter holds no state of its own.
 */
package com.live.fox.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LotteryTypeHistoryBean;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.ImageLoader;

public class GameRecordAdapter extends BaseQuickAdapter<LotteryTypeHistoryBean.ResultListBean, BaseViewHolder> {
    public GameRecordAdapter() {
        super(R.layout.item_gaime_record);
    }

    @Override
    public final void convert(BaseViewHolder holder, LotteryTypeHistoryBean.ResultListBean item) {
        ImageLoader.loadImage(mContext, item.getLotteryIcon(), (ImageView) holder.getView(R.id.iv_portrait));
        holder.setText(R.id.tv_gameName, item.getNickName());
        // Appending an empty string passes the count as text rather than as a number to setText.
        holder.setText(R.id.tv_lotteryCount, item.getLotteryCount() + "");
        holder.setText(R.id.tv_betAmountAll, CommonUtils.formatAmount(item.getBetAmountAll()));
        holder.setText(R.id.tv_profitAmountAll, CommonUtils.formatAmount(item.getProfitAmountAll()));
    }
}
