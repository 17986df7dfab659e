/*
 * Renders live-room chat entries. Each row's background is chosen from the entry's protocol number
 * and VIP flag, and the message text gets a shadow and link handling. Taps on the message are
 * forwarded to the owner's child-click listener.
 */
package com.live.fox.ui.adapter;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.ChatEntity;

import java.util.ArrayList;

public class LiveRoomChatAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {

    public LiveRoomChatAdapter(ArrayList<ChatEntity> data) {
        super(R.layout.item_live_chat, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, ChatEntity item) {
        TextView textView = holder.getView(R.id.tv_message);
        // Lets clickable spans in the content react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The shadow radius is one dp in pixels and the offset is a third of it. For example,
        // density 3 gives a radius of 3px and offsets of 1px.
        float px = mContext.getResources().getDisplayMetrics().density * 1;
        float fpx = px / 3;
        textView.setShadowLayer(px, fpx, fpx, R.color.black);
        // Protocols 5 and 9 get a background based on VIP status, 26 and 226 get the bets
        // background, and everything else gets the default.
        if (item.getProtocol() == 5 ||  item.getProtocol() == 9) {
            if (item.isVip()) {
                holder.itemView.setBackgroundResource(R.drawable.shape_gradual_purple_pink);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_black_25_radius_10_aiai);
            }
        }else if(item.getProtocol() == 26 || item.getProtocol() == 226){
            holder.itemView.setBackgroundResource(R.drawable.bg_cp_bets_aiai);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_black_36_radius_10_aiai);
        }
        textView.setText(item.getContent());
        Spanned span = (Spanned) textView.getText();
        holder.addOnClickListener(R.id.tv_message);
    }
}
