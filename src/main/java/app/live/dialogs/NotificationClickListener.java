/*
 * Handles the two buttons of NotificationDialogFragment. Type 0 only dismisses the dialog; any
 * other type opens the system notification settings for this app and then dismisses.
 */
package app.live.dialogs;

import android.content.Intent;
import android.os.Build;
import android.view.View;

public final class NotificationClickListener
        implements View.OnClickListener {
    public final int type;
    public final NotificationDialogFragment dialog;

    public NotificationClickListener(NotificationDialogFragment dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch(this.type) {
            case 0: {
                int defaultType = NotificationDialogFragment.DEFAULT_TYPE;
                dialog.dismiss();
                return;
            }
            default: {
                int defaultType = NotificationDialogFragment.DEFAULT_TYPE;

                Intent intent = new Intent();
                // From API 26, the package is passed in the platform's EXTRA_APP_PACKAGE key.
                // Older releases get the same action, with the package and uid in the app_package
                // and app_uid extras.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", this.dialog.requireActivity().getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", this.dialog.requireActivity().getPackageName());
                    intent.putExtra("app_uid", this.dialog.requireActivity().getApplicationInfo().uid);
                }

                // NEW_TASK together with CLEAR_TASK starts the settings screen in a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.startActivity(intent);
                // The dialog is dismissed after the settings activity is started, so onDismiss
                // records the shown flag in this path too.
                this.dialog.dismiss();
                return;
            }
        }
    }
}
