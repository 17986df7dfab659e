/*
 * Drives the Thai lottery inside a live room from start to finish, on one user given 1000 coins.
 * The server's lottery clock is set first, and openRoomLottery then walks from the live list into
 * a room and its game sheet. The test then checks two refusals, picks one odds cell and one typed
 * number, and confirms them in the bet sheet. It ends by reading the server's bets and the user's
 * balance, and by recreating the activity. The static find helpers search nested fragment
 * managers, and ThaiLotteryMenuTest and the wait loops here both use them.
 */
package com.live.fox;

import static com.live.fox.ThaiLotteryTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.gift.sync.BetSlip;
import app.livelist.LiveListFragment;
import app.lottery.bet.BetConfirmDialog;
import app.lottery.bet.LiveGameDialog;
import app.user.UserManager;

import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.ui.live.PlayLiveActivity;

import foxserver.Json;
import foxserver.ThaiDraws;
import foxserver.UserRecord;

import java.util.List;
import java.util.function.Predicate;

import live.kotlin.code.ui.thai_lottery.live_room.ThaiLiveRoomDialog;
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLotteryOddsFragment;
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLotteryRandomFragment;

import org.junit.Before;
import org.junit.Test;

/**
 * The Thai lottery inside a live room: the room's game button lists it, its sheet shows the
 * plays with their odds and the countdown, its tabs lead to the typed numbers, and the picks
 * confirmed in the bet sheet are paid from the balance as bets on the open issue; picking nothing
 * and a number of the wrong length are refused.
 */
public class ThaiLiveRoomTest extends AppTestBase {

    @Before
    public void emptySlip() {
        // The slip is held in a static field, so picks left by an earlier test would otherwise
        // show up in this test's confirm sheet.
        BetSlip.InstanceHolder.instance.clear();
    }

