/*
 * Click handler for SplashActivity whose type picks the action: type 0 opens the ad link saved in
 * the "ThiLive" preferences, and any other type skips the splash to the main screen.
 */
package app.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.live.fox.common.CommonMain;
import com.live.fox.ui.SplashActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.SpUtils;

import config.AppState;

public final class SplashClickListener implements View.OnClickListener {

    public final int type;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        SplashActivity activity = this.activity;

        if (type == 0) {
            SpUtils preferences = SpUtils.getInstance("ThiLive");
            String adsLinkUrl = preferences.getString(AppState.adsLinkKey);
            // An empty or missing link makes the click do nothing.
            if (!TextUtils.isEmpty(adsLinkUrl)) {
                ClickUtils.openUrl(activity, adsLinkUrl);
            }
        } else {
            // The countdown is cancelled before leaving so it cannot tick or finish after the main
            // screen has been started.
            CountDownTimer countdownTimer = activity.countDownTimer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            CommonMain.startMain(activity);
            activity.finish();
        }
    }
}
