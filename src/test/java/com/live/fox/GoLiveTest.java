/*
 * Taps the go-live button four times, changing one condition before each tap. The conditions are:
 * permissions denied, permissions granted without verification, verification submitted, and the
 * auth level raised on the server record. Permission results are fed directly to the request
 * fragment, and grants go through the application shadow. The auth field of the server record is
 * read after the submission and then written to move the user on.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.live.dialogs.TipDialog;

import com.android.billingclient.api.PermissionRequest;
import com.live.fox.ui.AuthActivity;

import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Going live from the main screen: without the camera and microphone the app explains why it
 * needs them; an unverified user is offered the verification form (both fields required), a
 * pending one is told so, and a verified anchor gets their live room.
 */
public class GoLiveTest extends AppTestBase {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void goLiveNeedsPermissionsAndVerificationThenOpensTheAnchorRoom() throws Exception {
        UserRecord me = loginAs("0933000091");
        MainActivity main = startMain();

        tap(main.findViewById(R.id.main_go_live));
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.main_rb_home);
        // The permission request lives as a tagged child fragment of the home tab.
        PermissionRequest.ResultFragment ask = (PermissionRequest.ResultFragment) home.getChildFragmentManager()
                .findFragmentByTag("permission_request");
        // Feeding a denial of both permissions makes the app show its explanation dialog.
        ask.onRequestPermissionsResult(10, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.notePermission), shadowOf(denied).getMessage().toString());
        // Every started intent is drained and must be a permission request, so the denial opens no
        // other screen.
        for (Intent asked = nextStarted(); asked != null; asked = nextStarted()) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        }

        shadowOf(main.getApplication()).grantPermissions(PERMISSIONS);
        tap(main.findViewById(R.id.main_go_live));
        // With permissions granted, an unverified user gets a tip dialog offering verification,
        // found among the shown dialogs.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TipDialog));
        TipDialog offer = (TipDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TipDialog).findFirst().get();
        assertEquals(main.getString(R.string.certiGo), offer.description.getText().toString());
        tap(offer.secondButton);
        AuthActivity auth = open(nextStarted());
        tap(auth.findViewById(R.id.auth_submit));
        // Submitting with both fields empty is refused with a toast, and the page stays open.
        assertEquals(main.getString(R.string.auth_form_empty), lastToast());
        ((EditText) auth.findViewById(R.id.auth_true_name)).setText("Nguyen Van A");
        ((EditText) auth.findViewById(R.id.auth_id_number)).setText("079123456789");
        tap(auth.findViewById(R.id.auth_submit));
        // A full submission closes the page and toasts that it was sent.
        waitUntil(auth::isFinishing);
        assertEquals(main.getString(R.string.ninjijiao), lastToast());

        tap(main.findViewById(R.id.main_go_live));
        waitUntil(() -> main.getString(R.string.certificating).equals(lastToast()));
        // The submission left the user at auth 1, and go-live answers that with the certificating
        // toast.
        assertEquals(1, me.auth);

        // Auth 2 on the server record is what lets the next tap open the anchor room.
        me.auth = 2;
        tap(main.findViewById(R.id.main_go_live));
        // peekNextStartedActivity leaves the intent queued for nextStarted to take.
        waitUntil(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        AnchorLiveActivity live = open(nextStarted());
        // The room's id label ends with the user's uid.
        assertTrue(((TextView) live.findViewById(R.id.tv_anchor_live_id)).getText().toString()
                .endsWith(String.valueOf(me.uid)));
    }
}
