/*
 * Click listener for both buttons of the dialog shown after a bank recharge; each one only
 * dismisses the dialog.
 */
package app.mine.callbacks;

import android.view.View;

/**
 * Buttons of the dialog shown after a bank recharge was submitted (0: cancel, 1: see): either one
 * closes the dialog; the form was already cleared when the answer came.
 */
public final class RechargeDialogListener implements View.OnClickListener {
    public final RechargeCallback parent;
    /**
     * The dismiss in onClick is the same for both types.
     */
    public final int type;

    public RechargeDialogListener(RechargeCallback parent, int type) {
        this.parent = parent;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // The dialog is reached through the parent callback's activity.
        parent.activity.submitDialog.dismiss();
    }
}
