/*
 * Launches the splash screen against the test server and follows the first intent it starts. With
 * no stored user, the next screen is the login mode selection. With a logged-in user and an
 * open-screen image configured, the advert's countdown starts and the skip button leads to
 * MainActivity. NATIVE graphics mode lets the drawn screenshot hold real pixels.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.live.fox.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher screen fetches the start config, renews the token and opens the
 * login screen for nobody, the main screen for a stored user; an open-screen advert can be
 * skipped.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void nobodyLoggedInGoesToLogin() throws Exception {
        Activity splash = launch();
        saveScreenshot(splash.getWindow().getDecorView());
        Intent[] next = new Intent[1];
        // nextStarted is polled until it returns an intent; the one-element array lets the lambda
        // hand that intent back out.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0]);
        assertEquals(LoginModeSelActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void storedUserGoesToMainAndAdvertCanBeSkipped() throws Exception {
        loginAs("0911111111");
        // The image is served by the test server itself. A non-empty "openScreen" entry makes the
        // splash show the advert with its countdown.
        server.state().config.put("openScreen", server.baseUrl() + "/test/image.png");
        server.state().config.put("openScreenUrl", "https://example.org/advert");
        try {
            SplashActivity splash = (SplashActivity) launch();
            waitUntil(() -> splash.countDownTimer != null);
            assertNotNull(splash.countDownTimer);
            splash.findViewById(R.id.tv_splash_skip).performClick();
            Intent next = nextStarted();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // The config lives in shared server state, so it is cleared in finally even when an
            // assertion fails; otherwise later launches would see the advert.
            server.state().config.put("openScreen", "");
        }
    }

    /** The first screen as a PNG, for the README's start command. */
    static void saveScreenshot(View view) throws IOException {
        // The view is measured and laid out at a fixed 480 x 800 by hand, since drawing needs a
        // size and the screenshot should always have the same dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The folder comes from the screenshot.dir system property, defaulting to
        // target/screenshots. mkdirs creates it when missing, and each run overwrites the same
        // file.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "first-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
