/*
 * Opens one of two dialogs when a row in BottomOptionsFragment is tapped. The action index chooses
 * the dialog, and the launcher fragment supplies the activity's fragment manager. Taps that
 * ClickUtils reports as too fast are ignored.
 */
package app.live.dialogs;

import android.view.View;

import app.lottery.bet.BetHistoryDialogFragment;
import com.live.fox.utils.ClickUtils;

public final class DialogLauncherListener implements View.OnClickListener {
    /**
     * 0 selects GiftDialog, and any other value selects BetHistoryDialogFragment.
     */
    public final int action;
    public final BottomOptionsFragment launcher;

    public DialogLauncherListener(BottomOptionsFragment launcher, int action) {
        this.action = action;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case BottomOptionsFragment.INDEX_DEFAULT:
                // Repeated quick taps are dropped here, so one burst of taps does not stack
                // several dialogs.
                if (!ClickUtils.isFastClick()) {
                    GiftDialog dialog = new GiftDialog();

                    if (!dialog.isAdded()) {
                        // requireActivity throws if the launcher fragment is no longer attached.
                        // The class's simple name is used as the fragment tag.
                        dialog.show(launcher.requireActivity().getSupportFragmentManager(), GiftDialog.class.getSimpleName());
                    }
                }
                break;

            // Reached by index 1 and by every other value that is not 0.
            default:
                if (!ClickUtils.isFastClick()) {
                    BetHistoryDialogFragment dialog = new BetHistoryDialogFragment();

                    if (!dialog.isAdded()) {
                        dialog.show(launcher.requireActivity().getSupportFragmentManager(), BetHistoryDialogFragment.class.getSimpleName());
                    }
                }
                break;
        }
    }
}
