/*
 * Drives the shop end to end against the test server. It logs in, sets the balance, opens the shop
 * from the mine page and tries to buy the first car with too little coin. It then raises the
 * balance, buys again and selects the car from My props. The server state is read directly to
 * check the deduction, the stored prop and the car shown for the user.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.live.dialogs.GiftInfoDialog;
import app.ui.mine.MineFragment;

import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.ui.mine.activity.ShopActivity;

import foxserver.UserRecord;

import org.junit.Test;

/**
 * The shop from the mine tab: a car bought with the balance (refused while the balance is short),
 * then shown under My props and set as the car shown in live rooms.
 */
public class ShopTest extends MinePages {

    @Test
    public void buysACarAndShowsIt() throws Exception {
        UserRecord me = loginAs("0933000061");
        // The first buy must fail at 500 coins. After the balance goes to 1500 the buy leaves 500,
        // so the car costs 1000.
        me.goldCoin = 500;
        MineFragment mine = openMine();
        tap(mine.rootView.findViewById(R.id.ll_shop));
        ShopActivity shop = open(nextStarted());
        waitForRows(shop.recyclerView, 4);
        assertEquals("Sports car", shop.shopAdapter.getItem(0).getGname());

        tap(row(shop.recyclerView, 0).findViewById(R.id.car_buy));
        // The buy dialog is added under the tag "dialogFragment", so the test polls the fragment
        // manager for that tag before it casts.
        waitUntil(() -> shop.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null);
        GiftInfoDialog dialog = (GiftInfoDialog) shop.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull(dialog);
        tap(dialog.requireView().findViewById(R.id.gift_info_buy));
        waitUntil(() -> lastToast() != null);
        assertEquals("Insufficient balance", lastToast());
        // The same dialog stays open, and the balance is raised on the shared server record in
        // place, so the second tap on the same button goes through.
        me.goldCoin = 1500;
        tap(dialog.requireView().findViewById(R.id.gift_info_buy));
        waitUntil(() -> shop.getString(R.string.gift_info_bought).equals(lastToast()));
        assertEquals(500.0, me.goldCoin, 0.001);
        assertTrue(server.state().props.get(me.uid).containsKey(501));

        MyPronActivity props = open(menu(mine, R.string.myProps));
        waitForRows(props.recyclerView, 1);
        assertEquals("Sports car", props.adapter.getItem(0).getGname());
        tap(row(props.recyclerView, 0));
        waitUntil(() -> props.getString(R.string.liveRoomSet).equals(lastToast()));
        assertEquals(props.getString(R.string.liveRoomSet), lastToast());
        // Tapping the prop row makes it the shown car, which the server keeps per uid; the id 501
        // must match the prop stored by the purchase.
        assertEquals(501, (int) server.state().showCar.get(me.uid));
    }
}
