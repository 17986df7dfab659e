package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.live.fox.ui.SplashActivity;
import com.live.fox.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher screen fetches the start config, renews the token and opens the
 * login screen for nobody, the main screen for a stored user; an open-screen advert can be
 * skipped.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    /** The manifest's launcher activity, started as the system would. */
    private ActivityController<Activity> launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.live.fox");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(found.get(0).activityInfo.name);
        return Robolectric.buildActivity(launcher).setup();
    }

    @Test
    public void nobodyLoggedInGoesToLogin() throws Exception {
        ActivityController<Activity> splash = launch();
        saveScreenshot(splash.get().getWindow().getDecorView());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0]);
        assertEquals(LoginModeSelActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void storedUserGoesToMainAndAdvertCanBeSkipped() throws Exception {
        server.addUser("0911111111", "secret1");
        foxserver.UserRecord user = server.state().byAccount("0911111111");
        SpUtils.getInstance("userinfo").putString("token", server.state().newToken(user).token);
        app.user.UserManager.saveUser(foxserver.Json.write(user.toJson()));
        server.state().config.put("openScreen", server.baseUrl() + "/test/image.png");
        server.state().config.put("openScreenUrl", "https://example.org/advert");
        try {
            ActivityController<Activity> controller = launch();
            SplashActivity splash = (SplashActivity) controller.get();
            waitUntil(() -> splash.countDownTimer != null);
            assertNotNull(splash.countDownTimer);
            splash.findViewById(R.id.tv_splash_skip).performClick();
            Intent next = nextStarted();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.state().config.put("openScreen", "");
        }
    }

    /** The first screen as a PNG, for the README's start command. */
    static void saveScreenshot(View view) throws IOException {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "first-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
