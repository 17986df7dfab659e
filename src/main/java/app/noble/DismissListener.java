package app.noble;

import android.view.View;

import app.live.dialogs.BankDialog;

/**
 * Closes the dialog when its button is tapped; kind tells which dialog's button it is.
 */
public final class DismissListener implements View.OnClickListener {
    public final BankDialog dialog;
    public final int kind;

    public DismissListener(BankDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
