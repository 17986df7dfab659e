/*
 * Sets up each record straight in the test server's state: live sessions, profile fields and bets.
 * It then opens the matching screen from the mine tab's menu and checks the totals and rows the
 * app shows. Ledger writes happen while holding the server state's monitor, so they don't
 * interleave with other code that synchronizes on it. The helpers find menu rows by their tag and
 * wait for list rows to be laid out. They also save a changed profile into UserManager, so the app
 * reads fields set after loginAs.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.live.records.AnchorFragment;
import app.user.UserManager;
import app.live.records.RecordFragment;
import app.ui.mine.MineFragment;
import app.zenredor.ZenredorFragment;

import com.live.fox.ui.mine.activity.AncListActivity;
import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.live.fox.ui.mine.activity.MyGameRecordActivity;
import com.live.fox.ui.mine.activity.UserBettingRecordActivity;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.ui.mine.activity.gamerecord.CaiDetailActivity;

import dialogs.RuleDialog;

import foxserver.Json;
import foxserver.Ledger;
import foxserver.UserRecord;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The records reached from the mine page's menu: an anchor's live records and income, a family
 * manager's anchors, and the game and betting records, all computed by the server from the live
 * sessions and bets it recorded.
 */
public class RecordsTest extends AppTestBase {

    /**
     * One hour in milliseconds, 3600000. liveSession multiplies it by the session's length in
     * hours.
     */
    private static final long HOUR = 60L * 60 * 1000;