    /**
     * Accepts the first fragment of the type, searched the same way as the three-argument form.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        return find(manager, type, f -> true);
    }

    /** The first fragment of the type that passes the test, in the manager or below. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> test) {
        // Depth-first: a fragment is tested before its children, so a matching parent wins over a
        // matching child. Only added fragments are descended into, because a fragment that is not
        // attached has no usable child manager.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && test.test(type.cast(f))) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type, test);
                if (child != null) {
                    return child;
                }
            }
        }
        // Null means no match yet, which the callers' waitUntil loops treat as "keep waiting".
        return null;
    }

    /** From the main screen's live list into the first room, then its game button and the game. */
    static ThaiLiveRoomDialog openRoomLottery() throws Exception {
        MainActivity main = startMain();
        // The one-element array lets the lambda store its result, since a lambda may only capture
        // effectively final locals.
        LiveListFragment[] live = new LiveListFragment[1];
        waitUntil(() -> (live[0] = find(main.getSupportFragmentManager(), LiveListFragment.class,
                f -> f.adapter.getData().size() > 0)) != null);
        int room = 0;
        // Header rows are skipped. The list must hold a room row after its headers, or get throws.
        while (live[0].adapter.getData().get(room).isHeader) {
            room++;
        }
        tapRow(live[0].recyclerView, room);
        PlayLiveActivity screen = open(nextStarted());
        tap(screen.findViewById(R.id.ivLiveGame));
        LiveGameDialog[] games = new LiveGameDialog[1];
        waitUntil(() -> (games[0] = find(screen.getSupportFragmentManager(), LiveGameDialog.class)) != null
                && games[0].gameAdapter.getData().size() > 0);
        List<?> list = games[0].gameAdapter.getData();
        int at = 0;
        // The game is found by name. If it is not listed, get throws once the index passes the
        // end.
        while (!"tgcp_live".equals(((LiveGame) list.get(at)).getName())) {
            at++;
        }
        tapRow(games[0].gameRecyclerView, -1);
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out, so the
        // game's row must be on screen here.
        tap(games[0].gameRecyclerView.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.llCp));
        ThaiLiveRoomDialog[] thai = new ThaiLiveRoomDialog[1];
        // The wait also requires a view and loaded history, so callers get a sheet that already
        // shows its data.
        waitUntil(() -> (thai[0] = find(screen.getSupportFragmentManager(), ThaiLiveRoomDialog.class)) != null
                && thai[0].getView() != null && thai[0].getHistoryItems().size() > 0);
        return thai[0];
    }

    @Test
    public void betsOnTheRoomsThaiLotteryFromTheBalance() throws Exception {
        UserRecord user = loginAs("0966000005");
        // The balance is saved into UserManager as well, so the app starts with the same 1000
        // coins the server holds.
        user.goldCoin = 1000;
        UserManager.saveUser(Json.write(user.toJson()));
        // The room counts its three-minute lotteries down on one clock: about 150 s are left.
        long down = ((Number) LotteryBetTest.issue("yn_hncp").get("down_time")).longValue();
        // Worked example: with down=100 the advance is 130 s, which ends the issue 30 s into the
        // next 180 s cycle and leaves 150 s. With down=160 the advance is 10 s, which also leaves
        // 150 s.
        LotteryBetTest.serverCall("/test/lottery/advance?seconds=" + ((down + 30) % 180));
        ThaiLotteryTest.freshIssue("tgcp_live");
        ThaiLiveRoomDialog thai = openRoomLottery();
        assertEquals("Thai lottery (live)",
                ((TextView) thai.requireView().findViewById(R.id.lottery_name)).getText().toString());
        // 150 s shows as 02:30. The pattern accepts anything from 01:00 to 02:59, so the seconds
        // spent opening the room do not matter.
        assertTrue(thai.countdownView.getText().toString().matches("0[12]:\\d\\d"));

        // With nothing picked, the betting button only shows a toast.
        tap(thai.bettingButton);
        assertEquals(thai.getString(R.string.bet_item_less), lastToast());

        // Page 0 of the sheet's fragments is the odds grid. Page 3 is the typed-number page,
        // reached through tab 1 and sub-tab 1.
        ThaiLotteryOddsFragment odds = (ThaiLotteryOddsFragment) thai.getFragments().get(0);
        RecyclerView cells = odds.requireView().findViewById(R.id.recycler_view_list);
        tapRow(cells, 0);
        assertEquals(1, odds.getSelectedOdds().size());
        // The play type is kept so it can be compared with the play the server records.
        String play = odds.getSelectedOdds().get(0).getType();

        TabLayout tabs = thai.requireView().findViewById(R.id.lottery_tab);
        TabLayout subTabs = thai.requireView().findViewById(R.id.lottery_tab_sub);
        tap(tabs.getTabAt(1).view);
        tap(subTabs.getTabAt(1).view);
        ThaiLotteryRandomFragment two = (ThaiLotteryRandomFragment) thai.getFragments().get(3);
        waitUntil(two::isVisible);
        assertTrue(two.isVisible());
        EditText number = two.requireView().findViewById(R.id.thai_lottery_room_random_edit);
        // A single digit is refused with the 00~99 range message and adds nothing. "42" is
        // accepted as one item.
        number.setText("4");
        tap(two.requireView().findViewById(R.id.thai_lottery_room_random_confirm));
        assertEquals(thai.getString(R.string.input_hit, "00~99"), lastToast());
        number.setText("42");
        tap(two.requireView().findViewById(R.id.thai_lottery_room_random_confirm));
        assertEquals(1, two.getSelectedAdapter().getItems().size());

        tap(thai.bettingButton);
        BetConfirmDialog[] sheet = new BetConfirmDialog[1];
        // The confirm sheet is sought in the activity's manager, not in the room dialog's child
        // manager.
        waitUntil(() -> (sheet[0] = find(thai.requireActivity().getSupportFragmentManager(),
                BetConfirmDialog.class)) != null && sheet[0].getView() != null);
        assertNotNull(sheet[0]);
        // The total is read before confirming, so the debit can be checked against it afterwards.
        double total = sheet[0].total();
        tap(sheet[0].confirmButton);
        waitUntil(() -> !sheet[0].isAdded());

        List<ThaiDraws.Bet> bets = server.state().thai.bets(user.uid, "tgcp_live");
        // There are two bets: the typed number comes back at index 0 and the odds pick at index 1.
        assertEquals(2, bets.size());
        assertEquals(play, bets.get(1).play.method);
        assertEquals("HE-SXYZ", bets.get(0).play.method);
        assertEquals("42", bets.get(0).betNumber);
        // Server state is read under its lock, as the seeding in ThaiLotteryMenuTest also does.
        synchronized (server.state()) {
            assertEquals(server.state().thai.current("tgcp_live", server.state()).expect, bets.get(0).expect);
        }
        // user is the server's record, so its goldCoin already reflects the debit.
        assertEquals(1000 - total, user.goldCoin, 0.001);

        // Recreated by the system (a turn of the phone), the room keeps the sheet and its pages.
        PlayLiveActivity again = controller((PlayLiveActivity) thai.requireActivity()).recreate().get();
        // Both pages are found again by walking the restored fragment managers.
        ThaiLiveRoomDialog restored = find(again.getSupportFragmentManager(), ThaiLiveRoomDialog.class);
        assertNotNull(restored);
        assertNotNull(find(restored.getChildFragmentManager(), ThaiLotteryRandomFragment.class));
        assertNotNull(find(restored.getChildFragmentManager(), ThaiLotteryOddsFragment.class));
    }
}
