/*
 * Dialog button handler for StartupFlow whose action is picked by the type given at construction,
 * whichever button was pressed. Types 0 and 3 close the activity, 1 retries, 4 continues startup,
 * and any other value logs and closes the activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.live.fox.utils.LogUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final StartupFlow owner;

    public DialogClickListener(StartupFlow owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                owner.activity.finish();
                return;
            case 1:
                owner.retry();
                return;
            case 3:
                owner.activity.finish();
                return;
            case 4:
                owner.continueStartup();
                return;
            default: {
                LogUtils.log("Dialog finish");
                owner.activity.finish();
                return;
            }
        }
    }
}
