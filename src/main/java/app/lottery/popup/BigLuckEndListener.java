/*
 * Runs the second stage of the big luck badge once its short move ends: it shows the badge, hides
 * its background image and digit row, and zooms the badge in from six times its size while fading
 * it in over 100 ms. The zoom set is stored in the shared LuckAnimHolder so cancelAll can stop it.
 * A LuckRotateListener on that set then shows the hidden parts and starts an endless background
 * spin.
 */
package app.lottery.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.live.fox.R;

public final class BigLuckEndListener implements Animator.AnimatorListener {
        public final GiftPanel.LuckAnimHolder luckAnimHolder;
        /**
         * The big badge that is animated here; the luckView field holds the gift view that
         * showLuckGift passes in.
         */
        public final View bigluckview;
        public final View luckView;
        public BigLuckEndListener(GiftPanel.LuckAnimHolder luckAnimHolder, View bigluckview, View luckView, String giftId) {
            this.luckAnimHolder = luckAnimHolder;
            this.bigluckview = bigluckview;
            this.luckView = luckView;
        }

        @Override
        public final void onAnimationStart(Animator animator) {

        }

        @Override
        public final void onAnimationEnd(Animator animator) {

            bigluckview.setVisibility(View.VISIBLE);
            ImageView iv_bigluckbg = bigluckview.findViewById(R.id.iv_bigluckbg);
            LinearLayout lucknum = bigluckview.findViewById(R.id.ll_luck);
            // Both stay hidden during the zoom, and LuckRotateListener makes them visible again
            // when it ends.
            iv_bigluckbg.setVisibility(View.INVISIBLE);
            lucknum.setVisibility(View.INVISIBLE);

            ObjectAnimator residue1 = ObjectAnimator.ofFloat(bigluckview, "scaleX", 6f, 1f);
            ObjectAnimator residue2 = ObjectAnimator.ofFloat(bigluckview, "scaleY", 6f, 1f);
            ObjectAnimator residue3 = ObjectAnimator.ofFloat(bigluckview, "alpha", 0f, 1f);

            AnimatorSet scaleSetLuck = new AnimatorSet();
            scaleSetLuck.playTogether(residue1, residue2);
            AnimatorSet residueSetLuck = new AnimatorSet();
            residueSetLuck.playTogether(residue1, residue2, residue3);
            residueSetLuck.setDuration(100);
            // Storing the set in the holder lets cancelAll stop it. cancelAll drops the set's
            // listeners first, so a cancelled zoom never starts the spin stage.
            luckAnimHolder.scaleSet = residueSetLuck;
            luckAnimHolder.scaleSet.start();

            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(iv_bigluckbg, "rotation",  0f, 360f);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Adding the listener right after start still catches the end, because the 100 ms set
            // finishes on a later frame.
            luckAnimHolder.scaleSet.addListener(new LuckRotateListener(luckAnimHolder, lucknum, iv_bigluckbg, rotateAnimator));

        }

        @Override
        public final void onAnimationCancel(Animator animator) {

        }

        @Override
        public final void onAnimationRepeat(Animator animator) {

        }
    }
