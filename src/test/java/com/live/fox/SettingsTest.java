/*
 * Seeds one badge row into the chat database, then opens Settings from the mine menu. Opening the
 * page must leave the row in place. The test checks the version text and the language page, and
 * that clearing the cache leaves the badge table empty. Confirming logout clears the user and
 * starts the login mode screen.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import app.database.ChatDatabase;
import app.live.dialogs.TipDialog;
import app.user.UserManager;

import com.live.fox.ui.language.MultiLanguageActivity;
import com.live.fox.ui.mine.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings from the mine tab's menu: the version shown, the language page, the cache cleared
 * and logging out after the confirm dialog, back at the login screen.
 */
public class SettingsTest extends MinePages {

    @Test
    public void showsTheVersionOpensLanguageAndLogsOut() throws Exception {
        loginAs("0933000021");
        // The row is written directly with replaceOrThrow between open and close, so the cache has
        // something the clear-cache row must remove.
        ContentValues badge = new ContentValues();
        badge.put("bid", 7);
        badge.put("logoUrl", "/static/badge/7.png");
        ChatDatabase cache = ChatDatabase.getInstance();
        cache.open();
        cache.db.replaceOrThrow("badge", null, badge);
        cache.close();
        SettingActivity settings = open(menu(openMine(), R.string.system_setting));
        // opening the page keeps the cached badges; only the clear-cache row empties them
        assertEquals(1, badges());
        String version = ((TextView) settings.findViewById(R.id.tv_version)).getText().toString();
        // The version text is passed as the assert message, so a failure shows what was displayed.
        assertTrue(version, version.contains("-1.0.0"));

        tap(settings.findViewById(R.id.setting_language));
        assertEquals(MultiLanguageActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(settings.findViewById(R.id.layout_clearcache));
        // After clearing, the size view still shows some text, and the badge table is empty.
        assertTrue(settings.cacheSizeView.getText().length() > 0);
        assertEquals(0, badges());

        tap(settings.findViewById(R.id.tv_loginout));
        // Logout goes through a TipDialog with the exit question; its second button confirms.
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.sureExit), confirm.description.getText().toString());
        tap(confirm.secondButton);
        assertNull(UserManager.getUser());
        Intent next = nextStarted();
        assertEquals(LoginModeSelActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Counts badge rows with the same open and close pair used for seeding, so each count sees
     * committed rows.
     */
    private static long badges() {
        ChatDatabase cache = ChatDatabase.getInstance();
        cache.open();
        long count = android.database.DatabaseUtils.queryNumEntries(cache.db, "badge");
        cache.close();
        return count;
    }
}
