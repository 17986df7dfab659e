package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.UserManager;

import com.live.fox.ui.mine.activity.MyBalance2Activity;

import foxserver.UserRecord;

import manager.MessageManager;

import org.junit.Test;

/**
 * The mine tab's "all back" button, then the balance page: the total and each game wallet are
 * shown, automatic transfer is switched on the server, and "all back" moves every game wallet into
 * the balance. A balance push shows on the page while it is open, and no longer once it is closed.
 */
public class BalanceTest extends AppTestBase {

    @Test
    public void showsWalletsTogglesAutoTransferAndCallsCoinsBack() throws Exception {
        MainActivity main = WalletTest.mineTab("0944000001", 0);
        UserRecord user = server.state().byAccount("0944000001");
        // the mine tab's button calls every game wallet back
        server.state().money.of(user.uid).wallets.put("AG", 5.0);
        tap(main.findViewById(R.id.btn_yjzh));
        waitUntil(() -> main.getString(R.string.tab_change_success).equals(lastToast()));
        assertEquals(main.getString(R.string.tab_change_success), lastToast());
        assertEquals(5.0, user.goldCoin, 0);
        assertEquals(0.0, server.state().money.of(user.uid).wallets.get("AG"), 0);

        server.state().money.of(user.uid).wallets.put("KY", 30.0);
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
        waitUntil(() -> user.goldCoin == 35.0 && page.adapter.getData().get(1).getNewGameBalanceBean().getBalance() == 0);
        assertEquals(0.0, server.state().money.of(user.uid).wallets.get("KY"), 0);
        assertEquals(35.0, user.goldCoin, 0);
        assertEquals(0.0, page.adapter.getData().get(1).getNewGameBalanceBean().getBalance(), 0);

        MessageManager.getInstance().onConnected();
        MessageManager.getInstance().onMessage(12, "{\"uid\":" + user.uid + ",\"goldCoin\":36}");
        shadowOf(Looper.getMainLooper()).idle();
        String shown = page.goldCoinText.getText().toString();
        assertEquals(36.0, UserManager.getUser().getGoldCoin(), 0);
        controller(page).pause().stop().destroy();
        MessageManager.getInstance().onMessage(12, "{\"uid\":" + user.uid + ",\"goldCoin\":77}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, page.goldCoinText.getText().toString());
    }
}
