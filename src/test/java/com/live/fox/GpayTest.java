/*
 * Opens the Google Pay page directly after a normal login and main-screen start, then checks the
 * billing client's fields and its logged setup failure. It drives the page through a full teardown
 * and confirms the server recorded no gold and no order.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.live.fox.gpay.GpayActivity;

import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The Google Pay page against the billing stand-in: there is no store service to bind to, so
 * setup ends unavailable, nothing is bought and no gold is credited; closing the page is clean.
 */
public class GpayTest extends AppTestBase {

    @Test
    public void billingIsUnavailableAndNothingIsCredited() throws Exception {
        UserRecord user = loginAs("0944000008");
        MainActivity main = startMain();
        // Nothing in the app opens this page; it is started as its own launcher would.
        ActivityController<GpayActivity> screen =
                Robolectric.buildActivity(GpayActivity.class, new Intent(main, GpayActivity.class)).setup();
        GpayActivity page = screen.get();
        assertEquals(0, page.billingClient.c);
        assertFalse(page.billingClient.u2());
        // The setup failure is observed only through the BillingClient log line.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(l -> l.msg.equals("failure reason=41 operation=6 code=3 Billing service unavailable on device.")));
        // Running pause, stop and destroy checks that teardown completes without throwing.
        screen.pause().stop().destroy();
        assertEquals(0.0, user.goldCoin, 0);
        assertTrue(server.state().money.of(user.uid).orders.isEmpty());
    }
}
