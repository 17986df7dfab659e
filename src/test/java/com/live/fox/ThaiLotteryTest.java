/*
 * Helpers shared by the Thai lottery tests, plus two flows on the 5-minute "tgcp_system" game.
 * openThaiLottery walks from the main screen's game tab to the lottery page and waits for its
 * issue and odds. enter, cart and confirm type numbers, read the cart and open the confirm panel.
 * One test seeds another user's bet so a hot number appears, then bets a typed number and that hot
 * number and checks the server bets and the balance. The other checks that an empty cart, a short
 * balance and an amount over the limit are refused, with no bet stored and no coin taken.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.ui.view.split.SplitEditText;

import app.ui.confirm.InputEditDialog;

import foxserver.ThaiDraws;
import foxserver.UserRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.kotlin.code.entity.ThaiBetModel;
import live.kotlin.code.ui.homegame.GameCentreFragment;
import live.kotlin.code.ui.thai_lottery.AfterThreeFragment;
import live.kotlin.code.ui.thai_lottery.FirstPrizeFragment;
import live.kotlin.code.ui.thai_lottery.SpecialNumbers;
import live.kotlin.code.ui.thai_lottery.ThaiBetConfirmDialog;
import live.kotlin.code.ui.thai_lottery.ThaiLotteryActivity;

import org.junit.Test;

/**
 * The Thai lottery from the game centre: the current issue and its countdown, typing numbers on
 * the side menu's pages, removing them, picking hot numbers on the mix tab and confirming the
 * bets, paid from the balance; an empty cart, a short balance and an amount over the play's
 * limit are refused.
 */
public class ThaiLotteryTest extends AppTestBase {

