/*
 * Shows recharge products as cards and highlights the one at selectedPosition. Item types 3 and 2
 * both use the same layout. To move the highlight, the owner must set selectedPosition and refresh
 * the list. Each card shows the price with the currency unit and the gold coin amount.
 */
package com.live.fox.ui.adapter;

import android.graphics.Color;

import config.AppConfig;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.RechargeNewChannel;
import com.live.fox.utils.CommonUtils;

import java.util.ArrayList;

public class MoneyNewAdapter extends BaseMultiItemQuickAdapter<RechargeNewChannel.ConfigPayProductsDTO, BaseViewHolder> {

    /**
     * Starts at 0, so the first card is highlighted until the owner changes it.
     */
    public int selectedPosition = 0;

    public MoneyNewAdapter(ArrayList<RechargeNewChannel.ConfigPayProductsDTO> data) {
        super(data);
        // Both registered types share one layout, so the type decides nothing visual here.
        addItemType(3, R.layout.item_rechargemoney);
        addItemType(2, R.layout.item_rechargemoney);
    }

    @Override
    public final void convert(BaseViewHolder holder, RechargeNewChannel.ConfigPayProductsDTO item) {
        // The highlight depends on the row's layout position, not on any field of the item.
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setImageResource(R.id.iv_bg, R.drawable.shape_gradual_orange_light_radius_10);
            holder.setTextColor(R.id.tv_money1, Color.WHITE);
            holder.setTextColor(R.id.tv_money2, Color.WHITE);
        } else {
            holder.setImageResource(R.id.iv_bg, R.drawable.shape_white_stroke_1_gray_radius_10);
            holder.setTextColor(R.id.tv_money1, Color.parseColor("#EB4A81"));
            holder.setTextColor(R.id.tv_money2, Color.BLACK);
        }

        // The price is divided by 100 before formatting. For example, 2000 shows as 20 plus the
        // currency unit.
        holder.setText(R.id.tv_money1, CommonUtils.formatNumber(item.getUserRmb() / 100) + AppConfig.getCurrencyUnit());
        holder.setText(R.id.tv_money2, CommonUtils.formatNumber(item.getGoldCoin()));
    }
}
