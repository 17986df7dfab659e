/*
 * Logs in as a server-side user, edits that same record, then checks that the mine tab shows it
 * and follows later changes after a pull to refresh. The second test drops the session's token on
 * the server before the tab loads, so the tab's request is refused and the app must move to the
 * login screen.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.ui.mine.MineFragment;

import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.SpUtils;

import foxserver.UserRecord;

import org.junit.Test;

/**
 * The "mine" tab: the logged-in user's name, id and balance as the server has them (again
 * after a pull to refresh), its menu opening a page, and a login the server no longer knows
 * sending to the login screen.
 */
public class MineTest extends MinePages {

    @Test
    public void showsTheUserFromTheServerAndOpensMenuPages() throws Exception {
        // The returned record is the one the server answers from, so the fields set below are what
        // the tab fetches.
        UserRecord me = loginAs("0933000001");
        me.nickname = "Mina";
        me.goldCoin = 1234.5;
        me.fans = 3;
        MineFragment mine = openMine();
        // The nickname view may hold more than the name, so only its start is compared.
        waitUntil(() -> mine.nicknameText.getText().toString().startsWith("Mina"));
        assertTrue(mine.nicknameText.getText().toString().startsWith("Mina"));
        assertEquals("ID: " + me.uid, mine.idText.getText().toString());
        assertEquals(ClickUtils.formatMoney(1234.5), mine.balanceText.getText().toString());
        assertEquals("3", mine.fansCountText.getText().toString());
        me.goldCoin = 99;
        // Only the balance changes between the two loads, so seeing 99 proves the refresh fetched
        // again instead of keeping the first answer.
        mine.refreshLayout.autoRefresh();
        waitUntil(() -> ClickUtils.formatMoney(99).equals(mine.balanceText.getText().toString()));
        assertEquals(ClickUtils.formatMoney(99), mine.balanceText.getText().toString());
        Intent settings = menu(mine, R.string.system_setting);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void anUnknownLoginSendsToTheLoginScreen() throws Exception {
        loginAs("0933000002");
        MainActivity main = startMain();
        // Drops the very token the app stored at login, so the server no longer knows this
        // session.
        server.state().dropToken(SpUtils.getInstance("userinfo").getString("token", ""));
        tap(main.findViewById(R.id.main_rb_mine));
        // A one-element array lets the waiting lambda keep the intent it found.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0]);
        assertEquals(LoginModeSelActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
