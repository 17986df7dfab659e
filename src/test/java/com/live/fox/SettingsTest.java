package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
        SettingActivity settings = open(menu(openMine(), R.string.system_setting));
        String version = ((TextView) settings.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.contains("-1.0.0"));

        tap(settings.findViewById(R.id.setting_language));
        assertEquals(MultiLanguageActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(settings.findViewById(R.id.layout_clearcache));
        assertTrue(settings.cacheSizeView.getText().length() > 0);

        tap(settings.findViewById(R.id.tv_loginout));
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.sureExit), confirm.description.getText().toString());
        tap(confirm.secondButton);
        assertNull(UserManager.getUser());
        Intent next = nextStarted();
        assertEquals(LoginModeSelActivity.class.getName(), next.getComponent().getClassName());
    }
}
