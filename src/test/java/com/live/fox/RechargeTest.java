/*
 * Drives the recharge page under Robolectric against the in-process test server. Each test opens
 * the page from the mine tab with its own account and picks a channel by its position in the
 * channel list. It then fills that channel's form and checks both what the page shows and the
 * order the server stored. Shared helpers come from WalletTest and AppTestBase. lastOrder reads
 * the newest order straight from the server state, so order checks do not depend on what the page
 * displays.
 */
package com.live.fox;

import static com.live.fox.WalletTest.dialog;
import static com.live.fox.WalletTest.layout;
import static com.live.fox.WalletTest.mineTab;
import static com.live.fox.WalletTest.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.live.dialogs.AgentRechargeFragment;
import app.live.dialogs.TipDialog;
import app.recharge.bankcard.RechargeCardFragment;
import app.ui.mine.MineFragment;
import app.webview.JsBridge;

import com.live.fox.ui.h5.H5Activity;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

import foxserver.MoneyBook;
import foxserver.UserRecord;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import web.WebFragment;

/**
 * The recharge page from the mine tab: an amount out of the channel's range is refused, a
 * pay-URL order opens the pay page (an Alipay link goes to the Alipay app, other links load in the
 * page; the order stays unpaid until the test pays it, the page's report of a payment closes it
 * and the mine tab shows the gold), a bank-card order shows the card to pay to and a USDT order
 * the address to pay to, and the server records each (the card stays when the page is
 * recreated); the agent channel lists the agents who can pay the amount.
 */
public class RechargeTest extends AppTestBase {

    /**
     * Set by every call to open. payUrlOrderOpensThePayPage reads it later to reach the mine tab.
     * Because it is static, it holds the main activity of whichever test opened a page last.
     */
    private static MainActivity main;

    /**
     * Starts the main screen logged in as account, taps the recharge row and waits until the
     * channel list holds four entries. The channel tests rely on that count when they tap
     * positions 1, 2 and 3.
     */
    private static RechargeNewActivity open(String account) throws Exception {
        main = mineTab(account, 0);
        RechargeNewActivity page = tapAndOpen(main, R.id.ll_recharge);
        waitUntil(() -> page.channelAdapter.getData().size() == 4);
        return page;
    }

