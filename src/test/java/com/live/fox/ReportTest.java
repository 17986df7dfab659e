/*
 * Walks from a live room's more sheet into the report fragment. The first test checks the submit
 * button's order of checks: with no reason it only toasts, a chosen reason reveals the details
 * area, and empty details toast without sending. Filled details post one report with reporter,
 * anchor, type and text. The second test serves a generated JPEG through a content provider under
 * the media authority, returns it as the result of the GET_CONTENT pick, and checks that the
 * report names one upload owned by the reporter.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.live.fox.ui.live.PlayLiveActivity;

import foxserver.LiveRoomState;
import foxserver.UserRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import report.MoreActionsDialog;
import report.ReportFragment;

/**
 * Reporting the anchor from the live room's more sheet: a reason must be chosen and the details
 * filled in before the report reaches the server; a picture from the gallery is uploaded first and
 * named in the report.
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
        // The reason list loads asynchronously, so the test waits until the adapter exists and
        // holds all six reasons.
        waitUntil(() -> report.reasonAdapter != null && report.reasonAdapter.getData().size() == 6);
        assertEquals(6, report.reasonAdapter.getData().size());

        tap(report.submitButton);
        assertEquals(report.getString(R.string.pls_sel_report_reason), lastToast());
        // The row at adapter position 2 is the one the server later records as typeId 3 with the
        // text "Fraud".
        tap(report.reasonList.findViewHolderForAdapterPosition(2).itemView);
        // With a reason chosen, this tap reveals the details layout instead of sending.
        tap(report.submitButton);
        assertEquals("Fraud", report.reasonText.getText().toString());
        assertEquals(View.VISIBLE, report.detailsLayout.getVisibility());

        // The count is taken before submitting. It proves the empty-details tap sends nothing, and
        // it gives the index of the new report even when earlier reports exist.
        int sentBefore = server.state().live.reports.size();
        tap(report.submitButton);
        assertEquals(report.getString(R.string.report_content_hint), lastToast());
        assertEquals(sentBefore, server.state().live.reports.size());

        ((EditText) report.contentInput).setText("Asks viewers for money");
        tap(report.submitButton);
        // The test waits for both the stored report and the fragment's removal, since a successful
        // send closes it.
        waitUntil(() -> server.state().live.reports.size() > sentBefore && !report.isAdded());
        LiveRoomState.Report sent = server.state().live.reports.get(sentBefore);
        assertEquals(me.uid, sent.reporterUid);
        assertEquals(room.anchorId, sent.reportedUid);
        assertEquals(3, sent.typeId);
        assertEquals("Asks viewers for money", sent.detail);
        assertEquals("success", lastToast());
    }

    /** The device's gallery: every picture it hands out is the file in path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider. Every query
         * returns that path whatever the uri.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row in the DATA column, the column that holds a media file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are never expected: insert, delete and update do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void attachedPictureIsUploadedWithTheReport() throws Exception {
        UserRecord me = loginAs("0944444411");
        LiveRoomState.Room room = LiveRoomTest.onAir("0944444412");
        PlayLiveActivity screen = LiveRoomTest.enterRoom(room.anchorId);
        PlayLiveFragment fragment = LiveRoomTest.find(screen.getSupportFragmentManager(), PlayLiveFragment.class);
        tap(fragment.requireView().findViewById(R.id.ivLiveMore));
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("more") != null);
        tap(((MoreActionsDialog) fragment.getChildFragmentManager().findFragmentByTag("more")).rootView.findViewById(R.id.tvReport));
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("report") != null);
        ReportFragment report = (ReportFragment) fragment.getChildFragmentManager().findFragmentByTag("report");
        // The first reason row must be bound before it can be tapped; choosing it and submitting
        // reveals the upload area.
        waitUntil(() -> report.reasonList.findViewHolderForAdapterPosition(0) != null);
        tap(report.reasonList.findViewHolderForAdapterPosition(0).itemView);
        tap(report.submitButton);

        // The user allows access to pictures and picks one in the gallery.
        File picture = new File(screen.getCacheDir(), "proof.jpg");
        // An 8x8 bitmap compressed as JPEG at quality 90 writes a real, decodable image file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The permissions are granted before the tap so that the upload area goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(report.uploadSelectLayout);
        // Running the queued main-thread work lets the pick request be issued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result goes to the activity that started the pick, with the gallery uri as its data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();
        // After one picture the counter reads "1/4".
        assertEquals("1/4", report.uploadSelCountText.getText().toString());

        int sentBefore = server.state().live.reports.size();
        report.contentInput.setText("Shows this picture on air");
        tap(report.submitButton);
        // Advancing the main looper's clock by two seconds runs delayed work posted during the
        // upload and send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> server.state().live.reports.size() > sentBefore && !report.isAdded());
        LiveRoomState.Report sent = server.state().live.reports.get(sentBefore);
        assertEquals(me.uid, sent.reporterUid);
        assertEquals(1, sent.images.size());
        // uploads maps each uploaded image name to its uploader; the cast unboxes it so
        // assertEquals compares two longs.
        assertEquals(me.uid, (long) server.state().live.uploads.get(sent.images.get(0)));
    }
}