    /** From the main screen's mine tab, taps the menu row titled title; returns what it starts. */
    private static Intent openFromMine(MainActivity main, String title) {
        // The mine fragment is found by scanning every fragment in the main activity, not by tag.
        tap(main.findViewById(R.id.main_rb_mine));
        MineFragment[] mine = new MineFragment[1];
        // Waits for both the fragment and the titled row, since the menu rows are bound only after
        // the fragment's view exists.
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) {
                    mine[0] = (MineFragment) f;
                }
            }
            return mine[0] != null && row(mine[0].recyclerView, title) != null;
        });
        tap(row(mine[0].recyclerView, title));
        return nextStarted();
    }

    /**
     * Checks only the rows the list currently holds as child views, matching each row's tag to
     * title. A null list or a row not laid out gives null, which keeps the wait in openFromMine
     * looping.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (title.equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row at position once the list has laid it out. */
    private static View item(RecyclerView list, int position) {
        waitUntil(() -> {
            // Each poll runs 20 ms of the main looper's virtual time, so the list gets a chance to
            // lay out the row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Keeps the user's changed profile in the app, as a login would have. */
    private static void keep(UserRecord user) {
        // Writes the server record as JSON into the app's saved user. Screens that read the
        // logged-in user then see fields set after loginAs, such as familyManager and anchorCoin.
        UserManager.saveUser(Json.write(user.toJson()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finished live session of the anchor today: hours long, with its income. */
    private static void liveSession(UserRecord anchor, int hours, double income) {
        // The session starts one minute past the start of today, so sessions of a few hours stay
        // within today's records.
        long start = Ledger.startOfDay(System.currentTimeMillis(), 0) + 60_000;
        synchronized (server.state()) {
            Ledger ledger = server.state().ledger;
            Ledger.LiveSession s = ledger.startLive(anchor.uid, start);
            // gifts is given the same value as income.
            s.income = income;
            s.gifts = income;
            // endLive closes the session hours × HOUR later. For example, 2 hours ends 7200000 ms
            // after the start and shows as 02:00:00.
            ledger.endLive(anchor.uid, start + hours * HOUR);
        }
    }

    @Test
    public void anchorSeesOwnLiveRecordsAndExpandsOne() throws Exception {
        UserRecord anchor = loginAs("0955500401");
        anchor.nickname = "Record Anchor";
        liveSession(anchor, 2, 350);

        MainActivity main = startMain();
        ZblbActivity records = open(openFromMine(main, main.getString(R.string.anchorDetails)));
        waitUntil(() -> records.adapter.getData().size() == 1);
        assertEquals(String.format(records.getString(R.string.total_live_time), "02:00:00"),
                records.totalTimeView.getText().toString());
        // The income total shows 350 with no decimals.
        assertEquals("350", records.moneyView.getText().toString());
        View item = item(records.recordList, 0);
        assertEquals("Record Anchor", text(item, R.id.tv_name));
        assertEquals(View.GONE, item.findViewById(R.id.layout_extend).getVisibility());
        // Tapping the row expands it. The row is looked up again because the list may bind it to a
        // new view holder.
        tap(item);
        View expanded = item(records.recordList, 0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.layout_extend).getVisibility());

        // A range of 30 days or more is refused.
        tap(records.fromDateView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Forty days back exceeds the 30-day limit, so the query tap gives the tip toast instead
        // of loading records.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -40);
        picker.updateDate(earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH), earlier.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback posted on the main looper before the query is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(records.findViewById(R.id.tv_cx));
        assertEquals(records.getString(R.string.tips_data_30), lastToast());
    }

    @Test
    public void familyManagerSeesAnchorsAndOpensTheirRecords() throws Exception {
        UserRecord manager = loginAs("0955500501");
        // The manager flag has to be kept in the app's saved user. That is why the same
        // anchor-details row opens AncListActivity here instead of ZblbActivity.
        manager.familyManager = true;
        keep(manager);
        liveSession(manager, 1, 10);
        server.addUser("0955500502", "secret1");
        UserRecord anchor = server.state().byAccount("0955500502");
        anchor.nickname = "Family Anchor";
        liveSession(anchor, 3, 1200);

        MainActivity main = startMain();
        AncListActivity list = open(openFromMine(main, main.getString(R.string.anchorDetails)));
        // fragments[0] lists the family's anchors, and fragments[1] is the manager's own records,
        // which hold the one-hour session.
        AnchorFragment anchors = (AnchorFragment) list.fragments[0];
        RecordFragment own = (RecordFragment) list.fragments[1];
        waitUntil(() -> anchors.adapter.getData().size() > 0 && own.adapter.getData().size() > 0);
        assertEquals(String.format(list.getString(R.string.total_live_time), "01:00:00"),
                own.totalTimeText.getText().toString());

        // The anchor search, then the found anchor's records.
        anchors.searchInput.setText("family anchor");
        tap(anchors.getView().findViewById(R.id.tv_searchhead_search));
        waitUntil(() -> anchors.adapter.getData().size() == 1);
        View item = item(anchors.recyclerView, 0);
        assertEquals("Family Anchor", text(item, R.id.tv_name));
        tap(item);
        Intent next = nextStarted();
        assertEquals(ZblbActivity.class.getName(), next.getComponent().getClassName());
        // The uid extra tells ZblbActivity whose records to load. That anchor's 3-hour session
        // shows as 03:00:00.
        assertEquals(anchor.uid, next.getLongExtra("uid", 0));
        ZblbActivity records = open(next);
        waitUntil(() -> records.adapter.getData().size() == 1);
        assertEquals(String.format(records.getString(R.string.total_live_time), "03:00:00"),
                records.totalTimeView.getText().toString());
    }

    @Test
    public void liveProfitShowsIncomeRuleAndRefreshes() throws Exception {
        UserRecord anchor = loginAs("0955500601");
        anchor.anchorCoin = 150;
        keep(anchor);

        MainActivity main = startMain();
        LiveProfitActivity profit = open(openFromMine(main, main.getString(R.string.liveProfit)));
        assertEquals("150", profit.allIncomeView.getText().toString());

        tap(profit.findViewById(R.id.withdraw_gold_rule));
        RuleDialog[] rule = new RuleDialog[1];
        // The rule dialog is added with an empty tag, so it is found by "".
        waitUntil(() -> (rule[0] = (RuleDialog) profit.getSupportFragmentManager().findFragmentByTag("")) != null);
        assertNotNull(rule[0]);
        assertTrue(text(rule[0].getView(), R.id.tv_rule_content).contains("Each withdrawal is at least"));

        // Only the server record changes, and it is not kept in the app, so the refresh has to
        // fetch it from the server to show 480.
        anchor.anchorCoin = 480;
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) profit.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> profit.allIncomeView.getText().toString().equals("480"));
        assertEquals("480", profit.allIncomeView.getText().toString());
    }

    @Test
    public void gameRecordsByGameAndDateOpenTheBets() throws Exception {
        UserRecord me = loginAs("0955500701");
        long today = Ledger.startOfDay(System.currentTimeMillis(), 0);
        synchronized (server.state()) {
            Ledger ledger = server.state().ledger;
            // Today's two bets total 100 + 50 = 150. Only the first is settled, and the second
            // stays open.
            Ledger.Bet won = ledger.addBet(me.uid, "yfks", "Fast 3", "20261214001", 100, 1, "Big", "big", today + 60_000);
            ledger.settle(won, 2, 250, "4,5,6", null);
            ledger.addBet(me.uid, "yfks", "Fast 3", "20261214002", 50, 1, "Small", "small", today + 120_000);
            // This bet is placed on an earlier day, outside the default date range. It counts only
            // once the 30-day option is picked, which brings the total to 150 + 70 = 220.
            Ledger.Bet old = ledger.addBet(me.uid, "yfks", "Fast 3", "20261201001", 70, 1, "Big", "big",
                    Ledger.startOfDay(today, 10) + 60_000);
            ledger.settle(old, 1, 0, "1,1,2", null);
        }

        MainActivity main = startMain();
        MyGameRecordActivity games = open(openFromMine(main, main.getString(R.string.mine_item_game)));
        waitUntil(() -> games.adapter.getData().size() == 1);
        assertEquals(String.format(games.getString(R.string.total_bet), "150"), games.totalBetText.getText().toString());
        View game = item(games.recordRecycler, 0);
        assertEquals("Fast 3", text(game, R.id.tv_gameName));
        // The count 2 is today's two bets on this game.
        assertEquals("2", text(game, R.id.tv_lotteryCount));

        // The filter: the last 30 days take the older bet in.
        tap(games.rightHeadText);
        RecyclerView options = games.popupWindow.getContentView().findViewById(R.id.rv_window);
        tap(item(options, 4));
        waitUntil(() -> games.totalBetText.getText().toString().endsWith("220"));
        assertEquals(String.format(games.getString(R.string.total_bet), "220"), games.totalBetText.getText().toString());
        assertEquals(games.dateOptions.get(4), games.rightHeadText.getText().toString());

        // The game's bets, and one bet's detail.
        tap(item(games.recordRecycler, 0));
        UserBettingRecordActivity bets = open(nextStarted());
        // fragments[0] lists all bets and fragments[3] the won ones. All three bets appear, the
        // later of today's bets first, while only the first settled bet counts as won.
        ZenredorFragment all = (ZenredorFragment) bets.fragments[0];
        ZenredorFragment wonTab = (ZenredorFragment) bets.fragments[3];
        waitUntil(() -> all.adapter.getData().size() == 3 && wonTab.adapter.getData().size() == 1);
        assertTrue(text(item(all.recyclerView, 0), R.id.tv_qihao).contains("20261214002"));
        assertTrue(text(item(wonTab.recyclerView, 0), R.id.tv_qihao).contains("20261214001"));
        tap(item(wonTab.recyclerView, 0));
        CaiDetailActivity detail = open(nextStarted());
        // The detail screen opened from the won tab is for that bet's issue.
        assertEquals("20261214001", text(detail.getWindow().getDecorView(), R.id.tv_expect));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_prize)).getAdapter().getItemCount());

        // With ten bets more, a second page that failed is asked for again.
        synchronized (server.state()) {
            // Ten more bets today, each 180000 + i ms past midnight, give the game 13 bets in all.
            // The first page holds 10 of them and the second page the remaining 3.
            for (int i = 0; i < 10; i++) {
                server.state().ledger.addBet(me.uid, "yfks", "Fast 3", "2026121410" + i, 10, 1, "Big", "big",
                        today + 180_000 + i);
            }
        }
        tap(item(games.recordRecycler, 0));
        ZenredorFragment more = (ZenredorFragment) ((UserBettingRecordActivity) open(nextStarted())).fragments[0];
        waitUntil(() -> more.adapter.getData().size() == 10);
        nextPageAfterAFailure(more.recyclerView);
        // 13 is the 3 earlier bets plus the 10 new ones, so the retried second page has added its
        // 3 rows.
        assertEquals(13, more.adapter.getData().size());
    }
}