    /**
     * Returns the account's newest order, which is the last entry in its server-side order list,
     * or null when it has none. The waitUntil calls in the tests poll this until a submitted order
     * arrives.
     */
    private static MoneyBook.Order lastOrder(String account) {
        UserRecord user = server.state().byAccount(account);
        java.util.List<MoneyBook.Order> orders = server.state().money.of(user.uid).orders;
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    @Test
    public void payUrlOrderOpensThePayPage() throws Exception {
        // The amount is checked before anything is sent. An empty field gives the empty-amount
        // toast and 50 gives the deposit-range toast, and no order is stored for either.
        RechargeNewActivity page = open("0944000003");
        EditText amount = page.findViewById(R.id.etControlMoney);
        tap(page.findViewById(R.id.tvControlRecharge));
        assertEquals(page.getString(R.string.recharge_usdt_empty), lastToast());
        amount.setText("50");
        tap(page.findViewById(R.id.tvControlRecharge));
        assertEquals(page.getString(R.string.recharge_usdt_deposit_tip), lastToast());

        // 200 lies inside the channel's range, so this tap opens the confirm dialog instead of
        // showing a toast.
        amount.setText("200");
        tap(page.findViewById(R.id.tvControlRecharge));
        // the online-banking channel's 5% bonus is promised, and credited when the order is paid
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        // 200.00 plus 5% of 200 (10.00) gives the 210.00 gold shown.
        assertEquals("Pay 200.00 to get 210.00gold", confirm.description.getText().toString());
        confirm.findViewById(R.id.btn_2).performClick();
        // The one-slot array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(H5Activity.class.getName(), next[0].getComponent().getClassName());
        MoneyBook.Order order = lastOrder("0944000003");
        assertNotNull(order);
        assertEquals("third", order.kind);
        assertEquals(200.0, order.money, 0);
        // The pay page's URL ends with the new order's number, which ties the page that opens to
        // the order just stored.
        assertTrue(next[0].getStringExtra("source").endsWith("/order/pay/page?orderNo=" + order.orderNo));
        H5Activity pay = open(next[0]);
        waitUntil(() -> pay.getSupportFragmentManager().findFragmentById(R.id.h5_web) != null);
        WebFragment web = (WebFragment) pay.getSupportFragmentManager().findFragmentById(R.id.h5_web);
        ShadowWebView engine = shadowOf(web.webView);
        assertEquals(next[0].getStringExtra("source"), engine.getLastLoadedUrl());
        // the page loaded (as the web view fetches it) leaves the order unpaid
        LotteryBetTest.serverCall(engine.getLastLoadedUrl().substring(server.baseUrl().length()));
        assertEquals(0, order.status);
        assertEquals(0.0, server.state().byAccount("0944000003").goldCoin, 0);
        WebViewClient client = engine.getWebViewClient();
        String alipay = "alipays://platformapi/startapp?saId=10000007";
        // Returning true means the web view does not load the link itself. The client instead
        // starts an intent whose data is the same link.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, alipay));
        assertEquals(alipay, nextStarted().getDataString());
        String bankPage = server.baseUrl() + "/order/pay/page?orderNo=" + order.orderNo + "&step=bank";
        // A link on the server is overridden too, but the client loads it in the same web view, so
        // it becomes the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, bankPage));
        assertEquals(bankPage, engine.getLastLoadedUrl());
        // paid (by the test's own call), the page reports it and closes; the mine tab shows the gold
        LotteryBetTest.serverCall("/test/order/pay?orderNo=" + order.orderNo);
        ((JsBridge) engine.getJavascriptInterface("android")).onJsCalled(666, "paid");
        waitUntil(pay::isFinishing);
        assertTrue(pay.isFinishing());
        // The tab fragment is looked up by the tag "tab" plus the mine radio button's id, in the
        // main activity kept from open.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.main_rb_mine);
        mine.refreshLayout.autoRefresh();
        // The balance shows 210, which is the 200 paid plus the 10 bonus. The refresh is forced so
        // the tab fetches the new balance from the server.
        waitUntil(() -> "210".equals(mine.balanceText.getText().toString()));
        assertEquals(210.0, server.state().byAccount("0944000003").goldCoin, 0.001);
    }

    @Test
    public void bankCardOrderShowsTheCardAndIsRecorded() throws Exception {
        RechargeNewActivity page = open("0944000004");
        RecyclerView channels = page.findViewById(R.id.rv_channel);
        layout(channels);
        // Position 1 is the bank-card channel. layout runs first so that its view holder exists.
        tap(channels.findViewHolderForAdapterPosition(1).itemView);
        // Waits for both the card fragment and its view, since the view comes after the fragment
        // is added.
        waitUntil(() -> page.bankCardFragments.size() == 1 && page.bankCardFragments.get(0).getView() != null);
        View card = page.bankCardFragments.get(0).requireView();
        assertTrue(((TextView) card.findViewById(R.id.tvCardNo)).getText().toString().contains("0071000123456"));
        tap(card.findViewById(R.id.tvCopy1));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the card number on the clipboard, without the rest of
        // tvCardNo's text.
        assertEquals("0071000123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the card's QR picture, once loaded, is saved to the camera folder
        waitUntil(() -> ((ImageView) card.findViewById(R.id.recharge_qr_code)).getDrawable() != null);
        // Without this folder the save would have nowhere to write.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs(); // as on a phone
        tap(card.findViewById(R.id.recharge_qr_code_download));
        // A length above 0 shows that a file with content was written, since length() is 0 for a
        // missing file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/bank_qr.jpg").length() > 0);

        ((EditText) page.findViewById(R.id.recharge_back_money)).setText("300");
        ((EditText) page.findViewById(R.id.recharge_transfer_money_name)).setText("Nguyen Van A");
        ((EditText) page.findViewById(R.id.et_bank_name)).setText("Techcombank");
        ((EditText) page.findViewById(R.id.recharge_transfer_account)).setText("190312345678");
        // The submit tap only opens the bank dialog. The order is sent once its confirm button is
        // clicked.
        tap(page.findViewById(R.id.tvRecharge));
        dialog(page, "bank dialog").findViewById(R.id.bank_dialog_confirm).performClick();
        waitUntil(() -> lastOrder("0944000004") != null);
        MoneyBook.Order order = lastOrder("0944000004");
        assertNotNull(order);
        assertEquals("card", order.kind);
        assertEquals(300.0, order.money, 0);
        // fromAccount records the account typed as the one paid from, not the card paid to.
        assertEquals("190312345678", order.fromAccount);
        // After the order is stored, the same bank dialog is shown again, now holding the result
        // text.
        waitUntil(() -> page.submitDialog.isAdded());
        assertEquals("Your transfer order has been submitted",
                ((TextView) dialog(page, "bank dialog").findViewById(R.id.bank_dialog_content)).getText().toString());
        // the form is cleared for the next order
        assertEquals("", ((EditText) page.findViewById(R.id.recharge_transfer_money_name)).getText().toString());
        assertEquals("", ((EditText) page.findViewById(R.id.recharge_transfer_account)).getText().toString());

        // the account paid from is offered again in the history list
        EditText account = page.findViewById(R.id.recharge_transfer_account);
        // Emptied so that the pick from the history is what fills the field again.
        account.setText("");
        tap(page.findViewById(R.id.recharge_transfer_account_history));
        // The history appears in a popup window, so its list is reached through the application's
        // latest popup.
        waitUntil(() -> shadowOf(page.getApplication()).getLatestPopupWindow() != null);
        RecyclerView history = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_recharge_transfer_account_history);
        layout(history);
        // Picking the first history row writes its account into the field.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("190312345678", account.getText().toString());

        // Recreated by the system (a turn of the phone), the page still shows the card.
        RechargeNewActivity again = controller(page).recreate().get();
        RechargeCardFragment restored = ThaiLotteryTest.fragment(again, RechargeCardFragment.class);
        assertTrue(((TextView) restored.requireView().findViewById(R.id.tvCardNo)).getText().toString()
                .contains("0071000123456"));
    }

    @Test
    public void agentChannelListsTheAgentsWhoCanPay() throws Exception {
        RechargeNewActivity page = open("0944000010");
        RecyclerView channels = page.findViewById(R.id.rv_channel);
        layout(channels);
        // Position 3 is the agent channel, which has its own amount field and submit button.
        tap(channels.findViewHolderForAdapterPosition(3).itemView);
        ((EditText) page.findViewById(R.id.recharge_input_edit)).setText("10000");
        tap(page.findViewById(R.id.tvaRecharge));
        String tag = AgentRechargeFragment.class.getSimpleName();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AgentRechargeFragment agents = (AgentRechargeFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
        // adapter stays null until the fragment sets up its list, hence the null check before
        // reading the data.
        waitUntil(() -> agents.adapter != null && !agents.adapter.getData().isEmpty());
        // only the agent whose balance pays the 10000 gold is offered; picking them shows the next step
        assertEquals(1, agents.adapter.getData().size());
        assertEquals("Agent Hoa", agents.adapter.getData().get(0).getAgentName());
        layout(agents.recyclerView);
        // The contact icon on the first agent row starts the next step.
        tap(agents.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivQQ));
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("AppTipDialog") != null);
        // The agent list is dismissed as the tip dialog opens. isRemoving covers a removal still
        // under way.
        assertTrue(agents.isRemoving() || !agents.isAdded());
    }

