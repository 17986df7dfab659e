/*
 * Drives two exchanges into gold through the app's screens against the test server, then checks
 * both the server's books and what the screens show afterwards. The first test seeds promotion
 * earnings and tries an amount above them, then a valid one, and finds the exchange in the share
 * page's record. The second seeds anchor coins and exchanges some from the live-income page. It
 * then pages through that page's exchange record, including a load-more that fails once. Both
 * tests use WalletTest's helpers to reach the mine tab and to open screens and dialogs.
 */
package com.live.fox;

import static com.live.fox.WalletTest.dialog;
import static com.live.fox.WalletTest.layout;
import static com.live.fox.WalletTest.mineTab;
import static com.live.fox.WalletTest.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.mine.MineFragment;
import app.wallet.ExchangeFragment;

import com.live.fox.data.entity.ExchangeCoin;
import com.live.fox.data.entity.WithdrawForShare;
import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.live.fox.ui.mine.activity.ShareActivity;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutRecordActivity;

import foxserver.MoneyBook;
import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Exchanges into gold from the mine tab. Promotion earnings, from the share page: more than the
 * earnings is refused, a confirmed exchange moves the amount into the gold balance and shows in
 * the page's record. Anchor coins, from the live-income page, likewise.
 */
public class ExchangeTest extends AppTestBase {

    @Test
    public void exchangesEarningsIntoGold() throws Exception {
        MainActivity main = mineTab("0944000006", 10);
        UserRecord user = server.state().byAccount("0944000006");
        // The 300 of earnings is the ceiling the exchange page checks against: 400 is above it and
        // is refused, and 100 leaves 200.
        server.state().money.of(user.uid).promotion = 300;
        ShareActivity share = tapAndOpen(main, R.id.iv_share);
        waitUntil(() -> share.shareEntity != null);
        ExChangeMoneyActivity page = tapAndOpen(share, R.id.btn_changejb);
        EditText money = page.findViewById(R.id.et_money);

        money.setText("400");
        tap(page.findViewById(R.id.btn_));
        // The refusal shows only as a toast, and the page stays open for the next amount.
        assertEquals(page.getString(R.string.biggerdui), lastToast());

        money.setText("100");
        tap(page.findViewById(R.id.btn_));
        dialog(page, "").findViewById(R.id.tv_password_confirm).performClick();
        // The page finishes itself once the server accepts the exchange, so its finishing marks
        // the answer as handled.
        waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.goldDuiSuccess), lastToast());
        // 110 is the gold held before plus the 100 exchanged.
        assertEquals(110.0, user.goldCoin, 0);
        assertEquals(200.0, server.state().money.of(user.uid).promotion, 0);

        // the exchange shows in the share page's record, under its exchange tab
        MoneyOutRecordActivity records = tapAndOpen(share, R.id.tv_money_out_recodre);
        // The record activity's second page is the exchange tab. Its items parse as
        // WithdrawForShare only when the fragment runs in mode 3, and the cast below depends on
        // that.
        ExchangeFragment exchanges = (ExchangeFragment) records.fragments[1];
        waitUntil(() -> exchanges.adapter != null && exchanges.adapter.getData().size() == 1);
        WithdrawForShare record = (WithdrawForShare) exchanges.adapter.getData().get(0);
        assertEquals(100, record.getAmount());
        assertEquals(1, record.getStatus());
    }

    @Test
    public void exchangesAnchorCoinsFromLiveProfit() throws Exception {
        MainActivity main = mineTab("0944000011", 0, 50);
        UserRecord user = server.state().byAccount("0944000011");
        // The menu rows come from a request, so the test waits for them and picks the row whose
        // order is 5, the entry that opens the live-income page, instead of using a fixed
        // position.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        waitUntil(() -> !mine.menuItems.isEmpty());
        int row = 0;
        while (mine.menuItems.get(row).order != 5) {
            row++;
        }
        RecyclerView menu = main.findViewById(R.id.mine_click_item);
        layout(menu);
        tap(menu.findViewHolderForAdapterPosition(row).itemView);
        // The controller is kept so the page can later be paused and resumed, as on a return from
        // the exchange page.
        ActivityController<LiveProfitActivity> profitScreen =
                Robolectric.buildActivity(LiveProfitActivity.class, nextStarted()).setup();
        LiveProfitActivity profit = profitScreen.get();
        assertEquals("50", profit.allIncomeView.getText().toString());

        ExChangeMoneyActivity page = tapAndOpen(profit, R.id.live_income_gold_swap);
        ((EditText) page.findViewById(R.id.et_money)).setText("20");
        tap(page.findViewById(R.id.btn_));
        dialog(page, "").findViewById(R.id.tv_password_confirm).performClick();
        waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.duiSuccess), lastToast());
        assertEquals(30.0, user.anchorCoin, 0);
        assertEquals(20.0, user.goldCoin, 0);

        // back on the income page: the balance and, after a pull, the exchange record
        profitScreen.pause().resume();
        // 30 is the 50 anchor coins less the 20 exchanged, read again when the page resumes.
        assertEquals("30", profit.allIncomeView.getText().toString());
        ExchangeFragment exchanges = (ExchangeFragment) profit.fragments[0];
        // The window is laid out so the refresh layout has a size before a refresh is asked of it,
        // and the height is checked first.
        layout(profit.getWindow().getDecorView());
        assertTrue(exchanges.refreshLayout.getHeight() > 0);
        exchanges.refreshLayout.autoRefresh();
        waitUntil(() -> exchanges.adapter.getData().size() == 1);
        assertEquals(20, ((ExchangeCoin) exchanges.adapter.getData().get(0)).getAnchorCoin());

        // With twenty exchanges more, a second page that failed is asked for again.
        synchronized (server.state()) {
            // Twenty older exchanges join the one made above, for 21 in all. They are added while
            // holding the state's lock.
            for (int i = 0; i < 20; i++) {
                MoneyBook.Exchange older = new MoneyBook.Exchange();
                older.anchorCoin = 1;
                older.resultCoin = 1;
                server.state().money.of(user.uid).exchanges.add(older);
            }
        }
        // autoRefresh returns false while it can't start a refresh, so the looper runs until it
        // accepts.
        waitUntil(exchanges.refreshLayout::autoRefresh);
        // The first page holds 20 of the 21. A full page leaves load-more open, since
        // ExchangeListCallback closes it only for pages shorter than 20.
        waitUntil(() -> exchanges.adapter.getData().size() == 20);
        // The failed load-more steps the page number back, so the retry asks for page two again
        // and brings the one remaining exchange: 20 + 1 = 21.
        nextPageAfterAFailure(exchanges.recyclerView);
        assertEquals(21, exchanges.adapter.getData().size());
    }
}
