/*
 * Checks that choosing a game menu in the game centre shows the loading dialog with the base
 * loading text and hides it once loading ends. The test logs in, opens the main screen's game tab,
 * waits for the centre fragment and its second menu entry, taps that entry, then reads the newest
 * dialog the shadow recorded.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.live.dialogs.LoadingDialog;

import live.kotlin.code.ui.homegame.GameCentreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The loading dialog of ToastFragment pages, as the game centre shows it: choosing another game
 * menu shows it until that menu's games have arrived.
 */
public class LoadingDialogTest extends AppTestBase {

    @Test
    public void gameMenuShowsLoadingUntilItsGamesArrive() throws Exception {
        loginAs("0977777711");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.main_rb_game));
        GameCentreFragment[] centre = new GameCentreFragment[1];
        waitUntil(() -> (centre[0] = LiveRoomTest.find(main.getSupportFragmentManager(), GameCentreFragment.class)) != null
                && centre[0].gameMenu.findViewHolderForAdapterPosition(1) != null);
        tap(centre[0].gameMenu.findViewHolderForAdapterPosition(1).itemView);
        // The dialog is read right after the tap, so the newest recorded dialog must already be
        // the loading dialog, and it must be showing.
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(main.getString(R.string.baseLoading),
                ((TextView) loading.findViewById(R.id.tipTextView)).getText().toString());
        waitUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
