/*
 * Handles the server reply to a chat request. On code 0 it marks the conversation between the
 * other user and the own user as read in the local database; otherwise it shows the server message
 * as a toast.
 */
package app.livelist;

import app.base.HttpCallback;

import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.utils.ToastUtils;

public final class ChatSyncCallback extends HttpCallback<Integer> {

    public final ChatActivity activity;

    public ChatSyncCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer t) {
        Integer data = t;
        if (code == 0) {
            activity.chatDatabase.markAsRead(activity.otherUser.getUid(), activity.selfUser.getUid());
        } else {
            ToastUtils.show(msg);
        }
    }
}
