/*
 * Drives the login screen's language button under Robolectric and checks that the started intent
 * targets the language page. It then builds that page from the same intent, clicks a row, and
 * checks two results: the stored language, and an intent that restarts at the splash screen.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguagePrefs;

import com.live.fox.ui.SplashActivity;
import com.live.fox.ui.language.MultiLanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The language page opened from the login screen: a picked language is kept and the app starts
 * again at the launcher screen.
 */
public class LanguageTest extends AppTestBase {

    @Test
    public void pickingALanguageRestartsAtSplash() {
        LoginModeSelActivity login = Robolectric.buildActivity(LoginModeSelActivity.class).setup().get();
        tap(login.findViewById(R.id.home_language));
        Intent opened = nextStarted();
        assertEquals(MultiLanguageActivity.class.getName(), opened.getComponent().getClassName());

        MultiLanguageActivity page = Robolectric.buildActivity(MultiLanguageActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_language);
        // A RecyclerView creates no child rows until it is measured and laid out. A spec of 0 is
        // UNSPECIFIED, and the 480x800 box then leaves room for at least two rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Index 1 is the second visible row, and it is expected to store "vi", so a change in the
        // list's row order breaks this test.
        list.getChildAt(1).performClick();

        assertEquals("vi", LanguagePrefs.getLanguage());
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only the CLEAR_TASK bit is tested, so other flags on the intent may be set as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
