/*
 * Puts each chat entry's content into the tv_message view and reports taps on that view to the
 * owner's child-click listener.
 */
package com.live.fox.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.ChatEntity;

public class LevelChatAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder holder, ChatEntity item) {
        TextView textView = holder.getView(R.id.tv_message);
        textView.setText(item.getContent());
        holder.addOnClickListener(R.id.tv_message);
    }

    protected LevelChatAdapter() {
        // Passes 0 as the layout id, so this constructor names no row layout. The constructor is
        // protected.
        super(0);
    }
}
