/*
 * Runs the live room's lottery flows end to end against the test server, steering that server
 * through its test paths, such as moving its clock. Each test logs in and sets a balance on both
 * the server's record and the app's saved user. It then places the lottery's open issue at a known
 * point of its countdown, enters the first room from the live list and taps through the dialogs,
 * running the main looper until each answer arrives. Results are checked both on screen and in the
 * server's books. The helpers at the end find dialogs inside nested fragment managers, lay out
 * list rows so they can be tapped, and read the server's lottery answers directly.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.sync.BetSlip;
import app.live.dialogs.BetChangeDialog;
import app.live.dialogs.BetResultDialog2;
import app.live.dialogs.BottomOptionsFragment;
import app.live.dialogs.GiftDialog;
import app.live.dialogs.HelpDialogFragment;
import app.live.dialogs.KsHistoryDialog;
import app.live.dialogs.LotteryHistoryDialog;
import app.live.dialogs.LotteryListDialog;
import app.live.dialogs.LotteryListFragment;
import app.livelist.LiveListFragment;
import app.lottery.bet.BetChipsFragment;
import app.lottery.bet.BetConfirmDialog;
import app.lottery.bet.BetHistoryDialogFragment;
import app.lottery.bet.ChipsSettingsFragment;
import app.lottery.bet.LiveGameDialog;
import app.lottery.bet.LotteryBetDialog;
import app.ui.confirm.LotteryResultDialog;
import app.user.UserManager;

import com.live.fox.data.entity.BetResult;
import com.live.fox.data.entity.LsResult;

import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.ui.dialog.ChipsDialog;
import com.live.fox.ui.live.PlayLiveActivity;

import foxserver.Json;
import foxserver.UserRecord;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;

/**
 * The live room's lotteries: the game button lists them (config/cp/listNew/v2) and a tap on one
 * opens its betting dialog with the open issue's countdown; a pick and the confirmation place the
 * bet against the balance; the draw at the end of the issue settles it, and the room's lottery
 * sheet shows the latest results, a lottery's draws and the user's bets with their outcome.
 */
public class LotteryBetTest extends AppTestBase {

    /** The bet slip and chip are one for the app; a room of an earlier test is never closed here. */
    @Before
    public void emptySlip() {
        // The bet slip is a single instance for the whole process, so picks and a pending count
        // left by an earlier test would reach this test's cart. pickFirst counts on exactly one
        // pick.
        BetSlip.InstanceHolder.instance.pendingCount = 0;
        BetSlip.InstanceHolder.instance.clear();
    }

    @Test
    public void gameListOpensTheBettingDialogAndABetWithChipAndMultipleTakesItsStake() throws Exception {
        // withBalance writes both the server's record and the app's saved user, so both start from
        // 1000.
        UserRecord user = withBalance(loginAs("0933000001"), 1000);
        openIssueForAWhile("txssc");
        PlayLiveActivity room = enterRoom();
        BetChipsFragment bet = openGame(room, openGames(room), "txssc");
        // The issue number is read before betting because the toast after the bet names that
        // issue.
        String expect = expectOf("txssc");
        assertEquals("Tencent 1-minute", text(bet.requireView(), R.id.tvGameTitle));
        // With about 30 seconds left, the countdown reads 00:ss. The status text doubles as the
        // assertion message when it doesn't match.
        assertTrue(bet.statusText.getText().toString(), bet.statusText.getText().toString().matches("00:\\d\\d"));
        // The second play tab shows its options in its own columns; back on the first.
        tap(bet.requireView().findViewById(R.id.rbTab2));
        assertEquals(bet.tabItems.get(1).getBetItems(), bet.minuteAdapter.getData());
        tap(bet.requireView().findViewById(R.id.rbTab1));
        assertEquals(bet.tabItems.get(0).getTabTitle(), bet.selectedItem.getTabTitle());

        // The 50 chip, then a pick, which the cart shows at 50 x 2 after its multiple is changed.
        tap(bet.chipsText);
        ChipsDialog chips = shown(room, ChipsDialog.class);
        // Row 1 of the chip list is the 50 chip, as the check below confirms.
        tap(itemView(chips.requireView().findViewById(R.id.rvChips), 1).findViewById(R.id.rll));
        tap(chips.requireView().findViewById(R.id.rtvOk));
        waitUntil(() -> !chips.isAdded());
        assertEquals("50", bet.chipsText.getText().toString());
        pickFirst(bet);
        tap(bet.bettingButton);
        BetConfirmDialog confirm = shown(room, BetConfirmDialog.class);
        assertEquals("50", confirm.totalText.getText().toString());
        // Tapping the cart row opens the dialog that changes the row's multiple; multiple 2 turns
        // 50 into 100.
        tap(itemView(confirm.requireView().findViewById(R.id.rvBetCart), 0).findViewById(R.id.rrl));
        BetChangeDialog change = shown(room, BetChangeDialog.class);
        ((EditText) change.requireView().findViewById(R.id.etBetChangeMultiple)).setText("2");
        tap(change.requireView().findViewById(R.id.tvBetChangeConfirm));
        assertEquals("100", confirm.totalText.getText().toString());
        tap(confirm.confirmButton);
        waitUntil(() -> !confirm.isAdded());
        // The stake leaves the server balance, 1000 - 100 = 900, and the room's balance text shows
        // the same.
        assertEquals(900, server.state().byUid(user.uid).goldCoin, 0.001);
        assertEquals(room.getString(R.string.bet_placed_issue, expect), lastToast());
        assertEquals("900", bet.goldCoinBalance.getText().toString());
    }

