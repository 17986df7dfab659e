/*
 * Turns a successful send reply into a local letter built from the dialog's own user and other
 * user, the content kept at send time and the id in the reply. The letter is saved to ChatDatabase
 * and the other user's chat list entry is updated first. Only after that are the dialog's list,
 * adapter and scroll position touched, so the saved copy exists even when the dialog has closed.
 */
package app.live.dialogs;

import app.base.HttpCallback;
import app.database.ChatDatabase;

import com.live.fox.data.entity.Letter;
import com.live.fox.utils.ToastUtils;

/**
 * Result of a letter sent from the room's letter dialog: on success the letter, with the id the
 * server gave it, is saved, the chat list updated and the letter shown at the end of the dialog.
 */
public final class SendLetterCallback extends HttpCallback<Integer> {

    public final LetterDialog dialog;
    public final String content;

    public SendLetterCallback(LetterDialog dialog, String content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onResult(int code, String msg, Integer letterId) {
        // A reply without an id counts as a failure and only shows the server's message.
        if (code == 0 && letterId != null) {
            Letter letter = new Letter();
            letter.setLetterId(letterId);
            letter.setSendUid(dialog.selfUser.getUid());
            letter.setOtherUid(dialog.otherUser.getUid());
            letter.setLayout(1);
            letter.setAvatar(dialog.selfUser.getAvatar());
            letter.setContent(content);
            letter.setNickname(dialog.selfUser.getNickname());
            letter.setSex(dialog.selfUser.getSex());
            letter.setUserLevel(dialog.selfUser.getUserLevel());
            // The time is the device clock when the reply arrives, not when the letter was typed.
            letter.setTimestamp(System.currentTimeMillis());
            ChatDatabase db = ChatDatabase.getInstance();
            db.insertLetter(letter);
            db.updateChatList(dialog.otherUser, dialog.selfUser.getUid(), letter.getLetterId(), content,
                    letter.getTimestamp(), true);
            // Shown only while the dialog is open; the saved letter appears when it opens again.
            if (dialog.visible) {
                dialog.letters.add(letter);
                dialog.adapter.notifyItemInserted(dialog.letters.size() - 1);
                dialog.messageList.scrollToPosition(dialog.letters.size() - 1);
            }
        } else {
            ToastUtils.show(msg);
        }
    }
}
