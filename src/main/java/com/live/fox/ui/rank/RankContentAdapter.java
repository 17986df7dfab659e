/*
 * Binds one Rank to a list row. The row shows a position number, avatar, live badge, name, a
 * gender icon with the user level, an anchor level image, a follow button and the rank value. The
 * signed-in user's own row is styled differently. Taps on the follow button go through
 * BaseQuickAdapter's child-click listener.
 */
package com.live.fox.ui.rank;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.utils.ImageLoader;

import app.user.UserManager;

import compat.ColorCompat;

import image.ImageTransform;

public class RankContentAdapter extends BaseQuickAdapter<Rank, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder helper, Rank item) {
        // The displayed number is the layout position plus 3, so position 0 shows "3" and position
        // 9 shows "12".
        helper.setText(R.id.item_rank_number, String.valueOf(helper.getLayoutPosition() + 3));
        ImageView imgavataer = helper.getView(R.id.item_rank_avatar);
        // mContext comes from BaseQuickAdapter. A context that is not an Activity counts as
        // available below.
        Context context = mContext;
        // Skip loading when there is no context or its activity is going away
        boolean unavailable;
        if (context == null) {
            unavailable = true;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            unavailable = activity.isDestroyed() || activity.isFinishing();
        } else {
            unavailable = false;
        }
        if (!unavailable) {
            ImageLoader.load(context,
                    item.getAvatar(),
                    R.drawable.img_default,
                    R.drawable.img_default,
                    true,
                    imgavataer,
                    new ImageTransform());
        }
        ImageView liveStart = helper.getView(R.id.item_rank_live_start);
        long liveId = item.getLiveId();
        // The live badge shows only when liveId is nonzero and is hidden when it is 0.
        if (liveId != 0) {
            liveStart.setVisibility(View.VISIBLE);
        } else {
            liveStart.setVisibility(View.GONE);
        }
        // Only the row at position 0 hides its bottom divider.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.item_rank_bottom_line).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_rank_name, item.getNickname());
        TextView itemSex = helper.getView(R.id.item_rank_gender);
        // A sex of 1 gives the male icon; any other value, including 0, gives the female icon.
        if (item.getSex() == 1) {
            itemSex.setCompoundDrawablesRelativeWithIntrinsicBounds(ColorCompat.Drawables.getDrawable(mContext, R.drawable.ic_male), null, null, null);
        } else {
            itemSex.setCompoundDrawablesRelativeWithIntrinsicBounds(ColorCompat.Drawables.getDrawable(mContext, R.drawable.ic_female), null, null, null);
        }
        // The gender view carries the user level as its text, with the icon drawn at its start
        // edge.
        itemSex.setText(String.valueOf(item.getUserLevel()));
        ImageView levelView = helper.getView(R.id.item_rank_level);
        // The anchor level is used as the drawable level of the level image.
        levelView.setImageLevel(item.getAnchorLevel());
        TextView focus = helper.getView(R.id.item_rank_focus);
        long uid = item.getUid();
        UserManager.getInstance();
        long id = UserManager.getUser().getUid();
        // The signed-in user's own row hides the follow button and gets an outlined, raised
        // avatar; other rows reset these on recycled views.
        if (uid == id) {
            focus.setVisibility(View.GONE);
            imgavataer.setBackgroundResource(R.drawable.shape_white_oval_stroke_orange);
            ViewCompat.setElevation(imgavataer, 4.0F);
            ViewCompat.setElevation(liveStart, 4.0F);
        } else {
            focus.setVisibility(View.VISIBLE);
            imgavataer.setBackgroundResource(0);
            ViewCompat.setElevation(imgavataer, 0F);
            ViewCompat.setElevation(liveStart, 0F);
        }
        // The rank value is shown as a plain decimal string with no grouping or units.
        helper.setText(R.id.item_rank_coin_number, String.valueOf(item.getRankValue()));
        // Registers the follow button for child clicks; whoever owns this adapter decides what a
        // tap does.
        helper.addOnClickListener(R.id.item_rank_focus);
    }

    protected RankContentAdapter() {
        super(0);
    }
}
