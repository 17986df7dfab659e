/*
 * Extends the dialog fragment so that a single listener, set through setOnDismissListener, hears
 * of every dismissal and receives the dialog itself.
 */
package app.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that tells one listener when it has been dismissed, so a queue can show the
 * next dialog.
 */
public class ProfileListenerHost extends DialogFragment {

    /** Told once the dialog has gone, with the dialog itself. */
    public interface OnDismissListener {
        void onDismiss(ProfileListenerHost dialog);
    }

    public OnDismissListener dismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class completes its dismissal first, so the listener sees a dialog that has
        // already gone. With no listener set, nothing more happens.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