    @Test
    public void usdtOrderShowsTheAddressAndIsRecorded() throws Exception {
        RechargeNewActivity page = open("0944000009");
        RecyclerView channels = page.findViewById(R.id.rv_channel);
        layout(channels);
        // Position 2 is the USDT channel. The address to pay to is filled in only after the server
        // answers, hence the wait.
        tap(channels.findViewHolderForAdapterPosition(2).itemView);
        waitUntil(() -> page.usdtAddressText != null && page.usdtAddressText.getText().length() > 0);
        assertEquals("TXfoxUsdtAddress0001", page.usdtAddressText.getText().toString());

        page.usdtAmountInput.setText("20");
        page.usdtPayAddressInput.setText("TXmyOwnWallet0042");
        page.usdtOrderNumberInput.setText("0xabc123");
        // As with the bank card, submitting needs the bank dialog's confirm before the order is
        // sent.
        tap(page.findViewById(R.id.tvRecharge));
        dialog(page, "bank dialog").findViewById(R.id.bank_dialog_confirm).performClick();
        waitUntil(() -> page.getString(R.string.recharge_usdt_submitted).equals(lastToast()));
        MoneyBook.Order order = lastOrder("0944000009");
        assertNotNull(order);
        assertEquals("usdt", order.kind);
        assertEquals(20.0, order.money, 0);
        // Gold is money times 25000, so 20 books 500000 gold.
        assertEquals(20.0 * 25000, order.gold, 0);
        assertEquals("TXmyOwnWallet0042", order.fromAccount);
    }
}
