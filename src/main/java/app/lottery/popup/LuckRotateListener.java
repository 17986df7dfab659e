/*
 * Runs the last stage of the big luck badge: when the zoom set ends, it shows the digit row and
 * background image that BigLuckEndListener hid, then spins the background without end.
 */
package app.lottery.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LuckRotateListener implements Animator.AnimatorListener {
        public final GiftPanel.LuckAnimHolder luckAnimHolder;

        public final LinearLayout ll_luck;
        public final ImageView iv_bigluckbg;
        public final ObjectAnimator rotateAnimator;
        public LuckRotateListener(GiftPanel.LuckAnimHolder luckAnimHolder, LinearLayout ll_luck, ImageView iv_bigluckbg, ObjectAnimator rotateAnimator) {
            this.luckAnimHolder = luckAnimHolder;

            this.ll_luck = ll_luck;
            this.iv_bigluckbg = iv_bigluckbg;
            this.rotateAnimator = rotateAnimator;
        }

        @Override
        public final void onAnimationStart(Animator animator) {

        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Both parts appear only after the zoom has finished, at full size.
            ll_luck.setVisibility(View.VISIBLE);
            iv_bigluckbg.setVisibility(View.VISIBLE);

            AnimatorSet residueSet = new AnimatorSet();
            // The set's duration replaces the rotator's, so each full turn takes 1600 ms. Because
            // the rotator repeats without end, the set never ends by itself.
            residueSet.setDuration(1600);
            residueSet.play(rotateAnimator);
            // Linear timing keeps the speed even where one turn meets the next.
            residueSet.setInterpolator(new LinearInterpolator());
            // Stored in the holder so cancelAll can stop the endless spin.
            luckAnimHolder.spinAnimator = residueSet;
           residueSet.start();
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
        }
    }
