/*
 * Drives the wallet screen against the test server: mineTab logs in with chosen balances and opens
 * the mine tab, tapAndOpen follows a tap to the screen it starts, and layout and dialog make list
 * rows and dialog fragments reachable; WithdrawTest reuses all four. The test moves 20 into KY and
 * 5 back, checking the server's books each time. It then changes server values directly and checks
 * that both refresh buttons show them.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.utils.MoneyUtils;

import foxserver.UserRecord;

import live.kotlin.code.ui.wallet.WalletActivity;

import org.junit.Test;

/**
 * The wallet page from the mine tab: the game wallets with their balances, a transfer into a
 * wallet picked in the transfer row, a transfer back through a row's dialog (more than the
 * wallet holds refused), a row's refresh and the centre balance's refresh.
 */
public class WalletTest extends AppTestBase {

    /** Logs in with a gold balance and opens the main screen's mine tab. */
    static MainActivity mineTab(String account, double gold) throws Exception {
        return mineTab(account, gold, 0);
    }

    /** The same with an anchor-coin balance too. */
    static MainActivity mineTab(String account, double gold, double anchorCoin) throws Exception {
        UserRecord user = loginAs(account);
        user.goldCoin = gold;
        user.anchorCoin = anchorCoin;
        // The record changed on the server is saved as the app's current user too, so the app and
        // the server start from the same balances.
        app.user.UserManager.saveUser(foxserver.Json.write(user.toJson()));
        MainActivity main = startMain();
        // Draining these now lets the next nextStarted call, as in tapAndOpen, return what a test
        // tap started.
        while (nextStarted() != null) {
            // what the main screen started by itself is not the user's doing
        }
        tap(main.findViewById(R.id.main_rb_mine));
        // The recharge view appearing marks the mine tab as shown.
        waitUntil(() -> main.findViewById(R.id.ll_recharge) != null);
        return main;
    }

    /** Taps a view of the page and opens the screen that the tap starts. */
    static <T extends Activity> T tapAndOpen(Activity page, int id) throws Exception {
        tap(page.findViewById(id));
        Intent next = nextStarted();
        // Fails when the tap started nothing; T is inferred from the caller's variable.
        assertNotNull(next);
        return open(next);
    }

    /**
     * A RecyclerView binds rows only while it is laid out, so findViewHolderForAdapterPosition
     * gives null until this runs at a fixed 480 by 3000 pixels.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 3000);
    }

    /** The view of the dialog fragment shown under the tag, after its transactions ran. */
    static View dialog(FragmentActivity page, String tag) {
        // The fragment transaction may not have run yet, so the lookup waits; the decor view
        // reaches the dialog's own views.
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return ((DialogFragment) dialog).requireDialog().getWindow().getDecorView();
    }

    private static View row(RecyclerView list, int position) {
        // Laid out again on every call so that changed rows are rebound; a position with no bound
        // row throws NullPointerException.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void transfersInAndOutAndRefreshes() throws Exception {
        MainActivity main = mineTab("0944000002", 50);
        // The server's live record; the goldCoin checks below read it.
        UserRecord user = server.state().byAccount("0944000002");
        WalletActivity page = tapAndOpen(main, R.id.ll_zhanghuan);
        RecyclerView list = page.findViewById(R.id.wallet_list);
        // centre, transfer row, tip, AG, KY, SB, fold row
        waitUntil(() -> page.getWalletAdapter().getItemCount() == 7);
        assertEquals("KY Cards", ((TextView) row(list, 4).findViewById(R.id.wallet_tri_party_txt)).getText().toString());

        // into KY: pick it in the transfer row, type the amount, confirm
        tap(row(list, 1).findViewById(R.id.wallet_transfer_right));
        View picker = dialog(page, "wallet list key");
        RecyclerView wallets = picker.findViewById(R.id.dialog_wallet_list);
        layout(wallets);
        // Picker item 1 is the wallet that the server check below shows to be KY.
        wallets.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) row(list, 1).findViewById(R.id.wallet_transfer_amount)).setText("20");
        tap(page.findViewById(R.id.wallet_submit));
        View confirm = dialog(page, "transfer info dialog tag");
        assertEquals("20", ((TextView) confirm.findViewById(R.id.transfer_amount)).getText().toString());
        confirm.findViewById(R.id.confirm_right).performClick();
        waitUntil(() -> server.state().money.of(user.uid).wallets.get("KY") == 20.0);
        // 50 gold less the 20 moved into KY leaves 30.
        assertEquals(30.0, user.goldCoin, 0);
        // Game rows show the balance as the double's plain text, 20.0, unlike the centre row's
        // money format.
        waitUntil(() -> "20.0".equals(((TextView) row(list, 4).findViewById(R.id.wallet_tri_party_balance)).getText().toString()));
        assertEquals("20.0", ((TextView) row(list, 4).findViewById(R.id.wallet_tri_party_balance)).getText().toString());

        // back from KY through the row's dialog: more than the wallet holds is refused
        tap(row(list, 4).findViewById(R.id.wallet_tri_party_transfer));
        View change = dialog(page, "dialogFragment");
        ((EditText) change.findViewById(R.id.et_)).setText("25");
        change.findViewById(R.id.tv_down).performClick();
        // 25 is more than the 20 in KY, so a toast refuses it; 5 then goes through.
        assertEquals(page.getString(R.string.insufficientBalance), lastToast());
        ((EditText) change.findViewById(R.id.et_)).setText("5");
        change.findViewById(R.id.tv_down).performClick();
        waitUntil(() -> server.state().money.of(user.uid).wallets.get("KY") == 15.0);
        // KY 20 − 5 = 15 and gold 30 + 5 = 35.
        assertEquals(35.0, user.goldCoin, 0);

        // a row's refresh shows what the server holds now
        server.state().money.of(user.uid).wallets.put("SB", 7.0);
        // SB was changed only on the server, so its row at position 5 shows 7.0 only after its
        // refresh.
        tap(row(list, 5).findViewById(R.id.wallet_tri_party_refresh));
        waitUntil(() -> "7.0".equals(((TextView) row(list, 5).findViewById(R.id.wallet_tri_party_balance)).getText().toString()));
        assertEquals("7.0", ((TextView) row(list, 5).findViewById(R.id.wallet_tri_party_balance)).getText().toString());

        // and the centre balance's refresh
        user.goldCoin = 99;
        tap(row(list, 0).findViewById(R.id.wallet_balance_refresh));
        // The centre refresh reloads the app's user, then shows its gold through
        // MoneyUtils.formatMoney.
        waitUntil(() -> app.user.UserManager.getUser().getGoldCoin() == 99);
        assertEquals(MoneyUtils.formatMoney(99.0), ((TextView) row(list, 0).findViewById(R.id.wallet_balance)).getText().toString());
    }
}
