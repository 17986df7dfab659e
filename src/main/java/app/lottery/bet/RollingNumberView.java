/*
 * Text view that either rolls random numbers by reposting its own task or shows one fixed number.
 */
package app.lottery.bet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * A prize number of the Hanoi result table. While a draw is being made it rolls: every 80 ms it
 * shows another random number of the given range; showNumber stops the rolling and shows the
 * drawn number.
 */
public class RollingNumberView extends AppCompatTextView {

    /**
     * Milliseconds between two rolled numbers.
     */
    private static final long ROLL_INTERVAL = 80;

    private final Random random = new Random();
    private int rollMin, rollMax;
    private boolean rolling;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // The flag ends the chain, so once showNumber or a detach clears it no number is set
            // again.
            if (!rolling) {
                return;
            }
            // Both ends are included: min 10 and max 99 give nextInt(90), so 0 to 89, plus 10
            // gives 10 to 99.
            setText(String.valueOf(rollMin + random.nextInt(rollMax - rollMin + 1)));
            // Each run queues the next one, which keeps the roll going without a timer.
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public RollingNumberView(Context context) {
        super(context);
    }

    public RollingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colour (ARGB) of the number. */
    public void setTBTextColor(int color) {
        setTextColor(color);
    }

    /** Rolls random numbers from min to max (both included) until showNumber is called. */
    public void startRolling(int min, int max) {
        rollMin = min;
        rollMax = max;
        // A queued run is removed first, so calling startRolling twice still leaves only one
        // chain.
        removeCallbacks(rollTask);
        rolling = true;
        post(rollTask);
    }

    /** Stops rolling and shows the drawn number. */
    public void showNumber(String number) {
        rolling = false;
        // Removing the queued run as well means no random number can overwrite the drawn one.
        removeCallbacks(rollTask);
        setText(number);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view stops posting, so no run outlives the window.
        rolling = false;
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }
}
