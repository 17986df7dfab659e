/*
 * Draws recharge channels as cells four to a row. Each cell shows the name, a check mark and a
 * check box that follow the item's check flag. It also shows a left icon whose level comes from
 * the logs value, and a channel image that is either loaded or taken from a bank logo level list.
 */
package com.live.fox.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.RechargeChannel;
import com.live.fox.utils.ImageLoader;

import display.DensityUtils;
import display.ScreenUtils;

public class RechargeChannelAdapter extends BaseQuickAdapter<RechargeChannel, BaseViewHolder> {

    public RechargeChannelAdapter() {
        super(R.layout.item_recharge_channel);
    }

    @Override
    public final void convert(BaseViewHolder holder, RechargeChannel item) {
        ConstraintLayout ll_p = holder.getView(R.id.ll_p);
        // The width is the screen width minus 70dp, split into four. For example, a 1080px screen
        // at density 3 gives (1080 − 210) / 4 = 217px.
        int with = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 70)) / 4;
        ll_p.setLayoutParams(new ConstraintLayout.LayoutParams(with, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        ImageView item_recharged_select = holder.getView(R.id.item_recharged_select);
        // The mark is removed from layout when the item is not checked.
        item_recharged_select.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_name, item.getName());

        ImageView iv_left = holder.getView(R.id.iv_left);
        iv_left.setVisibility(View.VISIBLE);
        // the logs value selects the level of the left icon
        if (!TextUtils.isEmpty(item.getLogs())) {
            // The logs value must be a decimal integer, because parseInt throws on any other text.
            iv_left.setImageLevel(Integer.parseInt(item.getLogs()));
        }

        ImageView item_recharged_back_logo = holder.getView(R.id.item_recharged_back_logo);
        // Without a channel image, the bank logo level list is shown at the level given by the
        // item type.
        if (TextUtils.isEmpty(item.getChannelImage())) {
            item_recharged_back_logo.setImageResource(R.drawable.level_list_bank_logo);
            item_recharged_back_logo.setImageLevel(item.getType());
        } else {
            ImageLoader.loadChannelImage(mContext, item.getChannelImage(), item_recharged_back_logo);
        }

        CheckBox channelBox = holder.getView(R.id.item_recharge_bg);
        // The check box mirrors item.isCheck, so the owner changes the selection through the data
        // and a refresh.
        channelBox.setChecked(item.isCheck());
    }
}
