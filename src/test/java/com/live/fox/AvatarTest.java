/*
 * Follows the avatar flow end to end: the profile page opens from the mine tab, the picker intent
 * is answered with a 60×40 blue PNG written to the cache, the crop screen is built from its intent
 * and its result fed back, and the upload is awaited on the server. Native graphics mode lets
 * Bitmap really encode the file and the crop screen decode it.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.live.fox.ui.crop.CropImageActivity;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;

import foxserver.UserRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The avatar on the profile page: a picture picked from the gallery is cropped, uploaded and
 * saved as the user's avatar on the server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends MinePages {

    @Test
    public void pickedPictureIsCroppedUploadedAndSaved() throws Exception {
        UserRecord me = loginAs("0933000014");
        tap(openMine().rootView.findViewById(R.id.iv_geren));
        EditUserInfoActivity page = open(nextStarted());
        // Granted before the tap, so the tap is expected to start the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(page.avatarView);

        ShadowActivity shadow = shadowOf(page);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(page.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI is delivered as if the gallery had returned it.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        CropImageActivity cropPage = open(crop.intent);
        // Example: the picture is 60 wide and 40 tall, yet the crop is 40 wide, the length of its
        // shorter side.
        assertEquals(40, cropPage.cropped.getWidth());
        tap(cropPage.findViewById(R.id.crop_done));
        // The crop screen's result code and intent are copied back to the profile page by hand, as
        // the system would once it finishes.
        shadow.receiveResult(crop.intent, shadowOf(cropPage).getResultCode(), shadowOf(cropPage).getResultIntent());

        // Moves the looper's clock three seconds ahead so delayed work runs before the upload is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The record is the server's own, so its avatar changes once the uploaded picture's URL is
        // saved.
        waitUntil(() -> me.avatar.contains("/upload/avatar-" + me.uid));
        assertTrue(me.avatar, me.avatar.startsWith("https://127.0.0.1/upload/avatar-" + me.uid));
        // Exactly one upload key starts with this user's avatar prefix: the picture was sent once.
        assertEquals(1, server.state().uploads.keySet().stream().filter(k -> k.startsWith("avatar-" + me.uid)).count());
    }
}
