/*
 * Runs a six-second countdown whose one-second ticks only log the remaining whole seconds, then
 * hands control back to the fragment through onResultTimerFinish.
 */
package app.lottery.bet;

import android.os.CountDownTimer;

import com.live.fox.utils.LogUtils;

public final class HanoiResultTimer extends CountDownTimer {

    public final ChipsSettingsFragment fragment;

    public HanoiResultTimer(ChipsSettingsFragment fragment) {
        super(6000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onResultTimerFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogUtils.log("HanoiResult" + millisUntilFinished / 1000);
    }
}
