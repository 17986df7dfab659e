/*
 * Binds pay channels into equal-width tiles, four across the screen, each showing a name, a logo
 * and whether it is checked. The item's check flag drives both the marker view and the background
 * CheckBox. Selecting a channel therefore means setting that flag on the items and refreshing the
 * adapter.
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
import com.live.fox.data.entity.RechargeNewChannel;
import com.live.fox.utils.ImageLoader;

import display.DensityUtils;
import display.ScreenUtils;

/**
 * The recharge screen's pay channels, four to a row; the checked channel is marked.
 */
public class RechargeNewChannelAdapter extends BaseQuickAdapter<RechargeNewChannel, BaseViewHolder> {

    public RechargeNewChannelAdapter() {
        // No list is given here; the data arrives later through the library's data setters.
        super(R.layout.item_recharge_channel);
    }

    @Override
    public final void convert(BaseViewHolder holder, RechargeNewChannel item) {
        ConstraintLayout itemLayout = holder.getView(R.id.ll_p);
        // The tile width is the screen width minus 70dp, split four ways with integer division.
        // For example, on a 1080px screen where 70dp comes to 210px, the width is (1080 - 210) / 4
        // = 217px.
        int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 70)) / 4;
        // New params are set on every bind, so a recycled tile always gets the current width; the
        // height wraps its content.
        itemLayout.setLayoutParams(new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        holder.getView(R.id.item_recharged_select).setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        // getChannelVtName is shown when present; getChannelCnName is used only when it is null or
        // empty.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getChannelVtName()) ? item.getChannelCnName() : item.getChannelVtName());

        ImageView logo = holder.getView(R.id.item_recharged_back_logo);
        // With no image address, the built-in drawable is used and the channel type becomes its
        // level, so a level-list picks the logo by type. Otherwise the image is loaded from the
        // address.
        if (TextUtils.isEmpty(item.getChannelImage())) {
            logo.setImageResource(R.drawable.level_list_bank_logo);
            logo.setImageLevel(item.getType());
        } else {
            ImageLoader.loadChannelImage(mContext, item.getChannelImage(), logo);
        }
        ((CheckBox) holder.getView(R.id.item_recharge_bg)).setChecked(item.isCheck());
    }
}
