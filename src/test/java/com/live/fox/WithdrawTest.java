/*
 * Walks withdrawal through the mine tab against the test server, using the helpers of WalletTest.
 * The first test opens the withdrawal screen, binds a card through the bind screen and a code sent
 * by the server, and picks a second card added straight into the server's books. It is refused 600
 * of a 500 balance, withdraws 200 and finds that withdrawal in the record list. The second test
 * sets up a card, a cash password and promotion earnings on the server, then withdraws 120 of them
 * through the share page.
 */
package com.live.fox;

import static com.live.fox.WalletTest.dialog;
import static com.live.fox.WalletTest.layout;
import static com.live.fox.WalletTest.mineTab;
import static com.live.fox.WalletTest.tapAndOpen;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import app.live.dialogs.ActionSheetDialog;
import app.live.dialogs.BankCardDialogFragment;
import app.wallet.WithdrawRecordFragment;

import com.live.fox.ui.mine.activity.ShareActivity;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.utils.FragmentContentActivity;

import foxserver.MoneyBook;
import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Withdrawal from the mine tab: a card is bound on the way, another one chosen in the card list,
 * an amount above the balance is refused, a withdrawal with the password takes the amount off the balance and shows in the
 * withdrawal record; promotion earnings are withdrawn from the share page.
 */
public class WithdrawTest extends AppTestBase {

    @Test
    public void bindsACardWithdrawsAndShowsTheRecord() throws Exception {
        MainActivity main = mineTab("0944000005", 500);
        UserRecord user = server.state().byAccount("0944000005");
        MoneyOutActivity moneyOut = tapAndOpen(main, R.id.mine_withdraw);
        // statement being set marks the screen's data as loaded.
        waitUntil(() -> moneyOut.statement != null);
        tap(moneyOut.findViewById(R.id.withdraw_submit));
        // Built with a controller rather than tapAndOpen so that the test can pause and resume it
        // later.
        ActivityController<MoneyOutToCardActivity> toCardScreen =
                Robolectric.buildActivity(MoneyOutToCardActivity.class, nextStarted()).setup();
        MoneyOutToCardActivity toCard = toCardScreen.get();
        waitUntil(() -> toCard.bankInfo != null);

        BindCardActivity bind = tapAndOpen(toCard, R.id.layout_bind_card);
        tap(bind.findViewById(R.id.bind_card_bank));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
        ActionSheetDialog banks = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the bank sheet is the bank the server then records, Techcombank, as asserted
        // below.
        banks.listView.performItemClick(null, 1, 1);
        ((EditText) bind.findViewById(R.id.bind_card_number)).setText("9704123456789");
        ((EditText) bind.findViewById(R.id.bind_card_name)).setText("Nguyen Van A");
        tap(bind.findViewById(R.id.bind_card_send_code));
        // Waits for the server to issue a code for this account; that code is typed in next.
        waitUntil(() -> server.lastCode("0944000005") != null);
        ((EditText) bind.findViewById(R.id.bind_card_code)).setText(server.lastCode("0944000005"));
        ((EditText) bind.findViewById(R.id.bind_card_password)).setText("123456");
        tap(bind.findViewById(R.id.bind_card_submit));
        waitUntil(bind::isFinishing);
        MoneyBook.Account account = server.state().money.of(user.uid);
        assertEquals(1, account.cards.size());
        assertEquals("Techcombank", account.cards.get(0).bankName);

        // back on the withdrawal screen, which reloads the selected card
        toCardScreen.pause().resume();
        // cardBound turns true once the reload finds the card just bound.
        waitUntil(() -> toCard.cardBound);

        // a second card, bound on another device, is chosen in the card list
        MoneyBook.Card other = new MoneyBook.Card();
        other.cardId = server.state().money.newCardId();
        other.cardNo = "1020304050";
        other.bankName = "ACB";
        other.trueName = "Nguyen Van A";
        // Added to the server's account only, so the app learns of it when the card list loads.
        account.cards.add(other);
        tap(toCard.findViewById(R.id.layout_card));
        // The card list dialog uses the empty tag; dialog() only waits for it, and the fragment is
        // then fetched for its adapter.
        dialog(toCard, "");
        BankCardDialogFragment cards = (BankCardDialogFragment) toCard.getSupportFragmentManager().findFragmentByTag("");
        waitUntil(() -> cards.adapter != null && cards.adapter.getData().size() == 2);
        layout(cards.recyclerView);
        cards.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> toCard.bankInfo != null && "1020304050".equals(toCard.bankInfo.getCardNo()));
        // Picking a card also changes the server's selected card, not only the screen.
        assertEquals(other.cardId, account.selectedCardId);
        assertEquals("ACB", ((TextView) toCard.findViewById(R.id.tv_cardbank)).getText().toString());
        EditText money = toCard.findViewById(R.id.withdraw_edit_text_money);
        ((EditText) toCard.findViewById(R.id.et_password)).setText("123456");
        money.setText("600");
        tap(toCard.findViewById(R.id.withdraw_submit));
        // The password confirm dialog is found under the same empty tag as the card list.
        dialog(toCard, "").findViewById(R.id.tv_password_confirm).performClick();
        // 600 exceeds the 500 balance, so the refusal toast comes and the balance is untouched.
        waitUntil(() -> "Insufficient balance".equals(lastToast()));
        assertEquals("Insufficient balance", lastToast());
        assertEquals(500.0, user.goldCoin, 0);

