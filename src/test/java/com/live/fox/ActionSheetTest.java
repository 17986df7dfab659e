/*
 * Logs in, opens the mine tab and then the profile editor from its header, taps the sex row and
 * reads the sheet through Robolectric's latest dialog.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import app.live.dialogs.ActionSheetDialog;

import foxserver.UserRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The action sheet, as the profile editor uses it for the user's sex: the choices are listed and
 * the chosen one is saved on the server.
 */
public class ActionSheetTest extends AppTestBase {

    @Test
    public void sexSheetListsChoicesAndSavesTheChosenOne() throws Exception {
        UserRecord me = loginAs("0966666601");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.main_rb_mine));
        // The header icon exists only once the mine tab has been built, so the tap waits for it.
        waitUntil(() -> main.findViewById(R.id.iv_geren) != null);
        tap(main.findViewById(R.id.iv_geren));
        Activity editor = open(nextStarted());
        tap(editor.findViewById(R.id.rl_sex));
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(2, sheet.items.size());
        assertEquals(editor.getString(R.string.girl), sheet.items.get(1).text);
        ListView list = sheet.listView;
        // Clicks position 1 with a real row view from the adapter, as a finger on the second row
        // would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The choice is saved by a request, so the server's record is polled until its sex is 2;
        // the sheet must be closed by then.
        waitUntil(() -> server.state().byUid(me.uid).sex == 2);
        assertEquals(2, server.state().byUid(me.uid).sex);
        assertTrue(!sheet.isShowing());
    }
}
