/*
 * Drives a lottery countdown in a LotteryConstants fragment. Each tick formats the remaining time
 * as mm:ss, stores the whole seconds in the static remainingSeconds, and writes the text to one or
 * both countdown views. In landscape both views get the text; otherwise the static lotteryActive
 * flag must be set, and with two lotteries lotterySlot chooses the view. onFinish writes the
 * closing text by the same rules.
 */
package app.base;

import android.os.CountDownTimer;

import com.live.fox.R;
import com.live.fox.data.entity.LiveStartLotteryEntity;

import java.util.List;

public final class LotteryCountDownTimer extends CountDownTimer {

    public final LotteryConstants fragment;

    public LotteryCountDownTimer(LotteryConstants fragment, long millis) {
        // Ticks once a second for millis milliseconds.
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (!fragment.isAdded()) return;
        String text = fragment.getString(R.string.closing);
        // Landscape writes both views and skips the lotteryActive check.
        if (fragment.isLandscape) {
            fragment.countdownView1.setText(text);
            fragment.countdownView2.setText(text);
            return;
        }
        if (!LotteryConstants.lotteryActive) return;
        // With exactly two lotteries, slot 0 uses the first view and any other slot the second;
        // any other count uses the first view.
        if (fragment.lotteryList.size() == 2) {
            if (fragment.lotterySlot == 0) {
                fragment.countdownView1.setText(text);
            } else {
                fragment.countdownView2.setText(text);
            }
        } else {
            fragment.countdownView1.setText(text);
        }
    }

    @Override
    public void onTick(long millis) {
        if (!fragment.isAdded()) return;
        // Whole seconds, truncated: 125400 ms gives 125 s, which is 2 minutes and 5 seconds, shown
        // as 02:05.
        long totalSeconds = millis / 1000;
        LotteryConstants.remainingSeconds = totalSeconds;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        sb.append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);

        // A tick with under a second left shows the closing text instead of 00:00.
        if (minutes == 0L && seconds == 0L) {
            sb.delete(0, sb.length());
            sb.append(fragment.getString(R.string.closing));
        }
        if (fragment.isLandscape) {
            fragment.countdownView1.setText(sb);
            fragment.countdownView2.setText(sb);
            return;
        }
        if (!LotteryConstants.lotteryActive) return;
        List<LiveStartLotteryEntity> list = fragment.lotteryList;
        // Nothing is written while lotteryList is null.
        if (list != null) {
            if (list.size() == 2) {
                if (fragment.lotterySlot == 0) {
                    fragment.countdownView1.setText(sb);
                } else {
                    fragment.countdownView2.setText(sb);
                }
            } else {
                fragment.countdownView1.setText(sb);
            }
        }
    }
}
