/*
 * Binds received letters into item_chat_receive rows. Each row shows the formatted timestamp and
 * the letter text, with tappable links.
 */
package app.livelist;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Letter;
import com.live.fox.utils.DateFormatUtils;

import java.util.ArrayList;

public final class ChatReceiveAdapter extends BaseQuickAdapter {

    public ChatReceiveAdapter(ArrayList letters) {
        super(R.layout.item_chat_receive, letters);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        // Every item is cast to Letter, so the list given to the constructor must hold only Letter
        // objects.
        Letter message = (Letter) obj;
        holder.setVisible(R.id.chat_time, true);
        holder.setText(R.id.chat_time, DateFormatUtils.format(message.getTimestamp()));
        // After this text is set, mask 15 turns on Linkify's web, email, phone and map bits
        // together, and LinkMovementMethod makes the detected links respond to taps.
        holder.setText(R.id.tv_text, message.getContent());
        ((TextView) holder.getView(R.id.tv_text)).setAutoLinkMask(15);
        ((TextView) holder.getView(R.id.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
