/*
 * Opens the anchor details page from the mine menu, sets its start date to forty days ago through
 * the DatePickerDialog, confirms, then runs the query.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.live.fox.ui.mine.activity.ZblbActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The date-pick dialog of the anchor details page (mine tab menu): the picked day is written into
 * the range, and a range of 30 days or more is refused.
 */
public class DatePickTest extends MinePages {

    @Test
    public void pickedDateIsShownAndTooLongARangeRefused() throws Exception {
        loginAs("0933000091");
        ZblbActivity page = open(menu(openMine(), R.string.anchorDetails));
        tap(page.fromDateView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -40);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Calendar months count from 0, hence the +1, and nothing is zero-padded; e.g. day 5 of
        // month index 2 is written as 5-3 followed by the year.
        String picked = day.get(Calendar.DAY_OF_MONTH) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR);
        waitUntil(() -> picked.equals(page.fromDateView.getText().toString()));
        assertEquals(picked, page.fromDateView.getText().toString());

        // With the start forty days back and the end untouched, the range is expected to be
        // refused with the tips_data_30 toast.
        tap(page.findViewById(R.id.tv_cx));
        assertEquals(page.getString(R.string.tips_data_30), lastToast());
    }
}
