/*
 * When a gift's text animation ends, this listener returns the animated text view to the panel's
 * pool. If the gift carries a positive luck value, it then asks the panel to show a luck star in
 * the given layout with the stored text. Start and repeat events do nothing.
 */
package app.lottery.popup;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.data.entity.ReceiveGiftBean;

public final class LuckAnimationListener implements Animation.AnimationListener {
    public final TextView view;
    public final ReceiveGiftBean bean;
    public final String text;
    public final LinearLayout layout;
    public final GiftPanel panel;

    public LuckAnimationListener(GiftPanel panel, TextView view, ReceiveGiftBean bean, String text, LinearLayout container) {
        this.panel = panel;
        this.view = view;
        this.bean = bean;
        this.text = text;
        this.layout = container;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        final GiftPanel panel = this.panel;
        // The view goes back to the pool before the luck check, so it is recycled whether or not a
        // star follows.
        panel.textViewPool.recycle(view);
        final ReceiveGiftBean info = bean;
        // A luck value of zero or below shows no star.
        if (info.getLuck() > 0) {
            final int luck = info.getLuck();
            final String text = this.text;
            panel.showLuckStar(layout, luck, text);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
