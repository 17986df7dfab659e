/*
 * Builds a two-button TipDialog. The basic form fills the message, sets the default cancel and
 * confirm labels, makes both button layouts visible and attaches the callbacks before showing. The
 * overload calls it and then overwrites the labels on the dialog it gets back.
 */
package app.live.dialogs;

import android.app.Activity;
import android.view.View;

import com.live.fox.R;

/**
 * Shows a question in a TipDialog with a cancel button (first) and a confirm button (second);
 * each button hands the dialog to its callback, which dismisses it.
 */
public final class ConfirmDialog {

    /**
     * Only static helpers; never instantiated.
     */
    private ConfirmDialog() {
    }

    public static TipDialog show(Activity activity, String message, TipDialog.Callback cancelListener,
                                 TipDialog.Callback confirmListener) {
        TipDialog dialog = new TipDialog(activity);
        dialog.description.setText(message);
        dialog.description.setVisibility(View.VISIBLE);
        dialog.firstButton.setText(R.string.button_cancel);
        dialog.secondButton.setText(R.string.confirm);
        dialog.firstLayout.setVisibility(View.VISIBLE);
        dialog.secondLayout.setVisibility(View.VISIBLE);
        // Called only after both button layouts are visible, so it works on the final set of
        // buttons.
        dialog.refreshDividers();
        dialog.cancelListener = cancelListener;
        dialog.confirmListener = confirmListener;
        dialog.show();
        return dialog;
    }

    /** The same with the texts of the cancel and confirm buttons given. */
    public static TipDialog show(Activity activity, String message, String cancelText, String confirmText,
                                 TipDialog.Callback cancelListener, TipDialog.Callback confirmListener) {
        // The given texts replace the default string resources after the dialog is already
        // showing.
        TipDialog dialog = show(activity, message, cancelListener, confirmListener);
        dialog.firstButton.setText(cancelText);
        dialog.secondButton.setText(confirmText);
        return dialog;
    }
}
