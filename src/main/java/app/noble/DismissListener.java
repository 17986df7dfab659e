/*
 * A click listener that acts on the object it was given, according to kind; kinds 0 and 1 both
 * dismiss it.
 */
package app.noble;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes a dialog when its button is clicked. Kind 0 and 1: the dialog is a BankDialog (a
 * noble's renewal question, the Thai lottery's clear-all question).
 */
public final class DismissListener implements View.OnClickListener {

    private final Object target;
    private final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The target is cast to DialogFragment only for kinds 0 and 1; any other kind ignores the
        // click without a cast.
        switch (kind) {
            case 0:
            case 1:
                ((DialogFragment) target).dismiss();
                break;
            default:
                break;
        }
    }
}
