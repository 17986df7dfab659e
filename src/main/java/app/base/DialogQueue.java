/*
 * Shows dialogs from an array one at a time on an activity, advancing index past each slot it
 * shows or skips. Subclasses decide through isBlocked when nothing may be shown, and each shown
 * dialog gets a CallbackDispatcher dismiss listener built with this queue, the dialog and 20.
 */
package app.base;

import androidx.fragment.app.FragmentManager;

import com.live.fox.common.BaseActivity;

import app.ui.dispatch.CallbackDispatcher;

public abstract class DialogQueue extends ProfileListenerHost {

    public int index = 0;
    public BaseActivity activity;
    public ProfileListenerHost[] dialogs;
    public String[] dialogTags;
    public int shownCount = 0;

    public abstract boolean isBlocked();
    public abstract void onDialogShown(ProfileListenerHost dialog);

    public final void showNext() {
        // Nothing is shown once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) return;
        if (isBlocked()) return;

        ProfileListenerHost dialog = dialogs[index];
        // Null slots are skipped by recursing with index + 1, so callers must keep index inside
        // the array's length.
        if (dialog == null) {
            index++;
            showNext();
            return;
        }

        // A visible dialog stops the call without advancing index, so a repeat call does not show
        // it twice.
        if (dialog.isVisible()) return;

        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = dialogTags[index];
        // dialogTags must be at least as long as dialogs; a null tag becomes an empty string.
        if (tag == null) tag = "";

        dialog.show(fm, tag);
        index++;

        dialog.setOnDismissListener(new CallbackDispatcher(this, dialog, 20));
    }
}
