/*
 * Base for user-centre page tests: opens the mine tab from the main screen and taps its menu rows
 * by title. openMine must run first, since it sets main and returns the fragment that menu reads.
 * menu returns the intent the tapped row started, and row and waitForRows lay lists out tall
 * enough for their rows to bind.
 */
package com.live.fox;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.columns.ColumnItem;
import app.ui.mine.MineFragment;

/**
 * The way a user reaches the user-centre pages: the main screen's "mine" tab and its menu.
 */
public abstract class MinePages extends AppTestBase {

    protected MainActivity main;

    /** From the launcher to the main screen, then the "mine" tab once it shows the user. */
    protected MineFragment openMine() throws ClassNotFoundException {
        main = startMain();
        tap(main.findViewById(R.id.main_rb_mine));
        // The tab fragment is looked up by the tag "tab" plus the radio button's id; the tab
        // counts as ready once its id layout becomes visible.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab" + R.id.main_rb_mine);
        assertNotNull(mine);
        waitUntil(() -> mine.idLayout.getVisibility() == View.VISIBLE);
        return mine;
    }

    /** Taps the menu row of the mine tab with that title (once it shows); the activity it starts. */
    protected static Intent menu(MineFragment mine, int title) {
        String text = mine.getString(title);
        // adapterItems may fill later, so the title is waited for first; the first matching index
        // is the row tapped.
        waitUntil(() -> mine.adapterItems.stream().anyMatch(item -> text.equals(item.title)));
        for (int i = 0; i < mine.adapterItems.size(); i++) {
            ColumnItem item = mine.adapterItems.get(i);
            if (text.equals(item.title)) {
                tap(row(mine.recyclerView, i));
                return nextStarted();
            }
        }
        throw new AssertionError("No menu row " + text);
    }

    /** The row view of a list at a position, laid out as on a screen. */
    protected static View row(RecyclerView list, int position) {
        // A height of 4000 lays out far more rows than a screen would, so rows far down the list
        // bind without scrolling; a position that still has no holder fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Waits until a list shows that many rows. */
    protected static void waitForRows(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }
}