    @Test
    public void emptyPickAndShortBalanceAreRefused() throws Exception {
        UserRecord user = withBalance(loginAs("0933000002"), 5);
        openIssueForAWhile("pk10");
        PlayLiveActivity room = enterRoom();
        BetChipsFragment bet = openGame(room, openGames(room), "pk10");
        // With nothing picked, the bet button only toasts and no confirmation opens.
        tap(bet.bettingButton);
        assertEquals(bet.getString(R.string.bet_item_less), lastToast());
        assertNull(LotteryBetTest.find(room.getSupportFragmentManager(), BetConfirmDialog.class));

        pickFirst(bet);
        tap(bet.bettingButton);
        BetConfirmDialog confirm = shown(room, BetConfirmDialog.class);
        tap(confirm.confirmButton);
        // A pick at the chip the dialog starts with costs more than the 5 held, so the
        // confirmation is refused and the server balance is untouched.
        assertEquals(bet.getString(R.string.yuerLess), lastToast());
        assertEquals(5, server.state().byUid(user.uid).goldCoin, 0.001);
    }

    @Test
    public void theClosingSecondsOfAMinuteIssueRefuseBets() throws Exception {
        withBalance(loginAs("0933000007"), 1000);
        openIssueForAWhile("txssc");
        // 59 seconds left: the first seconds of a new one-minute issue are still closed
        serverCall("/test/lottery/advance?seconds=31");
        PlayLiveActivity room = enterRoom();
        BetChipsFragment bet = openGame(room, openGames(room), "txssc");
        assertEquals(bet.getString(R.string.closing), bet.statusText.getText().toString());
        pickFirst(bet);
        tap(bet.bettingButton);
        // A pick made during the closing seconds is refused before any confirmation dialog.
        assertEquals(bet.getString(R.string.during_closure), lastToast());
        assertNull(LotteryBetTest.find(room.getSupportFragmentManager(), BetConfirmDialog.class));
    }

    @Test
    public void luckyTwentyEightsMixedPicksSendTheirOwnValues() throws Exception {
        loginAs("0933000008");
        openIssueForAWhile("bj28");
        PlayLiveActivity room = enterRoom();
        BetChipsFragment bet = openGame(room, openGames(room), "bj28");
        RecyclerView picks = bet.requireView().findViewById(R.id.rvCheck);
        // big double, biggest and smallest are three picks, each sending its own value
        for (int at : new int[]{6, 8, 9}) {
            // Positions 6, 8 and 9 of the bj28 grid are the three picks. Each keeps a Chinese
            // title of its own, which the assertions below read back in tap order.
            tap(itemView(picks, at).findViewById(R.id.llItem));
        }
        List<MinuteTabItem> slip = new java.util.ArrayList<>(BetSlip.InstanceHolder.instance.selected.values());
        assertEquals(3, slip.size());
        assertEquals(bet.getString(R.string.bigDouble), slip.get(0).getTitle());
        assertEquals("大双", slip.get(0).getChineseTitle());
        assertEquals("极大", slip.get(1).getChineseTitle());
        assertEquals("极小", slip.get(2).getChineseTitle());
    }

