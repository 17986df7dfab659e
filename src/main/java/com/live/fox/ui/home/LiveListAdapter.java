/*
 * Binds wrapped anchors into grid cells, reading the Anchor from each item's t field for the cover
 * image, nickname and viewer count. setAnchors swaps in a new list and records which list type the
 * list belongs to.
 */
package com.live.fox.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Anchor;
import com.live.fox.ui.svga.AnchorInfoBean;
import com.live.fox.utils.ImageLoader;

import java.util.List;

/**
 * The grid of live rooms: cover, anchor name and viewer count of each room.
 */
public class LiveListAdapter extends BaseQuickAdapter<AnchorInfoBean, BaseViewHolder> {
    /** The list type (tab position) whose rooms are shown. */
    public int type;

    public LiveListAdapter(List<AnchorInfoBean> data) {
        super(R.layout.item_live_anchor, data);
    }

    /** Shows the rooms of list type type in place of the current ones. */
    public void setAnchors(int type, List<AnchorInfoBean> anchors) {
        // The type is stored before setNewData refreshes the rows, so anything that reads it while
        // the rows rebind sees the new type.
        this.type = type;
        setNewData(anchors);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorInfoBean item) {
        Anchor anchor = item.t;
        // The anchor's avatar is used as the room cover.
        ImageLoader.load(holder.itemView.getContext(), anchor.getAvatar(), (ImageView) holder.getView(R.id.live_anchor_cover));
        holder.setText(R.id.live_anchor_name, anchor.getNickname());
        // The viewer count is turned into a String before it is set as text.
        holder.setText(R.id.live_anchor_viewers, String.valueOf(anchor.getRq()));
    }
}
