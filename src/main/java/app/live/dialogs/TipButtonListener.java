/*
 * Routes a TipDialog button tap to the callback stored on the dialog for that button. A set
 * callback receives the dialog and must close it itself if it wants it closed. Any index other
 * than 0 counts as the confirm button.
 */
package app.live.dialogs;

import android.view.View;

/**
 * Click listener of TipDialog's two buttons: index 0 hands the dialog to cancelListener, 1 to
 * confirmListener; a button without a callback just closes the dialog.
 */
public final class TipButtonListener implements View.OnClickListener {
    public final TipDialog dialog;
    public final int index;

    public TipButtonListener(TipDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        TipDialog.Callback callback = index == 0 ? dialog.cancelListener : dialog.confirmListener;
        if (callback != null) {
            callback.onAction(dialog);
        } else {
            dialog.dismiss();
        }
    }
}
