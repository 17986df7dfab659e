/*
 * Makes a second account the caller's invitee by setting its puid on the server, then opens Share
 * from the mine tab. The test waits for the share data and the invite list to load, checks the
 * count of 1 and the invitee's ID row, and checks that the share button shows the QR dialog.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.live.dialogs.ShareQrDialog;

import com.live.fox.ui.mine.activity.ShareActivity;

import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Share and invite from the mine tab: the number of users who registered with the caller as
 * inviter and their list, and the QR dialog of the invite link.
 */
public class ShareTest extends MinePages {

    @Test
    public void showsTheInvitedUsersAndTheQrDialog() throws Exception {
        UserRecord me = loginAs("0933000081");
        server.addUser("0933000082", "secret1");
        // The invitee is edited directly in server state: puid holds the inviter's uid as a
        // string, which is what links the two users here.
        UserRecord invited = server.state().byAccount("0933000082");
        invited.puid = String.valueOf(me.uid);
        invited.nickname = "Ivy";

        tap(openMine().rootView.findViewById(R.id.iv_share));
        ShareActivity share = open(nextStarted());
        // Both the share entity and the invite list arrive asynchronously, so the test waits for
        // both before reading them.
        waitUntil(() -> share.shareEntity != null && share.inviteRecordAdapter.getItemCount() == 1);
        assertEquals("1", share.shareCountView.getText().toString());
        TextView id = row(share.inviteRecordRecycler, 0).findViewById(R.id.tv_sendnum);
        // The row shows "ID:" followed by the invitee's uid.
        assertEquals("ID:" + invited.uid, id.getText().toString());

        tap(share.findViewById(R.id.btn_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareQrDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
