package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import deposit.FirstDepositDialog;

import com.google.gson.Gson;
import com.live.fox.ui.dialog.notice.NoticeBean;
import com.live.fox.ui.dialog.notice.NoticeDialog;

import home.ui.HomeFragment;

import java.time.Duration;

import web.WebFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's queue of start dialogs: the notice and the first-deposit offer wait until the
 * queue is full or its ten seconds are over, then show one at a time. A web page whose certificate
 * fails asks whether to go on.
 */
public class DialogQueueTest extends AppTestBase {

    @Test
    public void queuedDialogsShowOneAtATime() throws Exception {
        loginAs("0955555501");
        MainActivity main = startMain();
        NoticeBean bean = new Gson().fromJson(
                "{\"configAppNoticeList\":[{\"title\":\"Welcome\",\"content\":\"<p>Hello</p>\"}],\"firstRecharge\":1}",
                NoticeBean.class);
        NoticeDialog notice = new NoticeDialog();
        Bundle args = new Bundle();
        args.putSerializable("DATA", bean);
        notice.setArguments(args);
        // The slots as NoticeCallback fills them: the notice, the first-deposit offer; the queue
        // waits for its third slot or its ten seconds.
        main.dialogs.addDialog(notice, "web view dialog");
        main.dialogs.addDialog(new FirstDepositDialog(), "FirstDepositDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("web view dialog"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(notice.getDialog().isShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FirstDepositDialog"));

        notice.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FirstDepositDialog");
        assertTrue(offer.getDialog().isShowing());
        assertEquals(3, main.dialogs.index);
    }

    @Test
    public void sslErrorOnAWebPageAsksBeforeGoingOn() throws Exception {
        loginAs("0955555502");
        MainActivity main = startMain();
        HomeFragment home = LiveRoomTest.find(main.getSupportFragmentManager(), HomeFragment.class);
        waitUntil(() -> home.pagerAdapter != null && home.pagerAdapter.getCount() == 3);
        home.viewPager.setCurrentItem(2);
        WebFragment[] page = new WebFragment[1];
        waitUntil(() -> (page[0] = LiveRoomTest.find(home.getChildFragmentManager(), WebFragment.class)) != null);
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
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The certificate has expired. Do you want to continue anyway?",
                shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[1]);
        assertTrue(!answer[0]);
    }
}
