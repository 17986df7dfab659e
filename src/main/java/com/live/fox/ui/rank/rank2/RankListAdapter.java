/*
 * Binds one ranked user per row. The row number follows the layout position, and the rankHidden
 * flag chooses between the user's own avatar and name and a mystery avatar and name. A follow
 * button, styled by isFollow, shows only for a visible user other than the one signed in.
 */
package com.live.fox.ui.rank.rank2;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;

import app.user.UserManager;

/**
 * Rows of a ranking from fourth place on: number, avatar, name, level, value and a follow button
 * whose clicks go to the adapter's child click listener.
 */
public class RankListAdapter extends BaseQuickAdapter<Rank, BaseViewHolder> {

    public RankListAdapter() {
        super(R.layout.item_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rank item) {
        // The rows start after the three podium slots, so the first row is number 4.
        helper.setText(R.id.tv_ranknum, String.valueOf(helper.getLayoutPosition() + 4));
        ImageView avatar = helper.getView(R.id.iv_head);
        // 0 shows the user openly; any other value puts the mystery avatar and name in place of
        // the user's own.
        if (item.getRankHidden() == 0) {
            ImageLoader.loadImage(mContext, item.getAvatar(), avatar);
            helper.setText(R.id.tv_name, item.getNickname());
        } else {
            avatar.setImageResource(R.drawable.ic_shenmi);
            helper.setText(R.id.tv_name, mContext.getString(R.string.mysteriousMan));
        }
        helper.setText(R.id.tv_info, ChatSpanUtils.getRankInfo(item, mContext));
        helper.setText(R.id.tv_sendnum, String.valueOf(item.getRankValue()));
        TextView focus = helper.getView(R.id.tv_focus);
        // Hidden users and the signed-in user get no follow button; INVISIBLE rather than GONE
        // keeps the button's space in the row.
        if (item.getRankHidden() == 1 || item.getUid() == UserManager.getInstance().getUser().getUid()) {
            focus.setVisibility(android.view.View.INVISIBLE);
        } else {
            focus.setVisibility(android.view.View.VISIBLE);
            if (item.isFollow()) {
                focus.setText(mContext.getString(R.string.focused));
                focus.setBackgroundResource(R.drawable.shape_stroke_radius_30);
                focus.setTextColor(mContext.getResources().getColor(R.color.text_sub));
            } else {
                focus.setText("+" + mContext.getString(R.string.focus));
                focus.setBackgroundResource(R.drawable.shape_gradual_light_them);
                focus.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
        // Registered on every bind, so a tap on the button reaches the adapter's item child click
        // listener for this row.
        helper.addOnClickListener(R.id.tv_focus);
    }
}