    @Test
    public void drawSettlesTheBetAndTheRoomShowsResultsAndHistory() throws Exception {
        UserRecord user = withBalance(loginAs("0933000003"), 1000);
        openIssueForAWhile("txssc");
        PlayLiveActivity room = enterRoom();
        BetChipsFragment bet = openGame(room, openGames(room), "txssc");
        String expect = expectOf("txssc");
        pickFirst(bet);
        tap(bet.bettingButton);
        BetConfirmDialog confirm = shown(room, BetConfirmDialog.class);
        tap(confirm.confirmButton);
        waitUntil(() -> !confirm.isAdded());
        // The betting dialog is closed so that the room's lottery sheet can be opened.
        bet.dismiss();
        // The issue ends and is drawn.
        serverCall("/test/lottery/advance?seconds=" + issue("txssc").get("down_time"));

        // My bets: the bet with its outcome, and what the draw paid.
        tap(room.findViewById(R.id.ivLiveLottery));
        BottomOptionsFragment sheet = shown(room, BottomOptionsFragment.class);
        tap(sheet.requireView().findViewById(R.id.ll_mykj));
        BetHistoryDialogFragment history = shown(room, BetHistoryDialogFragment.class);
        // The history loads from the server, so the test waits until it has at least one row.
        waitUntil(() -> history.adapter.getData().size() > 0);
        BetResult mine = (BetResult) history.adapter.getData().get(0);
        assertEquals(expect, mine.getExpect());
        // An award status of 1 or 2 means the bet was settled. 2 is a win, and only a win has a
        // positive real profit.
        assertTrue(mine.getAwardStatus() == 1 || mine.getAwardStatus() == 2);
        assertEquals(mine.getAwardStatus() == 2, mine.getRealProfitAmount() > 0);
        // Whatever the outcome, the server balance is the starting 1000 plus that real profit.
        assertEquals(1000 + mine.getRealProfitAmount(), server.state().byUid(user.uid).goldCoin, 0.01);
        tap(itemView(history.recyclerView, 0));
        BetResultDialog2 detail = shown(room, BetResultDialog2.class);
        assertEquals(expect, text(detail.requireView(), R.id.tv_qihao));
        // The status line shows the win text for status 2 and the loss text otherwise.
        assertEquals(room.getString(mine.getAwardStatus() == 2 ? R.string.zyd : R.string.lottery_open_prize_lost),
                text(detail.requireView(), R.id.tv_zhuangtai));
        detail.dismiss();
        history.dismiss();

        // Latest results: the drawn issue heads the list, and the PK10 row opens its draws.
        tap(room.findViewById(R.id.ivLiveLottery));
        BottomOptionsFragment sheet2 = shown(room, BottomOptionsFragment.class);
        tap(sheet2.requireView().findViewById(R.id.ll_lisi));
        GiftDialog results = shown(room, GiftDialog.class);
        waitUntil(() -> results.getResults() != null);
        // The issue just drawn heads the latest results, in the SSC row.
        assertEquals(expect, results.sscIssue.getText().toString());
        tap(results.requireView().findViewById(R.id.rePK10));
        LotteryHistoryDialog draws = shown(room, LotteryHistoryDialog.class);
        waitUntil(() -> draws.adapter.getData().size() > 0);
        // A page of draws holds ten.
        assertEquals(10, draws.adapter.getData().size());
        // Entry 2 of the latest results belongs to the PK10 row, and its issue opens the draw
        // list.
        assertEquals(results.getResults().get(2).getExpect(), ((LsResult) draws.adapter.getData().get(0)).getExpect());
        // A next page that failed is asked for again.
        nextPageAfterAFailure(draws.recyclerView);
        // Item 10 starts the second page and must equal the first draw the server returns for
        // page=1.
        assertEquals(firstDrawOfPage("pk10", 1), ((LsResult) draws.adapter.getData().get(10)).getExpect());
    }

