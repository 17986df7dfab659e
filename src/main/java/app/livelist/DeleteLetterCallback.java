/*
 * Handles the server reply to deleting the letter at a given list position. On success it deletes
 * the matching local chat row, rewrites the conversation preview if that letter was the newest,
 * reloads all letters, tags their layouts, and refreshes and scrolls the list. On failure it
 * toasts the server message.
 */
package app.livelist;

import app.base.HttpCallback;

import android.content.ContentValues;

import app.database.ChatDatabase;
import com.live.fox.data.entity.Letter;
import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;

public final class DeleteLetterCallback extends HttpCallback<Integer> {

    public final ChatActivity activity;
    public final int position;

    public DeleteLetterCallback(ChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int code, String msg, Integer t) {
        Integer data = t;
        if (code == 0) {
            ChatDatabase db = activity.chatDatabase;
            ArrayList<Letter> letters = activity.letters;
            // Everything about the deleted letter is read from the in-memory list here, before the
            // list is cleared and reloaded. So the position must still point at the same letter as
            // when the request was made.
            int pos = position;
            long otherUid = letters.get(pos).getOtherUid();
            long sendUid = letters.get(pos).getSendUid();
            long letterId = letters.get(pos).getLetterId();
            // Being the last adapter item means the letter was the newest, so its preview in
            // chat_list is replaced. For example, with 10 items only position 9 counts.
            boolean isLastLetter = pos == activity.adapter.getItemCount() - 1;
            boolean isSelf = (letters.get(pos).getSendUid() == activity.selfUser.getUid());
            db.beginTransaction();
            db.database.delete("chat", "letterId=? and otherUid=? and sendUid=?", new String[]{
                    String.valueOf(letterId),
                    String.valueOf(otherUid),
                    String.valueOf(sendUid),
            });
            if (isLastLetter) {
                String[] wheres = new String[1];
                // chat_list rows are matched by the other party's uid. For an own letter that is
                // otherUid; for a received letter it is the sender's uid.
                if (isSelf) {
                    wheres[0] = String.valueOf(otherUid);
                } else {
                    wheres[0] = String.valueOf(sendUid);
                }
                ContentValues values = new ContentValues();
                values.put(("content"), "Bạn đã thu hồi một tin nhắn");
                db.database.update("chat_list", values, "otherUid=?", wheres);
            }
            db.endTransaction();

            ArrayList<Letter> os =
                    activity.chatDatabase.getLetters(activity.otherUser.getUid(), activity.selfUser.getUid());
            letters.clear();
            letters.addAll(os);
            // Letters sent by the own user get layout 1 and received ones get 0, which chooses the
            // bubble side.
            for (int pos1 = 0; pos1 < letters.size(); pos1++) {
                int layout;
                if (letters.get(pos1).getSendUid() == activity.selfUser.getUid()) {
                    layout = 1;
                } else {
                    layout = 0;
                }
                letters.get(pos1).setLayout(layout);
            }
            activity.adapter.notifyDataSetChanged();
            // After the reload, jumps to the newest letter without animation.
            activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        } else {
            ToastUtils.show(msg);
        }
    }
}
