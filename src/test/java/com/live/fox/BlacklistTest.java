/*
 * Puts a second user on the logged-in user's blacklist on the server, reaches the blacklist
 * through the mine menu and settings, waits for its single row and removes it with the row's
 * button.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.live.fox.ui.mine.activity.SettingActivity;

import foxserver.UserRecord;

import org.junit.Test;

/**
 * The blacklist from the settings page: it lists the users the server has on the caller's
 * blacklist, and one removed leaves the list and the server's blacklist.
 */
public class BlacklistTest extends MinePages {

    @Test
    public void listsAndRemovesABlockedUser() throws Exception {
        UserRecord me = loginAs("0933000041");
        server.addUser("0933000042", "secret1");
        UserRecord blocked = server.state().byAccount("0933000042");
        // Written straight into the server's state, so the app learns of it only from its list
        // request.
        server.state().rejects(me.uid).add(blocked.uid);

        SettingActivity settings = open(menu(openMine(), R.string.system_setting));
        tap(settings.findViewById(R.id.layout_black));
        BlackLIstActivity page = open(nextStarted());
        waitForRows(page.recyclerView, 1);
        assertEquals(blocked.uid, page.adapter.getItem(0).getUid());

        tap(row(page.recyclerView, 0).findViewById(R.id.tv_removeblack));
        // The row count drops to 0 only after the server has answered the removal.
        waitForRows(page.recyclerView, 0);
        assertEquals(0, page.adapter.getItemCount());
        assertTrue(server.state().rejects(me.uid).isEmpty());
    }
}
