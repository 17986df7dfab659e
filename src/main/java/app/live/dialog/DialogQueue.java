/*
 * Collects up to three startup dialogs in slots chosen by type and calls showNext once three
 * arrivals have been counted. Slot 0 takes a LoadingDialog, slot 1 a NoticeDialog or
 * WebViewDialog, and slot 2 a PromptDialog. addDialog and onSlotReady each add one to shownCount.
 */
package app.live.dialog;

import android.os.Handler;

import app.base.ProfileListenerHost;

import com.live.fox.LoadingDialog;
import com.live.fox.common.BaseActivity;
import com.live.fox.ui.dialog.notice.NoticeDialog;

import app.live.dialogs.WebViewDialog;

import prompt.PromptDialog;

public final class DialogQueue extends app.base.DialogQueue {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public DialogQueue(BaseActivity activity) {
        this.dialogs = new ProfileListenerHost[3];
        this.dialogTags = new String[3];
        this.activity = activity;
        // new Handler() binds to the constructing thread's Looper, and the posted task runs 10
        // seconds later.
        new Handler().postDelayed(new androidx.activity.PostedTask(this, 22), 10000);
    }

    @Override
    public boolean isBlocked() {
        if (this.index >= 3) {
            // Replacing the array drops every stored dialog but leaves the tag array unchanged.
            this.dialogs = new ProfileListenerHost[3];
            return true;
        }
        return false;
    }

    @Override
    public void onDialogShown(ProfileListenerHost dialog) {
        if (dialog != null) {
            if (dialog instanceof LoadingDialog) {
                // A shown dialog frees the slot and tag for its type without changing shownCount.
                this.dialogs[0] = null;
                this.dialogTags[0] = null;
            } else if ((dialog instanceof NoticeDialog) || (dialog instanceof WebViewDialog)) {
                this.dialogs[1] = null;
                this.dialogTags[1] = null;
            } else if (dialog instanceof PromptDialog) {
                this.dialogs[2] = null;
                this.dialogTags[2] = null;
            }
        }
    }

    public void addDialog(ProfileListenerHost dialog, String dialogId) {
        // A dialog of any other type is still counted but stored nowhere, and a second dialog of
        // the same type replaces the first.
        if (dialog instanceof LoadingDialog) {
            this.dialogs[0] = dialog;
            this.dialogTags[0] = dialogId;
        } else if ((dialog instanceof NoticeDialog) || (dialog instanceof WebViewDialog)) {
            this.dialogs[1] = dialog;
            this.dialogTags[1] = dialogId;
        } else if (dialog instanceof PromptDialog) {
            this.dialogs[2] = dialog;
            this.dialogTags[2] = dialogId;
        }
        int i = this.shownCount + 1;
        this.shownCount = i;
        // Only the third arrival triggers showNext; the equality check means a fourth or later
        // arrival does not.
        if (i == 3) {
            showNext();
        }
    }

    public void onSlotReady() {
        int i = this.shownCount + 1;
        this.shownCount = i;
        if (i == 3) {
            showNext();
        }
    }
}
