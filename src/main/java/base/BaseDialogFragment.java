/*
 * Keeps a shared static list of dialog fragments and drops each one from it when it is dismissed
 * or destroyed.
 */
package base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialog fragments. openDialogs lists the dialogs that were opened and are not
 * dismissed yet, so a screen can close all of them at once.
 */
public class BaseDialogFragment extends DialogFragment {

    public static final List<DialogFragment> openDialogs = new ArrayList<>();

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removal runs on both dismissal and destruction; a second remove finds nothing and
        // changes nothing, so the order of the two calls does not matter.
        openDialogs.remove(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        openDialogs.remove(this);
    }
}
