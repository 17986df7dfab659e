/*
 * Shows the ranked users for a PK gift list. Each row has its 1-based rank and an avatar, and the
 * avatar is replaced by a fixed image for users who hide their rank.
 */
package com.live.fox.ui.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public class PkGiftAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public final Context context;

    public PkGiftAdapter(FragmentActivity context, ArrayList<User> data) {
        super(R.layout.adapter_pkgift_item, data);
        this.context = context;
    }


    @Override
    public final void convert(BaseViewHolder helper, User item) {
        ShapeableImageView birdHead = helper.getView(R.id.rivA);
        // The rank is the layout position plus one, so the first row shows 1.
        helper.setText(R.id.tvNum, "" + (helper.getLayoutPosition() + 1));
        // When rankHide is 1, the fixed drawable is used instead of the avatar, which is never
        // loaded.
        if (item.rankHide == 1) {
            birdHead.setImageResource(R.drawable.ic_shenmi);
        } else {
            ImageLoader.loadImage(context, item.getAvatar(), birdHead);
        }
    }
}