    /** Lays the list out so its rows exist, and taps the row at position (none if negative). */
    static void tapRow(RecyclerView list, int position) {
        // The fixed 480 x 4000 size makes the list bind many rows at once. A row lying beyond 4000
        // px has no holder, and the assert fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        if (position >= 0) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            assertNotNull("row " + position, row);
            tap(row.itemView);
        }
    }

    /**
     * Looks only at the activity's top-level fragments, unlike the recursive find in
     * ThaiLiveRoomTest; returns null when none matches.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** From the main screen's game tab, the game centre's lottery menu and the 5-minute game. */
    static ThaiLotteryActivity openThaiLottery() throws ClassNotFoundException {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.main_rb_game));
        GameCentreFragment centre = fragment(main, GameCentreFragment.class);
        waitUntil(() -> centre.getContentAdapter().getItemCount() > 0);
        // Menu row 3 is the lottery menu, after which the content list holds two entries; entry 1
        // starts the Thai lottery page.
        tapRow(centre.gameMenu, 3);
        waitUntil(() -> centre.getContentAdapter().getItemCount() == 2);
        tapRow(centre.gameContent, 1);
        Intent next = nextStarted();
        assertNotNull(next);
        ThaiLotteryActivity thai = open(next);
        // A positive issue number and a non-empty odds list mean the page has loaded both
        // requests.
        waitUntil(() -> thai.getCurrentExpect() > 0 && !thai.getOdds_list_d().isEmpty());
        return thai;
    }

    /** Types a number into the first-prize box, as the keyboard would. */
    static void enter(ThaiLotteryActivity thai, String number) {
        FirstPrizeFragment first = (FirstPrizeFragment) thai.getFragments().get(0);
        ((SplitEditText) first.requireView().findViewById(R.id.first_prize_split)).setText(number);
        // The box clears itself once the number has gone into the cart, so waiting for empty text
        // waits for the add.
        waitUntil(() -> ((SplitEditText) first.requireView().findViewById(R.id.first_prize_split))
                .getText().length() == 0);
    }

    static List<String> cart(ThaiLotteryActivity thai) {
        List<String> numbers = new ArrayList<>();
        // Only number entries are collected; any other model in the bet list is skipped.
        for (ThaiBetModel m : thai.getBetList()) {
            if (m instanceof ThaiBetModel.ThaiBetNumberData) {
                numbers.add(((ThaiBetModel.ThaiBetNumberData) m).getText());
            }
        }
        return numbers;
    }

    static ThaiBetConfirmDialog confirm(ThaiLotteryActivity thai) {
        tap(thai.findViewById(R.id.thai_bet_confirm));
        waitUntil(() -> fragment(thai, ThaiBetConfirmDialog.class) != null);
        return fragment(thai, ThaiBetConfirmDialog.class);
    }

    /** Draws the lottery's issue now: the next one opens with all its time to bet; its number. */
    static int freshIssue(String type) {
        // Drawing and reading share the lock, so the returned expect is the issue that opened
        // right after this draw.
        synchronized (server.state()) {
            server.state().thai.drawNow(type, server.state());
            return server.state().thai.current(type, server.state()).expect;
        }
    }

    @Test
    public void betsTypedAndHotNumbersFromTheBalance() throws Exception {
        UserRecord other = loginAs("0966000009");
        // Another user's 777 on the same issue is what makes 777 show up as a hot number.
        int expect = freshIssue("tgcp_system");
        synchronized (server.state()) {
            server.state().thai.addBet(other.uid, "tgcp_system", expect,
                    server.state().thai.play("TJ", "HS-SXYZ", 0), "777", 5);
        }
        UserRecord user = loginAs("0966000001");
        user.goldCoin = 500;
        ThaiLotteryActivity thai = openThaiLottery();
        assertEquals(expect, thai.getCurrentExpect());
        assertTrue(((TextView) thai.findViewById(R.id.thai_full_issue_current)).getText().toString()
                .endsWith(":" + expect));
        assertTrue(thai.bet_status.getText().toString()
                .startsWith(thai.getString(R.string.thai_lottery_bet) + " : 00:0"));

        enter(thai, "123456");
        // Type row 1 switches to the last-three page, which is fragment 1.
        tapRow(thai.findViewById(R.id.thai_lottery_type), 1);
        AfterThreeFragment three = (AfterThreeFragment) thai.getFragments().get(1);
        waitUntil(three::isVisible);
        ((SplitEditText) three.requireView().findViewById(R.id.after_three_box)).setText("654");
        waitUntil(() -> cart(thai).size() == 2);
        // The newest number comes first, so "654" sits at position 0 and is the one the remove tap
        // drops.
        assertEquals(Arrays.asList("654", "123456"), cart(thai));
        RecyclerView cartList = thai.findViewById(R.id.thai_bet_number_list);
        tapRow(cartList, -1);
        tap(cartList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bet_remove));
        assertEquals(Arrays.asList("123456"), cart(thai));

        tap(thai.lotteryTab.getTabAt(1).view);
        // The mix tab's hot-number page is fragment 4. Its second row holds a nested list whose
        // first entry is the seeded 777, and picking it puts 777 at the front of the cart.
        SpecialNumbers hot = (SpecialNumbers) thai.getFragments().get(4);
        waitUntil(() -> hot.getItems().size() == 2);
        RecyclerView rows = hot.requireView().findViewById(R.id.limit_odds_list);
        tapRow(rows, -1);
        RecyclerView hotList = rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_thai_hot_number_list);
        tapRow(hotList, 0);
        assertEquals(Arrays.asList("777", "123456"), cart(thai));

        ThaiBetConfirmDialog panel = confirm(thai);
        tap(panel.requireView().findViewById(R.id.thai_bet_confirm_submit));
        waitUntil(() -> !panel.isAdded());
        List<ThaiDraws.Bet> bets = server.state().thai.bets(user.uid, "tgcp_system");
        assertEquals(2, bets.size());
        assertEquals("777", bets.get(0).betNumber);
        assertEquals("123456", bets.get(1).betNumber);
        assertEquals(expect, bets.get(0).expect);
        // 500 - 498: the two bets together cost 2 coins.
        assertEquals(498.0, user.goldCoin, 0.001);
        // A successful submit empties the cart.
        assertEquals(Arrays.asList(), cart(thai));
    }

    @Test
    public void emptyCartShortBalanceAndTooBigAmountAreRefused() throws Exception {
        UserRecord user = loginAs("0966000002");
        freshIssue("tgcp_system");
        ThaiLotteryActivity thai = openThaiLottery();
        tap(thai.findViewById(R.id.thai_bet_confirm));
        waitUntil(() -> true);
        // With an empty cart the confirm button opens no panel.
        assertNull(fragment(thai, ThaiBetConfirmDialog.class));

        enter(thai, "246810");
        ThaiBetConfirmDialog panel = confirm(thai);
        tap(panel.requireView().findViewById(R.id.thai_bet_confirm_submit));
        waitUntil(() -> panel.getToast() != null);
        // A short balance is reported in the panel's own toast, and the panel stays open.
        assertEquals("Insufficient balance", toastText(panel));
        assertTrue(panel.isAdded());

        user.goldCoin = 100000;
        RecyclerView items = panel.requireView().findViewById(R.id.thai_confirm_bet_number);
        tapRow(items, -1);
        // Opens the amount editor for the bet in row 1 of the confirm list.
        tap(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_bet_confirm_amount_edit));
        waitUntil(() -> fragment(thai, InputEditDialog.class) != null);
        InputEditDialog amount = fragment(thai, InputEditDialog.class);
        ((EditText) amount.requireView().findViewById(R.id.input_edit)).setText("60000");
        tap(amount.requireView().findViewById(R.id.confirm_right));
        tap(panel.requireView().findViewById(R.id.thai_bet_confirm_submit));
        // Waits for the panel's toast text to move off the earlier balance message.
        waitUntil(() -> !"Insufficient balance".equals(toastText(panel)));
        // With 100000 coins the balance suffices, so 60000 is refused by the per-play limit alone.
        assertEquals("The amount must be between 1 and 50000", toastText(panel));
        assertTrue(server.state().thai.bets(user.uid, "tgcp_system").isEmpty());
        assertEquals(100000.0, user.goldCoin, 0.001);
    }

    /**
     * Reads the panel's own toast view, which lastToast does not see.
     */
    static String toastText(ThaiBetConfirmDialog panel) {
        return ((TextView) panel.getToast().findViewById(R.id.tvToastMessage)).getText().toString();
    }
}
