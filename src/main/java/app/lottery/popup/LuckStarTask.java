package app.lottery.popup;

import android.widget.LinearLayout;

import com.live.fox.R;

import java.util.TimerTask;

/**
 * Periodic sweep that removes luck stars shown for 3 seconds or more.
 */
public final class LuckStarTask extends TimerTask {

    public final GiftPanel panel;

    public LuckStarTask(final GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        final int id = R.id.luck_star;
        final GiftPanel panel = this.panel;
        if (panel.luckContainer == null) {
            return;
        }
        final int count = panel.luckContainer.getChildCount();
        final long now = System.currentTimeMillis();
        // The tag holds the time the star was shown; remove it after 3 seconds
        for (int i = count - 1; i >= 0; i--) {
            // Each star view's tag must be a Long timestamp. A missing tag fails the unboxing.
            long tag = (long) ((LinearLayout) panel.luckContainer.getChildAt(i).findViewById(id)).getTag();
            if (now - tag >= 3000) {
                // The removal runs later on the UI thread; the pass goes from the last child down,
                // so one that lands during it only shifts children already passed.
                panel.removeLuckStar(i);
            }
        }
    }
}