        money.setText("200");
        tap(toCard.findViewById(R.id.withdraw_submit));
        dialog(toCard, "").findViewById(R.id.tv_password_confirm).performClick();
        waitUntil(toCard::isFinishing);
        // 500 − 200 = 300, and the withdrawal is booked against the selected ACB card.
        assertEquals(300.0, user.goldCoin, 0);
        assertEquals("1020304050", account.withdrawals.get(0).cardNo);
        assertEquals(toCard.getString(R.string.tixianOver), lastToast());

        // moneyOut is still open behind, so its record link is tapped from it.
        FragmentContentActivity records = tapAndOpen(moneyOut, R.id.tv_money_out_recodre);
        // The first fragment of FragmentContentActivity is the withdrawal record list.
        WithdrawRecordFragment list = (WithdrawRecordFragment) records.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> list.records != null && list.adapter.getData().size() == 1);
        assertEquals(1, list.adapter.getData().size());
        assertEquals(200.0, list.records.get(0).getCash(), 0);
    }

    @Test
    public void withdrawsPromotionEarningsFromTheSharePage() throws Exception {
        MainActivity main = mineTab("0944000010", 0);
        UserRecord user = server.state().byAccount("0944000010");
        MoneyBook.Account account = server.state().money.of(user.uid);
        // The card, cash password and 300 of promotion earnings are set on the server before the
        // share page loads them.
        MoneyBook.Card card = new MoneyBook.Card();
        card.cardId = server.state().money.newCardId();
        card.cardNo = "5060708090";
        card.bankName = "BIDV";
        card.trueName = "Tran Thi B";
        account.cards.add(card);
        account.cashPassword = "654321";
        account.promotion = 300;
        ShareActivity share = tapAndOpen(main, R.id.iv_share);
        waitUntil(() -> share.shareEntity != null);
        MoneyOutToCardActivity toCard = tapAndOpen(share, R.id.btn_moneyout);
        // cardBound is true without binding, because the server already holds a card.
        waitUntil(() -> toCard.cardBound);
        ((EditText) toCard.findViewById(R.id.withdraw_edit_text_money)).setText("120");
        ((EditText) toCard.findViewById(R.id.et_password)).setText("654321");
        tap(toCard.findViewById(R.id.withdraw_submit));
        dialog(toCard, "").findViewById(R.id.tv_password_confirm).performClick();
        waitUntil(toCard::isFinishing);
        // The promotion withdrawal shows tixianSuccess, where the balance withdrawal showed
        // tixianOver; 300 − 120 leaves 180 of earnings.
        assertEquals(toCard.getString(R.string.tixianSuccess), lastToast());
        assertEquals(180.0, account.promotion, 0);
        assertEquals("5060708090", account.withdrawals.get(0).cardNo);
        assertEquals(120.0, account.withdrawals.get(0).cash, 0);
    }
}
