package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import foxserver.LiveRoomState;
import foxserver.UserRecord;

import org.junit.Test;

import report.MoreActionsDialog;
import report.ReportFragment;

/**
 * Reporting the anchor from the live room's more sheet: a reason must be chosen and the details
 * filled in before the report reaches the server.
 */
public class ReportTest extends AppTestBase {

    @Test
    public void reportNeedsReasonAndDetailsThenReachesServer() throws Exception {
        UserRecord me = loginAs("0944444401");
        LiveRoomState.Room room = LiveRoomTest.onAir("0944444402", me);
        PlayLiveFragment fragment = LiveRoomTest.find(LiveRoomTest.enterRoom(room.anchorId).getSupportFragmentManager(),
                PlayLiveFragment.class);
        tap(fragment.requireView().findViewById(R.id.ivLiveMore));
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("more") != null);
        MoreActionsDialog more = (MoreActionsDialog) fragment.getChildFragmentManager().findFragmentByTag("more");
        tap(more.rootView.findViewById(R.id.tvReport));
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("report") != null);
        ReportFragment report = (ReportFragment) fragment.getChildFragmentManager().findFragmentByTag("report");
        waitUntil(() -> report.reasonAdapter != null && report.reasonAdapter.getData().size() == 6);
        assertEquals(6, report.reasonAdapter.getData().size());

        tap(report.submitButton);
        assertEquals(report.getString(R.string.pls_sel_report_reason), lastToast());
        tap(report.reasonList.findViewHolderForAdapterPosition(2).itemView);
        tap(report.submitButton);
        assertEquals("Fraud", report.reasonText.getText().toString());
        assertEquals(View.VISIBLE, report.detailsLayout.getVisibility());

        tap(report.submitButton);
        assertEquals(report.getString(R.string.report_content_hint), lastToast());
        assertTrue(server.state().live.reports.isEmpty());

        ((EditText) report.contentInput).setText("Asks viewers for money");
        tap(report.submitButton);
        waitUntil(() -> !server.state().live.reports.isEmpty() && !report.isAdded());
        LiveRoomState.Report sent = server.state().live.reports.get(0);
        assertEquals(me.uid, sent.reporterUid);
        assertEquals(room.anchorId, sent.reportedUid);
        assertEquals(3, sent.typeId);
        assertEquals("Asks viewers for money", sent.detail);
        assertEquals("success", lastToast());
    }
}
