/*
 * Handles a long press on a conversation row. It reads the row's conversation at press time and
 * asks for confirmation. On confirm it posts the conversation's otherUid to the delete endpoint,
 * and ConversationDeleteCallback gets this host and the row position to update the screen.
 */
package com.live.fox.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.listener.OnItemLongClickListener;

import com.live.fox.R;
import com.live.fox.data.entity.LetterList;
import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;

import api.ApiConfig;

/**
 * Long press on a conversation of MessageActivity: after the user confirms, the server deletes the
 * conversation and ConversationDeleteCallback removes it from the phone.
 */
public final class MessageHost implements OnItemLongClickListener {
    /**
     * Lets the delete callback reach the screen's list and views.
     */
    public final MessageActivity activity;

    public MessageHost(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(final int position, View view) {
        // Read now, before the dialog opens, so confirming deletes the conversation that was
        // pressed.
        final LetterList item = activity.letterList.get(position);
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.delete_conversation))
                .setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> params = ApiConfig.newParams();
                        params.put("otherUid", item.getOtherUid());
                        // The position goes to the callback so it can remove that row.
                        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/live/letter/delete"),
                                params, new ConversationDeleteCallback(MessageHost.this, position));
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
        // Reports the long press as handled.
        return true;
    }
}
