/*
 * Opens a chat with the other party of a tapped conversation. A User is built from the row's
 * fields (the other uid, avatar, nickname, sex and level) and passed to ChatActivity as the
 * "otherUser" extra.
 */
package app.mine.callbacks;

import android.content.Intent;
import android.view.View;

import app.listener.OnItemClickListener;
import config.AppState;
import com.live.fox.data.entity.LetterList;
import com.live.fox.data.entity.User;
import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.ui.mine.activity.MessageActivity;

public final class LetterItemClickListener implements OnItemClickListener {
    public final MessageActivity activity;

    public LetterItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // position indexes letterAdapter's data. Each item is cast to LetterList, so the adapter
        // must hold only LetterList objects.
        LetterList item = (LetterList) activity.letterAdapter.getData().get(position);

        User u = new User();
        u.setUid(item.getOtherUid());
        u.setAvatar(item.getAvatar());
        u.setNickname(item.getNickname());
        u.setSex(item.getSex());
        u.setUserLevel(item.getUserLevel());
        // The shared internalJump flag is set before startActivity, as every navigation path in
        // these listeners does.
        AppState.internalJump = true;
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("otherUser", u);
        activity.startActivity(intent);
    }

} // ClassEnd@LetterItemClickListener
