/*
 * Drives the main screen from its start and watches its dialogs: the start notices and the offer
 * through main.dialogs and the fragment manager, the notification prompt with notifications
 * switched off, and a web page's certificate question through the WebFragment's own client. The
 * looper's clock is moved on by hand, so the ten-second wait of the queue passes without real
 * time.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import deposit.FirstDepositDialog;

import app.live.dialogs.NotificationDialogFragment;

import com.live.fox.ui.dialog.notice.NoticeDialog;

import home.ui.HomeFragment;

import java.time.Duration;

import web.WebFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's start: the server's notices and the first-deposit offer wait in the queue of
 * start dialogs until it is full or its ten seconds are over, then show one at a time; the
 * notification prompt shows while the app's notifications are off. A web page whose certificate
 * fails asks whether to go on.
 */
public class DialogQueueTest extends AppTestBase {

    @Test
    public void startNoticesShowOneAtATime() throws Exception {
        // Nobody is logged in: the launcher opens the login screen, whose back arrow opens the
        // main screen.
        launch();
        // A one-slot array lets the lambda keep the intent it took from the recorded starts.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        LoginModeSelActivity login = open(next[0]);
        tap(login.findViewById(R.id.layout_back));
        waitUntil(() -> (next[0] = nextStarted()) != null);
        MainActivity main = open(next[0]);
        // The server's notices fill the notice and prompt slots (NoticeCallback); nothing fills
        // the loading slot, so the queue waits for its ten seconds.
        waitUntil(() -> main.dialogs.shownCount == 2);
        // Not yet shown: the queue is still inside its ten seconds.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("web view dialog"));

        // Moving the clock ten seconds ends the queue's wait with no real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        NoticeDialog notice = (NoticeDialog) main.getSupportFragmentManager().findFragmentByTag("web view dialog");
        assertTrue(notice.getDialog().isShowing());
        // One title per notice the server holds.
        assertEquals(server.state().home.notices.size(), notice.titleList.getAdapter().getItemCount());
        // The offer waits while the notice is showing: one dialog at a time.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FirstDepositDialog"));

        // After this tap and an idle, the queue is expected to show the offer with its index at 3.
        tap(notice.getView().findViewById(R.id.iv_dialog_notice_list));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FirstDepositDialog");
        assertTrue(offer instanceof FirstDepositDialog);
        assertTrue(offer.getDialog().isShowing());
        assertEquals(3, main.dialogs.index);
    }

    @Test
    public void notificationPromptOpensTheAppsNotificationSettingsOnce() throws Exception {
        loginAs("0955555503");
        // Switched off before the main screen starts, so its start finds notifications disabled.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);
        MainActivity main = startMain();
        NotificationDialogFragment[] prompt = new NotificationDialogFragment[1];
        // Polled, since the prompt appears only after the server's start answers have arrived.
        waitUntil(() -> (prompt[0] = (NotificationDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("NotificationDialogFragment")) != null);
        assertTrue(prompt[0].getDialog().isShowing());

        tap(prompt[0].getView().findViewById(R.id.notification_dialog_confirm));
        // Confirming starts the system's per-app notification settings with this package in the
        // extra.
        Intent settings = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.live.fox", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the dismissal run; the prompt's fragment is then gone.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NotificationDialogFragment"));

        // The next start of the app asks no more: the prompt was shown.
        MainActivity again = startMain();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("NotificationDialogFragment"));
    }

    @Test
    public void sslErrorOnAWebPageAsksBeforeGoingOn() throws Exception {
        loginAs("0955555502");
        MainActivity main = startMain();
        HomeFragment home = LiveRoomTest.find(main.getSupportFragmentManager(), HomeFragment.class);
        // The home pager is filled from the server's answer; its third page, index 2, is expected
        // to hold a WebFragment.
        waitUntil(() -> home.pagerAdapter != null && home.pagerAdapter.getCount() == 3);
        home.viewPager.setCurrentItem(2);
        WebFragment[] page = new WebFragment[1];
        waitUntil(() -> (page[0] = LiveRoomTest.find(home.getChildFragmentManager(), WebFragment.class)) != null);
        // answer[0] records proceed and answer[1] cancel, from a handler the test passes in place
        // of the WebView's own.
        boolean[] answer = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = true;
            }

            @Override
            public void cancel() {
                answer[1] = true;
            }
        };
        // The page's certificate has expired, as the WebView reports it to the page's client.
        WebViewClient client = shadowOf(page[0].webView).getWebViewClient();
        client.onReceivedSslError(page[0].webView, handler, new SslError(SslError.SSL_EXPIRED,
                new SslCertificate("events", "test", "20240101000000Z", "20250101000000Z"), "https://example.org/"));
        // The client answers with an AlertDialog whose message names the error kind.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The certificate has expired. Do you want to continue anyway?",
                shadowOf(dialog).getMessage().toString());
        // The negative button must cancel the load: cancel is called and proceed never is.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[1]);
        assertTrue(!answer[0]);
    }
}
