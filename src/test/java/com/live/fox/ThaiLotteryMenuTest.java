/*
 * Tests the Thai lottery's menu screens against the test server. The menu helper opens the menu
 * fragment and taps an entry by adapter position, and text reads a label from a row that is laid
 * out. The results test seeds a bet and forces a draw on the server under its lock. It then checks
 * the first prize, the results list and the settled bet record, and picks a one-day range of
 * yesterday to get the empty marker row. day finds a calendar cell by its tag. The other tests
 * cover the rules page and restoration after recreation, including which screen instance takes a
 * balance push.
 */
package com.live.fox;

import static com.live.fox.ThaiLotteryTest.fragment;
import static com.live.fox.ThaiLotteryTest.openThaiLottery;
import static com.live.fox.ThaiLotteryTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.confirm.DatePickerDialogFragment;

import com.archit.calendardaterangepicker.customviews.CustomDateView;

import foxserver.ThaiDraws;
import foxserver.UserRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import live.kotlin.code.entity.ThaiLotteryBetRecord;
import live.kotlin.code.entity.ThaiLotteryOpenResult;
import live.kotlin.code.ui.thai_lottery.HowToPlayFragment;
import live.kotlin.code.ui.thai_lottery.ThaiBetRecordActivity;
import live.kotlin.code.ui.thai_lottery.ThaiLotteryActivity;
import live.kotlin.code.ui.thai_lottery.ThaiLotteryResultActivity;
import live.kotlin.code.ui.thai_lottery.ThaiMenuFragment;

import manager.MessageManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The Thai lottery's menu: the drawn results, the caller's bet records settled by the draw (a
 * date range without them shows none), and how to play; the menu and how to play come back when
 * the system recreates the screen.
 */
public class ThaiLotteryMenuTest extends AppTestBase {

    /** Opens the menu and taps its entry (1 bet records, 2 results, 3 how to play). */
    static void menu(ThaiLotteryActivity thai, int entry) {
        // The button opens the menu fragment; the wait holds until it exists before its list is
        // read.
        tap(thai.findViewById(R.id.thai_full_menu));
        waitUntil(() -> fragment(thai, ThaiMenuFragment.class) != null);
        ThaiMenuFragment menu = fragment(thai, ThaiMenuFragment.class);
        RecyclerView list = menu.requireView().findViewById(R.id.thai_full_menu_list);
        tapRow(list, -1);
        // entry is the adapter position of the row; only the row's icon view is tapped.
        tap(list.findViewHolderForAdapterPosition(entry).itemView.findViewById(R.id.item_thai_menu_icon));
    }

