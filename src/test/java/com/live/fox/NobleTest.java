/*
 * Walks the purchase through the app's screens while reading the result straight from the server's
 * state, so each step is checked both on screen and where it is stored. The balance set on the
 * server record drives every outcome: 1000 is too little, 50000 buys level five for 25000, and the
 * renewal takes 20000 more, leaving 5000.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.live.dialogs.TipDialog;
import app.noble.DialogResourceIds;

import com.live.fox.ui.mine.activity.noble.MyNoble2Activity;
import com.live.fox.ui.mine.activity.noble.NobleActivity;

import foxserver.UserRecord;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Nobles from the mine tab: the five levels, a level bought with the balance (refused while it
 * is short), then My noble in the menu: the rank's end date, the chat badge hidden and the rank
 * renewed.
 */
public class NobleTest extends MinePages {

    @Test
    public void buysALevelThenHidesTheBadgeAndRenews() throws Exception {
        UserRecord me = loginAs("0933000071");
        me.goldCoin = 1000;
        tap(openMine().rootView.findViewById(R.id.ll_vip));
        NobleActivity nobles = open(nextStarted());
        waitUntil(() -> nobles.viewPager != null && nobles.viewPager.getAdapter() != null);
        // One pager page per level; index 4 below is the fifth.
        assertEquals(5, nobles.viewPager.getAdapter().getCount());
        nobles.tabLayout.getTabAt(4).select();
        // The page's view exists only once the selected tab has created it, so the buy button is
        // looked up after this wait.
        waitUntil(() -> ((DialogResourceIds) nobles.fragments.get(4)).getView() != null);
        TextView buy = nobles.fragments.get(4).requireView().findViewById(R.id.tv_noble_buy);
        tap(buy);
        waitUntil(() -> lastToast() != null);
        // With 1000 gold the purchase is refused and the refusal's message is shown as the toast.
        assertEquals("Insufficient balance", lastToast());
        me.goldCoin = 50000;
        tap(buy);
        waitUntil(() -> nobles.getString(R.string.noble_bought).equals(lastToast()));
        // 50000 less the level's price of 25000.
        assertEquals(25000.0, me.goldCoin, 0.001);
        // The server keeps the rank as a map keyed by uid, and this same map is read after each
        // later tap, so the changes show up without fetching it again.
        Map<String, Object> noble = server.state().nobles.get(me.uid);
        assertEquals(5, ((Number) noble.get("levelId")).intValue());

        // Opened from the menu row titled by R.string.novel.
        MyNoble2Activity mine = open(menu(openMine(), R.string.novel));
        waitUntil(() -> mine.noble != null && mine.vipList != null);
        assertTrue(mine.dateText.getText().toString().startsWith(mine.getString(R.string.endTime)));
        tap(mine.findViewById(R.id.rtvLt));
        waitUntil(() -> ((Number) noble.get("chatHide")).intValue() == 1);
        assertEquals(1, ((Number) noble.get("chatHide")).intValue());

        long end = ((Number) noble.get("endTime")).longValue();
        tap(mine.findViewById(R.id.tvFee));
        tap(((TipDialog) ShadowDialog.getLatestDialog()).secondButton);
        waitUntil(() -> ((Number) noble.get("endTime")).longValue() != end);
        // The renewal adds 30 days, 2 592 000 000 ms, to the previous end time, not to the current
        // time.
        assertEquals(end + 30L * 24 * 60 * 60 * 1000, ((Number) noble.get("endTime")).longValue());
        // 25000 less the 20000 the renewal costs.
        assertEquals(5000.0, me.goldCoin, 0.001);
    }
}
