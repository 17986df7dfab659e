/*
 * Handles the server reply to sending a text letter. On code 0 with a returned id, it builds a
 * local Letter for the own user, stores it, updates the conversation preview, appends it to the
 * adapter and scrolls to it. Otherwise it shows the server message.
 */
package app.livelist;

import app.base.HttpCallback;

import com.google.gson.Gson;
import com.live.fox.data.entity.Letter;
import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

public final class SendLetterCallback extends HttpCallback<Integer> {

    public final ChatActivity activity;
    public final String content;

    public SendLetterCallback(ChatActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResult(int code, String msg, Integer t) {
        Integer data = t;
        if (null != data) {
            LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
        }
        // A null id counts as failure even with code 0, so the toast shows msg in that case too.
        if (code == 0 && null != data) {
            Letter letter = new Letter();
            letter.setLetterId(data);
            // The uid is turned into a string and parsed back into a long before it is stored.
            letter.setSendUid(Long.parseLong(activity.selfUser.getUid() + ""));
            letter.setOtherUid(Long.parseLong(activity.otherUser.getUid() + ""));
            // Layout 1 is the own-message bubble, the same value the reload after a delete assigns
            // to own letters.
            letter.setLayout(1);
            letter.setAvatar(activity.selfUser.getAvatar());
            letter.setContent(content);
            letter.setNickname(activity.selfUser.getNickname());
            letter.setSex(activity.selfUser.getSex());
            letter.setUserLevel(activity.selfUser.getUserLevel());
            // The timestamp is the device clock at the moment the reply arrives, and it is used
            // for both the letter and the preview.
            letter.setTimestamp(System.currentTimeMillis());
            LogUtils.log(new Gson().toJson(letter));
            activity.chatDatabase.insertLetter(letter);
            activity.chatDatabase.updateChatList(activity.otherUser,
                    activity.selfUser.getUid(),
                    letter.getLetterId(),
                    letter.getContent(),
                    letter.getTimestamp(),
                    true);

            activity.adapter.addData(letter);
            activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        } else {
            ToastUtils.show(msg);
        }
    }
}
