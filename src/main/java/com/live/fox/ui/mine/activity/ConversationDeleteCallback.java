/*
 * Handles the server reply to deleting one private-message conversation, whose entry is read from
 * the host activity's letterList when this callback is built. On code 0, the local chat database
 * loses that partner's list row and every message between the two users. The visible list is then
 * rebuilt from the database and the adapter refreshed. On any other code the server message is
 * shown as a toast.
 */
package com.live.fox.ui.mine.activity;

import app.base.HttpCallback;

import com.live.fox.data.entity.LetterList;
import com.live.fox.utils.ToastUtils;

import app.database.ChatDatabase;

public final class ConversationDeleteCallback extends HttpCallback<Integer> {
    public final MessageHost host;
    public final int position;
    private final LetterList letter;

    public ConversationDeleteCallback(MessageHost host, int position) {
        super();
        this.host = host;
        this.position = position;
        this.letter = host.activity.letterList.get(position);
    }

    @Override
    public final void onResult(int code, String msg, Integer object) {
        final Integer lastId = object;
        if (code == 0) {
            final MessageHost host = this.host;
            int position = this.position;
            // Local rows are removed only when both user ids are positive; the list is rebuilt
            // below either way.
            if (letter.getOtherUid() > 0
                    && letter.getLoginUid() > 0) {
                final ChatDatabase chatDatabase = host.activity.chatDatabase;
                long otherUid = letter.getOtherUid();
                long loginUid = letter.getLoginUid();
                // The database is opened just for these two deletes and closed right after.
                chatDatabase.open();
                chatDatabase.db.delete("chat_list", "otherUid=?", new String[]{String.valueOf(otherUid)});
                // Matches messages in both directions: from the partner with otherUid set to the
                // login user, or from the login user with otherUid set to the partner.
                chatDatabase.db.delete("chat", "(sendUid=? and otherUid=?) or (otherUid=? and sendUid=?)",
                        new String[]{String.valueOf(otherUid), String.valueOf(loginUid), String.valueOf(otherUid),
                                String.valueOf(loginUid)});
                chatDatabase.close();
            }
            // The list is rebuilt from the database; the entry was taken when this callback was
            // created.
            host.activity.letterList.clear();
            host.activity.letterList.addAll(host.activity.chatDatabase.getLetterList(host.activity.userInfo.getUid()));
            host.activity.letterAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(msg);
        }
    }
}
