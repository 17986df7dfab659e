/*
 * Confirm handler for a MyNoble2 tip dialog. It dismisses the dialog and drives the activity's
 * presenter, cast to NobleCallback, using the action fixed at construction.
 */
package app.noble;

import com.live.fox.ui.mine.activity.noble.MyNoble2Activity;

import home.contract.NobleCallback;

import app.live.dialogs.TipDialog;

public final class NobleDialogListener implements TipDialog.Callback {
    public final int action;
    public final MyNoble2Activity activity;
    public NobleDialogListener(MyNoble2Activity activity, int vip) {
        this.action = vip;
        this.activity = activity;
    }
    @Override
    public final void onAction(TipDialog dialog) {
        // action 0 requests the current level, any other action moves on to the next level first
        switch (action) {
            case 0:
                int i = MyNoble2Activity.DEFAULT_LEVEL;
                dialog.dismiss();
                ((NobleCallback) activity.presenter).onNobleLevel(activity.level);
                break;
            default:
                i = MyNoble2Activity.DEFAULT_LEVEL;
                dialog.dismiss();
                // Incrementing the activity's own field keeps later calls in step: a second
                // confirm from level 3 moves on to 4.
                int level = ++activity.level;
                ((NobleCallback) activity.presenter).onNobleTab(level);
                break;
        }
    }
}
