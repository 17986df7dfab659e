package com.live.fox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.ui.mine.activity.MyBalance2Activity;

import foxserver.UserRecord;

import org.junit.Test;

/**
 * The balance page: the total and each game wallet are shown, automatic transfer is switched on
 * the server, and "all back" moves every game wallet into the balance.
 */
public class BalanceTest extends AppTestBase {

    @Test
    public void showsWalletsTogglesAutoTransferAndCallsCoinsBack() throws Exception {
        UserRecord user = loginAs("0944000001");
        server.state().money.of(user.uid).wallets.put("KY", 30.0);
        MainActivity main = startMain();
        // Nothing in the app opens this page; it is started as its own launcher would.
        MyBalance2Activity page = open(new Intent(main, MyBalance2Activity.class));
        RecyclerView list = page.findViewById(R.id.rvMyBalance);
        waitUntil(() -> page.adapter.getData().size() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("KY Cards", ((TextView) list.getChildAt(1).findViewById(R.id.tvMyBalanceTitle)).getText().toString());
        assertEquals("30.0", ((TextView) list.getChildAt(1).findViewById(R.id.tvMyBalanceMoney)).getText().toString());

        tap(page.findViewById(R.id.iv_autochange));
        waitUntil(() -> server.state().byUid(user.uid).autoUpDownBalance == 2);
        assertEquals(2, user.autoUpDownBalance);

        tap(page.findViewById(R.id.tv_allback));
        waitUntil(() -> user.goldCoin == 30.0 && page.adapter.getData().get(1).getNewGameBalanceBean().getBalance() == 0);
        assertEquals(0.0, server.state().money.of(user.uid).wallets.get("KY"), 0);
        assertEquals(30.0, user.goldCoin, 0);
        assertEquals(0.0, page.adapter.getData().get(1).getNewGameBalanceBean().getBalance(), 0);
    }
}
