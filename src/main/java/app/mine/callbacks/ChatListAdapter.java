/*
 * Binds each LetterList entry to an item_chatlist row. It sets the nickname, the message text and
 * the formatted timestamp, shows or hides the unread badge, and loads the avatar.
 */
package app.mine.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.LetterList;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;

public final class ChatListAdapter extends BaseQuickAdapter {
    public ChatListAdapter(ArrayList chatList) {
        super(R.layout.item_chatlist, chatList);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        LetterList item = (LetterList) o;
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, DateFormatUtils.formatTime(item.getTimestamp()));
        // A count of zero or less hides the badge, so a row is never shown with "0".
        if (item.getUnReadCount() <= 0) {
            helper.getView(R.id.tv_unreadmsg).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_unreadmsg).setVisibility(View.VISIBLE);
            // Counts from 1 to 99 are shown as they are, for example 42 shows "42". Anything
            // larger, for example 150, is capped as "99+".
            if (item.getUnReadCount() <= 99) {
                helper.setText(R.id.tv_unreadmsg, item.getUnReadCount() + "");
            } else {
                helper.setText(R.id.tv_unreadmsg, "99+");
            }
        }
        // mContext is the context held by BaseQuickAdapter.
        ImageLoader.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.message_avatar));
    }
} // ClassEnd@ChatListAdapter