    @Test
    public void xocDiaPlaysComeFromTheServerAndABetOnOneIsPlaced() throws Exception {
        UserRecord user = withBalance(loginAs("0933000004"), 1000);
        openIssueForAWhile("sd");
        PlayLiveActivity room = enterRoom();
        LiveGameDialog games = openGames(room);
        tap(itemView(games.gameRecyclerView, position(games, "sd")).findViewById(R.id.llCp));
        LotteryBetDialog bet = shown(room, LotteryBetDialog.class);
        // The six plays come from the server, so the test waits until all of them are built.
        waitUntil(() -> bet.playViews.size() == 6);
        assertEquals("Even", bet.tagViews.get(0).getText().toString());
        tap(bet.playViews.get(0));
        tap(bet.bettingButton);
        BetConfirmDialog confirm = shown(room, BetConfirmDialog.class);
        tap(confirm.confirmButton);
        waitUntil(() -> !confirm.isAdded());
        assertEquals(room.getString(R.string.bet_placed_issue, expectOf("sd")), lastToast());
        // One pick at the starting chip took 10: 1000 - 990.
        assertEquals(990, server.state().byUid(user.uid).goldCoin, 0.001);

        // The play-method button shows how the game is played.
        tap(bet.requireView().findViewById(R.id.ivWanfa));
        HelpDialogFragment help = shown(room, HelpDialogFragment.class);
        assertEquals("Xoc dia", text(help.requireView(), R.id.tvTitle));
    }

