/*
 * Deferred action for the recharge screen. Mode 0 launches another installed app by its package
 * name, and any other mode shows the QR-failed toast.
 */
package app.mine.callbacks;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ToastUtils;

public final class RechargeRunnable implements Runnable {

    public final int mode;
    public final RechargeNewActivity activity;

    public RechargeRunnable(RechargeNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // The app is started with the launch intent that the package manager reports for
                // that package name.
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            }
            break;

            default: {
                ToastUtils.show(activity.getString(R.string.QRFailed));
            } break;
        }
    }
}