    static String text(RecyclerView list, int position, int id) {
        // Throws if the row at position is not laid out, because no view holder exists for it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void resultsAndSettledBetRecords() throws Exception {
        UserRecord user = loginAs("0966000003");
        ThaiDraws.Bet bet;
        ThaiDraws.Issue drawn;
        // The bet and the draw run under the state's lock, so the server cannot change the issue
        // between them. The bet is therefore settled by this very draw.
        synchronized (server.state()) {
            ThaiDraws thai = server.state().thai;
            int expect = thai.current("tgcp_system", server.state()).expect;
            bet = thai.addBet(user.uid, "tgcp_system", expect, thai.play("TJ", "SXYZ", 0), "135790", 2);
            drawn = thai.drawNow("tgcp_system", server.state());
        }
        // The drawn code is split on '|'. Part 0 is checked as the first prize, part 1 as the
        // three-digit extra and part 2 as the two-digit extra.
        String[] code = drawn.code.split("\\|");
        ThaiLotteryActivity thai = openThaiLottery();
        TextView firstPrize = thai.findViewById(R.id.thai_full_first_prize_number);
        waitUntil(() -> code[0].equals(firstPrize.getText().toString()));
        assertEquals(code[0], firstPrize.getText().toString());

        menu(thai, 2);
        ThaiLotteryResultActivity results = open(nextStarted());
        // The wait polls this same list object, so it must be the list the adapter fills.
        List<ThaiLotteryOpenResult> shown = results.getResultAdapter().getResults();
        waitUntil(() -> !shown.isEmpty());
        // There is one shown row per issue in the server's history for this game.
        assertEquals(server.state().thai.history("tgcp_system").size(), shown.size());
        RecyclerView resultList = results.findViewById(R.id.thai_lottery_open_result);
        tapRow(resultList, -1);
        assertEquals(code[1], text(resultList, 0, R.id.thai_full_extras_three_number));
        assertEquals(code[2], text(resultList, 0, R.id.thai_full_extras_two_number));

        menu(thai, 1);
        ThaiBetRecordActivity records = open(nextStarted());
        List<ThaiLotteryBetRecord> rows = records.getRecordAdapter().getRecords();
        waitUntil(() -> !rows.isEmpty());
        assertEquals(1, rows.size());
        assertEquals("135790", ((ThaiLotteryBetRecord.BetRecordData) rows.get(0)).getBetNumber());
        RecyclerView recordList = records.findViewById(R.id.thai_record_list);
        tapRow(recordList, -1);
        // awardStatus 2 selects the win text; any other value selects the lost text.
        String status = records.getString(bet.awardStatus == 2 ? R.string.win : R.string.lost);
        assertTrue(text(recordList, 0, R.id.thai_record_status).endsWith(": " + status));

        // The bet was placed now, so a range of only yesterday holds no records.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tap(records.dateView);
        waitUntil(() -> fragment(records, DatePickerDialogFragment.class) != null);
        View picker = fragment(records, DatePickerDialogFragment.class).requireView();
        // The first tap starts the range and the second ends it, on the same day.
        tap(day(picker, yesterday));
        tap(day(picker, yesterday));
        tap(picker.findViewById(R.id.confirm_right));
        // The rows are replaced by a single Empty marker, not cleared to nothing.
        waitUntil(() -> rows.get(0) instanceof ThaiLotteryBetRecord.Empty);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0) instanceof ThaiLotteryBetRecord.Empty);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        // The date view shows the start and end days on two lines.
        assertEquals(day + "\n" + day, records.dateView.getText().toString());
    }

    /** The calendar's cell of the day, among the months the picker has laid out. */
    static View day(View view, Calendar date) {
        // The key is the date's year, month and day digits read as one long, the value the cells
        // carry as their tag.
        Long key = Long.valueOf(new SimpleDateFormat("yyyyMMdd").format(date.getTime()));
        // A cell only matches if it is also clickable; an unclickable cell with the same tag is
        // passed over.
        if (view instanceof CustomDateView && key.equals(view.getTag()) && view.isClickable()) {
            return view;
        }
        // Children are searched depth-first, and the first match returned wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void howToPlayShowsTheGamesRules() throws Exception {
        loginAs("0966000004");
        ThaiLotteryActivity thai = openThaiLottery();
        // The rules page shows the last game, so that game must be loaded before the menu is used.
        waitUntil(() -> thai.getLastGame() != null);
        menu(thai, 3);
        waitUntil(() -> fragment(thai, HowToPlayFragment.class) != null);
        HowToPlayFragment rules = fragment(thai, HowToPlayFragment.class);
        assertNotNull(rules);
        assertEquals("Thai lottery (5 minutes)",
                ((TextView) rules.requireView().findViewById(R.id.how_to_play_title)).getText().toString());
        // The rules text comes from the game the page was given, not from a fixed string.
        assertTrue(rules.getLiveGame().getPlayMethod().contains("five minutes"));
        tap(rules.requireView().findViewById(R.id.how_to_play_back));
        waitUntil(() -> !rules.isAdded());
        assertTrue(!rules.isAdded());
    }

    @Test
    public void menuAndRulesComeBackWhenTheScreenIsRecreated() throws Exception {
        UserRecord user = loginAs("0966000006");
        ThaiLotteryActivity thai = openThaiLottery();
        tap(thai.findViewById(R.id.thai_full_menu));
        waitUntil(() -> fragment(thai, ThaiMenuFragment.class) != null);
        // A turn of the phone: the system builds the screen anew from its saved state.
        ActivityController<ThaiLotteryActivity> screen = controller(thai);
        // The menu fragment must survive this first recreation, because the test reads it straight
        // from the new instance.
        ThaiLotteryActivity again = screen.recreate().get();
        waitUntil(() -> again.getLastGame() != null);
        ThaiMenuFragment menu = fragment(again, ThaiMenuFragment.class);
        RecyclerView list = menu.requireView().findViewById(R.id.thai_full_menu_list);
        tapRow(list, -1);
        tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_thai_menu_icon));
        waitUntil(() -> fragment(again, HowToPlayFragment.class) != null);
        // A second recreation, now with the rules page open; the title checks that the page kept
        // its game.
        ThaiLotteryActivity third = screen.recreate().get();
        HowToPlayFragment rules = fragment(third, HowToPlayFragment.class);
        assertEquals("Thai lottery (5 minutes)",
                ((TextView) rules.requireView().findViewById(R.id.how_to_play_title)).getText().toString());

        // Only the screen that is open takes a balance push.
        String before = thai.getGoldCoin().getText().toString();
        // The message carries the user's uid and a new goldCoin of 88.
        MessageManager.getInstance().onConnected();
        MessageManager.getInstance().onMessage(12, "{\"uid\":" + user.uid + ",\"goldCoin\":88}");
        // Idling the main looper runs the UI updates that the push posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("88", third.getGoldCoin().getText().toString());
        // The first, replaced instance keeps the text it had before the push.
        assertEquals(before, thai.getGoldCoin().getText().toString());
    }
}
