/*
 * Counts down to the end of the current phase on the chips settings screen. Each second it hides
 * the closing view and shows the remaining time as mm:ss. At the end it shows the closing state,
 * sets the history title with the phase number, starts every digit view rolling within its digit
 * range and starts the fragment's six-second result timer. Both callbacks return early once the
 * fragment is no longer added.
 */
package app.lottery.bet;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import com.live.fox.R;

import app.base.LotteryConstants;

public final class PhaseCountdownTimer extends CountDownTimer {

    public final ChipsSettingsFragment fragment;

    public PhaseCountdownTimer(ChipsSettingsFragment fragment, long millisInFuture) {
        // Ticks every 1000 ms; millisInFuture is the total remaining time supplied by the caller.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // The isAdded check comes first because getString needs an attached fragment.
        if (!fragment.isAdded())
            return;
        // A big history label followed by the phase number in small text, rendered through
        // Html.fromHtml.
        String terms = "<font>" + "<big>" + fragment.getString(R.string.history_record) + "</big>";
        terms += "<small>" + "(" + fragment.getString(R.string.phase_number) + LotteryConstants.phaseNumber + ")" + "</small>" + "</font>";
        fragment.historyTitle.setText(Html.fromHtml(terms));
        fragment.countdownText.setText(fragment.getString(R.string.closing));
        fragment.closingView.setVisibility(View.VISIBLE);
        fragment.countdownView.setVisibility(View.GONE);
        fragment.fiveDigit1.setTBTextColor(-1);
        // Each range matches the digit count of its view, so a five-digit view rolls between 10000
        // and 99999 and a two-digit view between 10 and 99.
        fragment.fiveDigit1.startRolling(10000, 99999);
        fragment.fiveDigit2.setTBTextColor(-1);
        fragment.fiveDigit2.startRolling(10000, 99999);
        fragment.fiveDigit3.setTBTextColor(-1);
        fragment.fiveDigit3.startRolling(10000, 99999);
        fragment.fiveDigit4.setTBTextColor(-1);
        fragment.fiveDigit4.startRolling(10000, 99999);
        fragment.fiveDigit5.setTBTextColor(-1);
        fragment.fiveDigit5.startRolling(10000, 99999);
        fragment.fiveDigit6.setTBTextColor(-1);
        fragment.fiveDigit6.startRolling(10000, 99999);
        fragment.fiveDigit7.setTBTextColor(-1);
        fragment.fiveDigit7.startRolling(10000, 99999);
        fragment.fiveDigit8.setTBTextColor(-1);
        fragment.fiveDigit8.startRolling(10000, 99999);
        fragment.fiveDigit9.setTBTextColor(-1);
        fragment.fiveDigit9.startRolling(10000, 99999);
        fragment.fiveDigit10.setTBTextColor(-1);
        fragment.fiveDigit10.startRolling(10000, 99999);
        fragment.fourDigit1.setTBTextColor(-1);
        fragment.fourDigit1.startRolling(1000, 9999);
        fragment.fourDigit2.setTBTextColor(-1);
        fragment.fourDigit2.startRolling(1000, 9999);
        fragment.fourDigit3.setTBTextColor(-1);
        fragment.fourDigit3.startRolling(1000, 9999);
        fragment.fourDigit4.setTBTextColor(-1);
        fragment.fourDigit4.startRolling(1000, 9999);
        fragment.fourDigit5.setTBTextColor(-1);
        fragment.fourDigit5.startRolling(1000, 9999);
        fragment.fourDigit6.setTBTextColor(-1);
        fragment.fourDigit6.startRolling(1000, 9999);
        fragment.fourDigit7.setTBTextColor(-1);
        fragment.fourDigit7.startRolling(1000, 9999);
        fragment.fourDigit8.setTBTextColor(-1);
        fragment.fourDigit8.startRolling(1000, 9999);
        fragment.fourDigit9.setTBTextColor(-1);
        fragment.fourDigit9.startRolling(1000, 9999);
        fragment.fourDigit10.setTBTextColor(-1);
        fragment.fourDigit10.startRolling(1000, 9999);
        fragment.threeDigit1.setTBTextColor(-1);
        fragment.threeDigit1.startRolling(100, 999);
        fragment.threeDigit2.setTBTextColor(-1);
        fragment.threeDigit2.startRolling(100, 999);
        fragment.threeDigit3.setTBTextColor(-1);
        fragment.threeDigit3.startRolling(100, 999);
        fragment.twoDigit1.setTBTextColor(-1);
        fragment.twoDigit1.startRolling(10, 99);
        fragment.twoDigit2.setTBTextColor(-1);
        fragment.twoDigit2.startRolling(10, 99);
        fragment.twoDigit3.setTBTextColor(-1);
        fragment.twoDigit3.startRolling(10, 99);
        fragment.fiveDigit11.setTBTextColor(-1);
        fragment.fiveDigit11.startRolling(10000, 99999);
        // The result timer is created once and reused, so a later phase end restarts the same
        // six-second countdown.
        if (fragment.resultTimer == null) {
            fragment.resultTimer = new HanoiResultTimer(fragment);
        }
        fragment.resultTimer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!fragment.isAdded())
            return;
        fragment.closingView.setVisibility(View.GONE);

        // Whole minutes and leftover seconds: 125000 ms gives 2 and 5, shown as "02:05". Minutes
        // of 100 or more print with all their digits.
        long min = millisUntilFinished / 1000 / 60;
        long second = millisUntilFinished / 1000 % 60;
        StringBuilder sb = new StringBuilder();
        if (min < 10) {
            sb.append(0);
        }
        sb.append(min).append(":");

        if (second < 10) {
            sb.append(0);
        }
        sb.append(second);
        // When both parts are zero, for example with 800 ms left, the padded text is dropped and
        // the closing string is shown instead.
        if (min == 0 && second == 0) {
            sb.delete(0, sb.length());
            sb.append(fragment.getString(R.string.closing));
        }
        fragment.countdownText.setText(sb);
    }
}
