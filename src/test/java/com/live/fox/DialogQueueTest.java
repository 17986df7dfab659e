package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import deposit.FirstDepositDialog;

import com.google.gson.Gson;
import com.live.fox.ui.dialog.notice.NoticeBean;
import com.live.fox.ui.dialog.notice.NoticeDialog;

import java.time.Duration;

import org.junit.Test;

/**
 * The main screen's queue of start dialogs: the notice and the first-deposit offer wait until the
 * queue is full or its ten seconds are over, then show one at a time.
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
}
