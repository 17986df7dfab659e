/*
 * Shows recharge price options as cards. The card at position 0 is drawn highlighted with white
 * text, and every other card is drawn with a plain outline and colored text. Each card shows the
 * price with the currency unit and the gold coin amount.
 */
package com.live.fox.ui.adapter;

import android.graphics.Color;

import config.AppConfig;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.RecharegPrice;
import com.live.fox.utils.CommonUtils;

public class MoneyAdapter extends BaseMultiItemQuickAdapter<RecharegPrice, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder holder, RecharegPrice item) {
        // Only the row at layout position 0 is highlighted, so the highlight does not follow any
        // selection.
        if (holder.getLayoutPosition() == 0) {
            holder.setImageResource(R.id.iv_bg, R.drawable.shape_gradual_orange_light_radius_10);
            holder.setTextColor(R.id.tv_money1, Color.WHITE);
            holder.setTextColor(R.id.tv_money2, Color.WHITE);
        } else {
            holder.setImageResource(R.id.iv_bg, R.drawable.shape_white_stroke_1_gray_radius_10);
            holder.setTextColor(R.id.tv_money1, Color.parseColor("#EB4A81"));
            holder.setTextColor(R.id.tv_money2, Color.BLACK);
        }

        // The price is divided by 100 before formatting. For example, a value of 5000 shows as 50
        // followed by the currency unit.
        holder.setText(R.id.tv_money1, CommonUtils.formatNumber(item.getUserRmb() / 100) + AppConfig.getCurrencyUnit());
        holder.setText(R.id.tv_money2, CommonUtils.formatNumber(item.getGoldCoin()));
    }

    protected MoneyAdapter() {
        // No data list is given here.
        super(null);
    }
}
