/*
 * Adapts a letters list used as given, choosing one of two row layouts by each letter's item type.
 * getItemViewType and onCreateViewHolder share one rule: type 1 gets the sent layout and anything
 * else gets the received one. onBindViewHolder fills the time, text and avatar into views the
 * Holder has already looked up.
 */
package com.live.fox.ui.honelive;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.User;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.ImageLoader;

import java.util.List;

/**
 * The letters of one conversation: the other user's on the left, one's own (layout 1) on the
 * right, each with its time.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    public final List<Letter> letters;
    public final User otherUser;

    public ChatAdapter(List<Letter> letters, User otherUser) {
        this.letters = letters;
        this.otherUser = otherUser;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, such as 0 or 2, is mapped to 0, so only two layouts ever exist.
        return letters.get(position).getItemType() == 1 ? 1 : 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_chat_send : R.layout.item_chat_receive;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Letter letter = letters.get(position);
        // The time is made visible on every bind, so a recycled row always shows it.
        holder.time.setVisibility(View.VISIBLE);
        holder.time.setText(DateFormatUtils.format(letter.getTimestamp()));
        holder.text.setText(letter.getContent());
        holder.text.setAutoLinkMask(Linkify.ALL);
        // The movement method lets link spans in the text respond to taps.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        // Sent letters carry their own avatar; received ones all use otherUser's avatar.
        String avatar = letter.getItemType() == 1 ? letter.getAvatar() : otherUser.getAvatar();
        ImageLoader.load(holder.itemView.getContext(), avatar, holder.head);
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    /**
     * The three views are looked up once per inflated row, so binding does no view searches.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView text;
        final ImageView head;

        Holder(View view) {
            super(view);
            time = view.findViewById(R.id.chat_time);
            text = view.findViewById(R.id.tv_text);
            head = view.findViewById(R.id.head_view);
        }
    }
}