    @Test
    public void eachResultRowOpensThatLotterysDraws() throws Exception {
        loginAs("0933000005");
        // No draw comes between the results and a lottery's draws (the minute games share their minutes).
        openIssueForAWhile("jsks");
        PlayLiveActivity room = enterRoom();
        tap(room.findViewById(R.id.ivLiveLottery));
        tap(shown(room, BottomOptionsFragment.class).requireView().findViewById(R.id.ll_lisi));
        GiftDialog results = shown(room, GiftDialog.class);
        // The results arrive by request; the row taps below need them loaded.
        waitUntil(() -> results.getResults() != null);
        tap(results.requireView().findViewById(R.id.reKS));
        KsHistoryDialog ks = shown(room, KsHistoryDialog.class);
        waitUntil(() -> ks.adapter.getData().size() > 0);
        // Each draw list opens on the issue that the results dialog shows for its row.
        assertEquals(results.ksIssue.getText().toString(), ((LsResult) ks.adapter.getData().get(0)).getExpect());
        // A next page that failed is asked for again.
        nextPageAfterAFailure(ks.recyclerView);
        assertEquals(firstDrawOfPage("jsks", 1), ((LsResult) ks.adapter.getData().get(10)).getExpect());
        ks.dismiss();
        tap(results.requireView().findViewById(R.id.reYXX));
        LotteryListDialog yxx = shown(room, LotteryListDialog.class);
        waitUntil(() -> yxx.adapter.getData().size() > 0);
        assertEquals(results.yxxIssue.getText().toString(), ((LsResult) yxx.adapter.getData().get(0)).getExpect());
        nextPageAfterAFailure(yxx.recyclerView);
        assertEquals(firstDrawOfPage("yuxx", 1), ((LsResult) yxx.adapter.getData().get(10)).getExpect());
        yxx.dismiss();
        tap(results.requireView().findViewById(R.id.reHN));
        LotteryListFragment hn = shown(room, LotteryListFragment.class);
        waitUntil(() -> hn.adapter.getData().size() > 0);
        assertEquals(results.hnIssue.getText().toString(), ((LsResult) hn.adapter.getData().get(0)).getExpect());
        hn.dismiss();
        // The record button: the draws of the room's Thai lottery.
        tap(results.requireView().findViewById(R.id.thai_lottery_room_record));
        LotteryResultDialog thai = shown(room, LotteryResultDialog.class);
        RecyclerView rows = thai.requireView().findViewById(R.id.refresh_recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Entry 7 of the latest results is the Thai lottery's, and its issue heads the record.
        assertEquals(results.getResults().get(7).getExpect(),
                text(itemView(rows, 0), R.id.thai_lottery_result_title));
    }

    @Test
    public void hanoiTakesQuickPicksAndAMultipleOnTwoPlaysAndShowsTheSettledDrawInItsPlaces() throws Exception {
        UserRecord user = withBalance(loginAs("0933000006"), 1000);
        long down = ((Number) issue("yn_hncp").get("down_time")).longValue();
        // Hanoi issues run 180 s. With down_time 100 the clock moves 130 s, leaving 150 s of the
        // next issue, which reads 02:30.
        serverCall("/test/lottery/advance?seconds=" + ((down + 30) % 180));
        PlayLiveActivity room = enterRoom();
        LiveGameDialog games = openGames(room);
        tap(itemView(games.gameRecyclerView, position(games, "yn_hncp")).findViewById(R.id.llCp));
        ChipsSettingsFragment hanoi = shown(room, ChipsSettingsFragment.class);
        View root = hanoi.requireView();
        assertTrue(hanoi.countdownText.getText().toString(), hanoi.countdownText.getText().toString().startsWith("02:"));

        // Two digits: the odd tens and the tens digit 2 (its own grid) with the units digit 7,
        // twice each, at the 50 chip.
        tap(hanoi.chipsText);
        ChipsDialog chips = shown(room, ChipsDialog.class);
        tap(itemView(chips.requireView().findViewById(R.id.rvChips), 1).findViewById(R.id.rll));
        tap(chips.requireView().findViewById(R.id.rtvOk));
        waitUntil(() -> !chips.isAdded());
        assertEquals("50", hanoi.chipsText.getText().toString());
        // Child 3 of the tens group selects the odd tens 1, 3, 5, 7 and 9. With units 7 and tens 2
        // from the tens grid, the picks are 17, 27, 37, 57, 77 and 97.
        tap(((RadioGroup) root.findViewById(R.id.hn_tens_group)).getChildAt(3));
        tap(itemView(root.findViewById(R.id.hn_units_grid), 7).findViewById(R.id.llItem));
        tap(itemView(root.findViewById(R.id.hn_tens_grid), 2).findViewById(R.id.llItem));
        RadioGroup multiple = root.findViewById(R.id.hn_multiple_group);
        // Child 1 of the multiple group is the x2 multiple: 6 numbers x 50 x 2 = 600, which leaves
        // 400.
        tap(multiple.getChildAt(1));
        BetConfirmDialog confirm = confirmHanoi(room, hanoi, "17,27,37,57,77,97", "600");
        tap(confirm.confirmButton);
        waitUntil(() -> !confirm.isAdded());
        assertEquals(400, server.state().byUid(user.uid).goldCoin, 0.001);

        // Special two digits: its panel of 00-99, the numbers 7 and 42 once each.
        tap(((RadioGroup) root.findViewById(R.id.hn_play_group)).getChildAt(1));
        // The second play swaps the digit grids for the 00-99 panel.
        assertEquals(View.GONE, hanoi.panelA.getVisibility());
        assertEquals(View.VISIBLE, hanoi.panelB.getVisibility());
        tap(itemView(root.findViewById(R.id.hn_numbers_grid), 42).findViewById(R.id.llItem));
        tap(itemView(root.findViewById(R.id.hn_numbers_grid), 7).findViewById(R.id.llItem));
        // Multiple 1 again. The cart lists 07 before 42 although 42 was tapped first, and 2 x 50 =
        // 100 leaves 300.
        tap(multiple.getChildAt(0));
        BetConfirmDialog confirm2 = confirmHanoi(room, hanoi, "07,42", "100");
        tap(confirm2.confirmButton);
        waitUntil(() -> !confirm2.isAdded());
        assertEquals(300, server.state().byUid(user.uid).goldCoin, 0.001);

        // The issue is drawn: two digits win on the last two digits of any prize, the special two
        // digits on those of the special prize (the first).
        serverCall("/test/lottery/advance?seconds=" + issue("yn_hncp").get("down_time"));
        Map<?, ?> latest = (Map<?, ?>) ((List<?>) ((Map<?, ?>) Json.parse(
                serverCall("/lottery-client/lottery/getLatestResult?name=yn_hncp"))).get("data")).get(0);
        // The code is the comma-separated list of prizes, with the special prize first.
        String[] drawn = ((String) latest.get("code")).split(",");
        double expected = 300;
        // Each two-digit pick staked 100 (50 x 2) and adds 350 once if any prize ends in it,
        // however many prizes do.
        for (int pick : new int[] {17, 27, 37, 57, 77, 97}) {
            boolean won = false;
            for (String prize : drawn) {
                won |= Integer.parseInt(prize) % 100 == pick;
            }
            expected += won ? 100 * 3.5 : 0;
        }
        for (int pick : new int[] {7, 42}) {
            // Each special pick staked 50 and adds 50 x 95 when the special prize ends in it; a
            // special prize ending in 42 adds 4750.
            expected += Integer.parseInt(drawn[0]) % 100 == pick ? 50 * 95 : 0;
        }
        assertEquals(expected, server.state().byUid(user.uid).goldCoin, 0.001);

        // In the dialog the phase closes, the prizes roll, and the new draw lands prize by prize.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(160));
        // After 160 s of looper time the dialog shows the new draw. The test waits until entry 26
        // appears before checking the other places.
        waitUntil(() -> drawn[26].equals(hanoi.fiveDigit11.getText().toString()));
        assertEquals(drawn[0], hanoi.fiveDigit1.getText().toString());
        assertEquals(drawn[10], hanoi.fourDigit1.getText().toString());
        assertEquals(drawn[20], hanoi.threeDigit1.getText().toString());
        assertEquals(drawn[23], hanoi.twoDigit1.getText().toString());
        assertEquals(drawn[25], hanoi.twoDigit3.getText().toString());
    }

    /** Taps the Hanoi bet button; the confirmation lists the numbers and the total. */
    static BetConfirmDialog confirmHanoi(PlayLiveActivity room, ChipsSettingsFragment hanoi, String numbers, String total) {
        tap(hanoi.bettingButton);
        BetConfirmDialog confirm = shown(room, BetConfirmDialog.class);
        // The cart's titles are joined with commas in list order, so the expected numbers must be
        // given in that order.
        StringBuilder listed = new StringBuilder();
        for (Object item : confirm.betAdapter.getData()) {
            listed.append(listed.length() > 0 ? "," : "").append(((MinuteTabItem) item).getTitle());
        }
        assertEquals(numbers, listed.toString());
        assertEquals(total, confirm.totalText.getText().toString());
        return confirm;
    }

    // ---- helpers ----

    static UserRecord withBalance(UserRecord user, double goldCoin) {
        // The record is the server's own, so setting goldCoin sets the server balance. Saving it
        // as the app's user makes the app show the same amount before any fetch.
        user.goldCoin = goldCoin;
        UserManager.saveUser(Json.write(user.toJson()));
        return user;
    }

    /** Moves the server's clock so the lottery's open issue has about 30 s left. */
    static void openIssueForAWhile(String lottery) throws Exception {
        long down = ((Number) issue(lottery).get("down_time")).longValue();
        // Issues here last 60 s, and moving the clock by (down + 30) mod 60 always leaves 30 s.
        // With 40 left it moves 10; with 20 left it moves 50, and the next issue then has 30.
        serverCall("/test/lottery/advance?seconds=" + ((down + 30) % 60));
    }

    /** The issue of the first draw on a page of the server's draw history. */
    static String firstDrawOfPage(String lottery, int page) throws Exception {
        Map<?, ?> answer = (Map<?, ?>) Json.parse(serverCall(
                "/lottery-client/lottery/getHistorLottery?name=" + lottery + "&page=" + page));
        // The first entry of the data list is the first draw on that page.
        return (String) ((Map<?, ?>) ((List<?>) answer.get("data")).get(0)).get("expect");
    }

    static String expectOf(String lottery) throws Exception {
        return (String) issue(lottery).get("expect");
    }

    static Map<?, ?> issue(String lottery) throws Exception {
        // The open issue is the first entry of the data list. Advancing the clock by its down_time
        // ends the issue and draws it, as the settlement tests rely on.
        Map<?, ?> answer = (Map<?, ?>) Json.parse(serverCall("/lottery-client/lottery/getLotteryExpect?name=" + lottery));
        return (Map<?, ?>) ((List<?>) answer.get("data")).get(0);
    }

    /** Taps the first option of the dialog's play tab. */
    static void pickFirst(BetChipsFragment bet) {
        tap(itemView(bet.requireView().findViewById(R.id.rvCheck), 0).findViewById(R.id.llItem));
        // The slip must hold only this pick, which the reset before each test makes possible.
        assertEquals(1, BetSlip.InstanceHolder.instance.selected.size());
    }

    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // A lambda can capture only effectively final locals, so the match is passed out through a
        // one-slot array.
        Object[] found = new Object[1];
        // A fragment without a view isn't ready yet, and callers read its views at once.
        waitUntil(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null
                && ((Fragment) found[0]).getView() != null);
        assertNotNull(type.getSimpleName(), found[0]);
        return type.cast(found[0]);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** From the main screen's live list into the first room, as a tap on it does. */
    static PlayLiveActivity enterRoom() throws Exception {
        MainActivity main = startMain();
        LiveListFragment[] list = new LiveListFragment[1];
        // The list loads from the server, so the first list fragment that has rows is used.
        waitUntil(() -> (list[0] = find(main.getSupportFragmentManager(), LiveListFragment.class,
                f -> f.adapter.getData().size() > 0)) != null);
        int room = 0;
        // Header rows are skipped to reach the first room.
        while (list[0].adapter.getData().get(room).isHeader) {
            room++;
        }
        tap(itemView(list[0].recyclerView, room));
        // The tap asks for the room's activity, and open creates it as the system would.
        return open(nextStarted());
    }

    static LiveGameDialog openGames(PlayLiveActivity room) {
        tap(room.findViewById(R.id.ivLiveGame));
        LiveGameDialog[] games = new LiveGameDialog[1];
        // The dialog counts as open only once its game list has arrived.
        waitUntil(() -> (games[0] = find(room.getSupportFragmentManager(), LiveGameDialog.class)) != null
                && games[0].gameAdapter.getData().size() > 0);
        return games[0];
    }

    static int position(LiveGameDialog games, String name) {
        // Returns -1 when no game has the name; the last match wins if names repeat.
        int at = -1;
        for (int i = 0; i < games.gameAdapter.getData().size(); i++) {
            if (name.equals(((LiveGame) games.gameAdapter.getData().get(i)).getName())) {
                at = i;
            }
        }
        return at;
    }

    static BetChipsFragment openGame(PlayLiveActivity room, LiveGameDialog games, String name) {
        tap(itemView(games.gameRecyclerView, position(games, name)).findViewById(R.id.llCp));
        BetChipsFragment[] bet = new BetChipsFragment[1];
        waitUntil(() -> (bet[0] = find(room.getSupportFragmentManager(), BetChipsFragment.class)) != null
                && bet[0].getView() != null);
        assertNotNull(bet[0]);
        return bet[0];
    }

    /** The view of the list's item at position, laid out. */
    static View itemView(RecyclerView list, int position) {
        // A RecyclerView makes holders only during layout. The list is therefore scrolled to the
        // position, then measured and laid out at 480 x 800 before the holder is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /** The first fragment of the type in the manager or the managers of its fragments. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        return find(manager, type, f -> true);
    }

    /** The first fragment of the type that passes the test, in the manager or below. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> test) {
        // The search is depth-first: a fragment is checked before its children.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && test.test((T) f)) {
                return (T) f;
            }
            // Only added fragments are searched below, since asking an unattached fragment for its
            // child manager throws.
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type, test);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Calls a test path of the stand-in server, e.g. "/test/lottery/advance?seconds=60". */
    static String serverCall(String path) throws Exception {
        // A plain GET. getInputStream throws on an error status, so a failing test path fails the
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
