/*
 * Seeds the server's ledger with gifts and a bet, then opens the ranking and checks what it shows.
 * Four anchors get gifts today in falling amounts, a fifth gets a small gift yesterday, and the
 * logged-in user places a large bet, so each kind and period has a known order. The podium shows
 * ranks one to three in fixed views and the list starts at rank four, so list position 0 is the
 * fourth entry. Follows are checked both in the server's following set and on the button text.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rank2.RankListFragment;

import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.rank.rank2.Rank2Activity;

import foxserver.Ledger;
import foxserver.UserRecord;

import java.time.Duration;

import org.junit.Test;

/**
 * The ranking opened from the home page's rank icon: the charm ranking of today computed by the
 * server from the gifts it recorded (top three on the podium, the rest in the list), yesterday's
 * period, the turnover kind from the bets, following from the podium, and a row opening the user.
 */
public class RankTest extends AppTestBase {

    /**
     * One hour in milliseconds, used to place yesterday's gift at noon.
     */
    private static final long HOUR = 60L * 60 * 1000;

    /** The row at position once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        // Each poll idles the main looper for 20 ms so the RecyclerView can lay out and bind the
        // row; a row not yet bound has no view holder.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ranksByKindAndPeriodFollowAndOpenAUser() throws Exception {
        UserRecord me = loginAs("0955500001");
        UserRecord[] anchors = new UserRecord[4];
        long now = System.currentTimeMillis();
        for (int i = 0; i < anchors.length; i++) {
            server.addUser("095550010" + i, "secret1");
            anchors[i] = server.state().byAccount("095550010" + i);
            // The names run A to D with the loop index, so A holds the largest gift.
            anchors[i].nickname = "Anchor " + (char) ('A' + i);
            // Ledger edits are made while holding the state's lock, as the test does for every
            // change to the server's data.
            synchronized (server.state()) {
                // A: 9 000 000, B: 8 000 000, ... so they lead today's charm ranking in this order.
                server.state().ledger.addGift(me.uid, anchors[i].uid, 9_000_000 - i * 1_000_000, now);
            }
        }
        server.addUser("0955500110", "secret1");
        UserRecord yesterdays = server.state().byAccount("0955500110");
        yesterdays.nickname = "Yesterday's Anchor";
        synchronized (server.state()) {
            // Twelve hours after the start of the day before, so this gift counts only in
            // yesterday's ranking.
            server.state().ledger.addGift(me.uid, yesterdays.uid, 500, Ledger.startOfDay(now, 1) + 12 * HOUR);
            // The only bet, of 7 000 000, so the logged-in user heads the turnover ranking.
            server.state().ledger.addBet(me.uid, "yfks", "Fast 3", "20261214001", 7_000_000, 1, "Big", "big", now);
        }

        MainActivity main = startMain();
        tap(main.findViewById(R.id.iv_rank));
        Rank2Activity rank = open(nextStarted());
        waitUntil(() -> rank.pagerAdapter != null);
        RankListFragment charm = (RankListFragment) rank.pagerAdapter.getItem(0);
        waitUntil(() -> charm.ranks != null);

        // The value is shown as the plain number, without grouping.
        assertEquals("Anchor A", charm.nameViews[0].getText().toString());
        assertEquals("9000000", charm.rankValueViews[0].getText().toString());
        assertEquals("Anchor C", charm.nameViews[2].getText().toString());
        // List position 0 holds rank 4, the first entry below the podium.
        View fourth = row(charm.getView().findViewById(R.id.rv_fragment_list), 0);
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_ranknum)).getText().toString());
        assertEquals("Anchor D", ((TextView) fourth.findViewById(R.id.tv_name)).getText().toString());

        // The periods: yesterday's charm ranking.
        tap(row(charm.getView().findViewById(R.id.rv_fragment_titles), 3));
        waitUntil(() -> charm.nameViews[0].getText().toString().equals("Yesterday's Anchor"));
        assertEquals("Yesterday's Anchor", charm.nameViews[0].getText().toString());
        // Yesterday has a single gift, so the second podium place is left invisible.
        assertEquals(View.INVISIBLE, charm.nameViews[1].getVisibility());

        // The kinds: the turnover ranking, from the bets; no follow button on one's own entry.
        tap(((ViewGroup) rank.tabLayout.getChildAt(0)).getChildAt(3));
        RankListFragment turnover = (RankListFragment) rank.pagerAdapter.getItem(3);
        assertEquals(3, rank.viewPager.getCurrentItem());
        waitUntil(() -> turnover.ranks != null);
        assertEquals(me.nickname, turnover.nameViews[0].getText().toString());
        // The first entry is the user, who gets no follow button on their own entry.
        assertEquals(View.INVISIBLE, turnover.focusViews[0].getVisibility());
        tap(((ViewGroup) rank.tabLayout.getChildAt(0)).getChildAt(0));
        // Back to charm and title row 0, today's period; waiting for Anchor A confirms today's
        // data was loaded again.
        tap(row(charm.getView().findViewById(R.id.rv_fragment_titles), 0));
        waitUntil(() -> charm.nameViews[0].getText().toString().equals("Anchor A"));

        // Following the first on the podium.
        tap(charm.focusViews[0]);
        // Waits on the server first and on the label second, since the label changes only after
        // the answer arrives.
        waitUntil(() -> server.state().following(me.uid).contains(anchors[0].uid));
        waitUntil(() -> charm.focusViews[0].getText().toString().equals(rank.getString(R.string.focused)));
        assertTrue(server.state().following(me.uid).contains(anchors[0].uid));
        assertEquals(rank.getString(R.string.focused), charm.focusViews[0].getText().toString());

        // Following from the fourth row, which then opens the user's page (not live).
        View fourthRow = row(charm.getView().findViewById(R.id.rv_fragment_list), 0);
        tap(fourthRow.findViewById(R.id.tv_focus));
        // The adapter's item flips once the follow succeeds; the row is looked up again because it
        // may have been rebound.
        waitUntil(() -> charm.rankListAdapter.getData().get(0).isFollow());
        assertTrue(server.state().following(me.uid).contains(anchors[3].uid));
        // Fetched anew so the label is read from the row as bound now.
        fourthRow = row(charm.getView().findViewById(R.id.rv_fragment_list), 0);
        assertEquals(rank.getString(R.string.focused), ((TextView) fourthRow.findViewById(R.id.tv_focus)).getText().toString());
        tap(fourthRow);
        Intent detail = nextStarted();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The uid extra is the fourth anchor's, and the page opened is the user's page rather than
        // a live room.
        assertEquals(anchors[3].uid, detail.getLongExtra("uid", 0));
    }
}
