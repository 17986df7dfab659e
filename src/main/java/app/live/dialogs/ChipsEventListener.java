/*
 * Turns a chip tap into the current choice: every item's check flag is rewritten, the tapped
 * position goes into the shared BetSlip instance's pendingCount, and the list is redrawn; a tap on
 * the last chip also raises the editor fragment through the dialog's child fragment manager.
 */
package app.live.dialogs;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.ui.dialog.ChipsDialog;
import com.live.fox.ui.dialog.EditTextDialog;

import app.gift.sync.BetSlip;

/**
 * Chip taps of a ChipsDialog: the tapped chip becomes the chosen one; the last chip holds a custom
 * amount, so tapping it also opens the dialog's amount editor (whose submit ClickDispatcher
 * action 10 handles, through this listener as the editor's callback).
 */
public final class ChipsEventListener implements BaseQuickAdapter.OnItemChildClickListener, EditTextDialog.DialogCallback {
    public final ChipsDialog chipDialog;

    public ChipsEventListener(ChipsDialog chipDialog) {
        this.chipDialog = chipDialog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item is rewritten, not just the old and new choice, so exactly one chip ends up
        // checked.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((LiveGame) adapter.getData().get(i)).check = i == position;
        }
        BetSlip.InstanceHolder.instance.pendingCount = position;
        adapter.notifyDataSetChanged();
        // The isAdded check keeps a second tap from adding the editor fragment again while it is
        // still showing.
        if (position == adapter.getData().size() - 1 && !chipDialog.editDialog.isAdded()) {
            chipDialog.editDialog.show(chipDialog.getChildFragmentManager(), EditTextDialog.class.getSimpleName());
        }
    }
}
