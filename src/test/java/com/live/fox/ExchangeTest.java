package com.live.fox;

import static com.live.fox.WalletTest.dialog;
import static com.live.fox.WalletTest.mineTab;
import static com.live.fox.WalletTest.tapAndOpen;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.wallet.ExchangeFragment;

import com.live.fox.data.entity.WithdrawForShare;
import com.live.fox.ui.mine.activity.ShareActivity;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutRecordActivity;

import foxserver.UserRecord;

import org.junit.Test;

/**
 * Exchange of promotion earnings into gold, from the mine tab's share page: more than the
 * earnings is refused, a confirmed exchange moves the amount into the gold balance and shows in
 * the page's record.
 */
public class ExchangeTest extends AppTestBase {

    @Test
    public void exchangesEarningsIntoGold() throws Exception {
        MainActivity main = mineTab("0944000006", 10);
        UserRecord user = server.state().byAccount("0944000006");
        server.state().money.of(user.uid).promotion = 300;
        ShareActivity share = tapAndOpen(main, R.id.iv_share);
        waitUntil(() -> share.shareEntity != null);
        ExChangeMoneyActivity page = tapAndOpen(share, R.id.btn_changejb);
        EditText money = page.findViewById(R.id.et_money);

        money.setText("400");
        tap(page.findViewById(R.id.btn_));
        assertEquals(page.getString(R.string.biggerdui), lastToast());

        money.setText("100");
        tap(page.findViewById(R.id.btn_));
        dialog(page, "").findViewById(R.id.tv_password_confirm).performClick();
        waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.goldDuiSuccess), lastToast());
        assertEquals(110.0, user.goldCoin, 0);
        assertEquals(200.0, server.state().money.of(user.uid).promotion, 0);

        // the exchange shows in the share page's record, under its exchange tab
        MoneyOutRecordActivity records = tapAndOpen(share, R.id.tv_money_out_recodre);
        ExchangeFragment exchanges = (ExchangeFragment) records.fragments[1];
        waitUntil(() -> exchanges.adapter != null && exchanges.adapter.getData().size() == 1);
        WithdrawForShare record = (WithdrawForShare) exchanges.adapter.getData().get(0);
        assertEquals(100, record.getAmount());
        assertEquals(1, record.getStatus());
    }
}
