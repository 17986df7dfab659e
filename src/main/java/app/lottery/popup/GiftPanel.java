/*
 * Fragment that shows gift effects over a live room: gift entries in a vertical group, luck number
 * badges that fly next to their entry, and rows of luck stars. showLuckGift builds a small badge
 * for 1 to 499 or a big one for 500 and up, and hands the big one on through BigLuckEndListener
 * and LuckRotateListener. Running animators live in the shared GiftAnimHolder and LuckAnimHolder,
 * so removeGiftView and later calls can stop them. A timer started in onCreate runs LuckStarTask
 * every 3 seconds until onDestroy.
 */
package app.lottery.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.live.fox.R;
import com.live.fox.utils.AppContextHolder;
import com.live.fox.utils.ClickUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import display.ScreenUtils;

public class GiftPanel extends Fragment {

    public View rootView = null;
    public RelativeLayout rootLayout;
    public LinearLayout giftGroupLayout;
    public TextPulseAnimator textPulseAnimator;

    /**
     * Tag strings of the gift entries. showLuckGift uses an id's index here as the badge's row
     * slot, and removeGiftView drops the entry's tag.
     */
    public ArrayList luckTags;
    public FragmentActivity activity;
    public GiftAnimHolder giftAnimHolder;
    /**
     * Shared with BigLuckEndListener and LuckRotateListener, which store the big badge's later
     * animators here.
     */
    public LuckAnimHolder luckAnimHolder;
    public Timer timer;

    // The sound pool is created once with the class and not kept
    static {
        new SoundPool(10, 3, 0);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ArrayList<String>();
        new ArrayList<String>();

        timer = new Timer();
        TimerTask timerTask = new LuckStarTask(this);
        // The task runs at once and then every 3000 ms on the timer's own thread. Anything it does
        // to views must therefore go through the UI thread, as removeLuckStar does.
        timer.schedule(timerTask, 0, 3 * 1000);

        textPulseAnimator = new TextPulseAnimator();
        giftAnimHolder = new GiftAnimHolder();
        luckAnimHolder = new LuckAnimHolder();

        // Both animations are loaded once here; removeGiftView loads its own slide-out per entry.
        // The casts need the anim resources to be translate animations.
        inAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);

        luckTags = new ArrayList();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gifteffect_fragment, container, false);
        rootLayout = rootView.findViewById(R.id.rl_root);
        giftGroupLayout = rootView.findViewById(R.id.ll_gift_group);
        // Used for dp conversions and for inflating badges, so showLuckGift needs onCreateView to
        // have run first.
        activity = requireActivity();
        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the repeating task; a cancelled Timer cannot be scheduled again.
        timer.cancel();

    }

    public final class TextPulseAnimator {
        public AnimatorSet pulseSet;

        /**
         * Shrinks the text from 1.6 times its size back to normal around its centre over 800 ms
         * with an overshoot. A new call ends the previous pulse first, so only one pulse runs at a
         * time.
         */
        public final void playPulse(TextView tv) {
            if (pulseSet != null) {
                pulseSet.removeAllListeners();
                pulseSet.end();
                pulseSet.cancel();
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tv, "scaleX", 1.6f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(tv, "scaleY", 1.6f, 1f);
            // The pivot comes from the current size, so a view not yet laid out (width 0) pulses
            // from its top-left corner.
            tv.setPivotX(tv.getWidth() / 2);
            tv.setPivotY(tv.getHeight() / 2);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(800);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(animator1, animator2);
            pulseSet = animatorSet;
            pulseSet.start();
        }

    }

    public final class LuckAnimHolder {
        public AnimatorSet scaleSet;
        public AnimatorSet moveSet;
        public Animator spinAnimator;

        /**
         * Stops all three stages of the big badge effect. Each field may be null if that stage
         * never started.
         */
        public final void cancelAll() {
            if (scaleSet != null) {
                // Listeners are removed before end() because ending the zoom set would otherwise
                // fire LuckRotateListener and start a new spin.
                scaleSet.removeAllListeners();
                scaleSet.end();
                scaleSet.cancel();
            }
            if (moveSet != null) {
                moveSet.removeAllListeners();
                moveSet.end();
                moveSet.cancel();
            }
            if (spinAnimator != null) {
                spinAnimator.removeAllListeners();
                spinAnimator.end();
                spinAnimator.cancel();
            }
        }
    }

    /**
     * Holds the running small badge move, so the next small badge or removeGiftView can end it.
     */
    public final class GiftAnimHolder {
        public AnimatorSet animSet;
    }

    public TranslateAnimation inAnimation, outAnimation;

    /**
     * Slides out the entry at index in giftGroupLayout and hides its badge at once. When the slide
     * ends, the entry and its badge are removed. index must point at an existing child with a
     * non-null tag, and the fragment must still be attached to an activity.
     */
    public final void removeGiftView(int index) {
        final View child = giftGroupLayout.getChildAt(index);
        // Removing the tag now means entries after it in luckTags get their badge slot one row
        // higher.
        luckTags.remove(child.getTag().toString());
        // Badges carry the entry's tag plus "luck", as set in showLuckGift.
        final View luckView = rootLayout.findViewWithTag(child.getTag().toString() + "luck");
        final Animation entryOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
        // Starting the animation and hiding the badge run on the UI thread, so this method can be
        // called from other threads.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation animation = entryOutAnimation;
                child.startAnimation(animation);
                if (null != luckView) {
                    luckView.setVisibility(View.GONE);
                }
            }
        });
        // The listener is set on this entry's own slide-out animation, so earlier calls keep
        // theirs.
        entryOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This stops the small and big badge animators shared by all entries, not only the
                // ones for this entry.
                giftGroupLayout.removeView(child);
                if (child != null) {
                    child.destroyDrawingCache();
                }
                if (giftAnimHolder.animSet != null) {
                    giftAnimHolder.animSet.removeAllListeners();
                    giftAnimHolder.animSet.end();
                    giftAnimHolder.animSet.cancel();
                }
                luckAnimHolder.cancelAll();
                if (child != null) {
                    rootLayout.removeView(luckView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shows the luck number for giftId as a badge that flies from the screen centre, 170 dp below
     * the top, to beside the gift view. An old badge for the same gift is replaced. Numbers 1 to
     * 499 get a small badge that moves and fades in over 100 ms. Numbers 500 and up get a big
     * badge that moves in 15 ms and then zooms and spins through BigLuckEndListener and
     * LuckRotateListener.
     */
    public final void showLuckGift(View view, int luckNum, String giftId) {

        View luckView = rootLayout.findViewWithTag(giftId + "luck");
        if (null != luckView) {
            rootLayout.removeView(luckView);
        }

        if (luckNum > 0 && luckNum < 500) {
            luckView = LayoutInflater.from(activity).inflate(R.layout.liveroom_luckgift_small, null);
            RelativeLayout.LayoutParams layoutParamsLuck = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ClickUtils.dp2px(activity, 24.0f));
            layoutParamsLuck.topMargin = ClickUtils.dp2px(activity, 170.0f);
            layoutParamsLuck.addRule(RelativeLayout.CENTER_HORIZONTAL);
            luckView.setLayoutParams(layoutParamsLuck);
        } else if (luckNum >= 500) {
            luckView = LayoutInflater.from(activity).inflate(R.layout.liveroom_luckgift_big, null);
            RelativeLayout.LayoutParams layoutParamsLuck = new RelativeLayout.LayoutParams(ClickUtils.dp2px(activity, 140), ClickUtils.dp2px(activity, 120f));
            layoutParamsLuck.topMargin = ClickUtils.dp2px(activity, 170.0f);
            layoutParamsLuck.addRule(RelativeLayout.CENTER_HORIZONTAL);
            luckView.setLayoutParams(layoutParamsLuck);
        }
        luckView.setTag(giftId + "luck");
        rootLayout.addView(luckView);

        LinearLayout luckNumContainer = (LinearLayout) luckView.findViewById(R.id.ll_luck);
        final ImageView stepNum1View = luckView.findViewById(R.id.iv_luck1);
        final ImageView stepNum2View = luckView.findViewById(R.id.iv_luck2);
        final ImageView stepNum3View = luckView.findViewById(R.id.iv_luck3);
        final ImageView stepNum4View = luckView.findViewById(R.id.iv_luck4);
        stepNum1View.setVisibility(View.GONE);
        stepNum2View.setVisibility(View.GONE);
        stepNum3View.setVisibility(View.GONE);
        stepNum4View.setVisibility(View.GONE);

        // Split the number into its decimal digits, most significant first
        String luckNumStr = luckNum + "";
        int bitNum = luckNumStr.length();
        int[] bitnumarray = new int[bitNum];
        int restNum = luckNum;
        // The loop walks from the last digit back, so for 527 it fills index 2 with 7, index 1
        // with 2 and index 0 with 5.
        for (int index = bitnumarray.length - 1; index >= 0; index--) {
            bitnumarray[index] = restNum % 10;
            restNum = restNum / 10;
        }
        int luckNumResIds[] = new int[bitNum];
        // R.array.luckNum is indexed by digit value, so digit 7 picks its eighth entry.
        TypedArray luckNumGifts = AppContextHolder.getContext().getResources().obtainTypedArray(R.array.luckNum);
        for (int i = 0; i < bitNum; i++) {
            // The check compares the digit's position, not its value: a position at or past the
            // array's length takes the last entry instead.
            if (i >= luckNumGifts.length())
                luckNumResIds[i] = luckNumGifts.getResourceId(luckNumGifts.length() - 1, 1);
            else
                luckNumResIds[i] = luckNumGifts.getResourceId(bitnumarray[i], 1);
        }

        // Digits from the fourth on all go to the last image
        for (int luckNumI = 0; luckNumI < luckNumResIds.length; luckNumI++) {
            int luckNumResId = luckNumResIds[luckNumI];
            if (luckNumI == 0) {
                stepNum1View.setVisibility(View.VISIBLE);
                stepNum1View.setImageResource(luckNumResId);
            } else if (luckNumI == 1) {
                stepNum2View.setVisibility(View.VISIBLE);
                stepNum2View.setImageResource(luckNumResId);
            } else if (luckNumI == 2) {
                stepNum3View.setVisibility(View.VISIBLE);
                stepNum3View.setImageResource(luckNumResId);
            } else {
                // Each later position overwrites this image, so it ends up showing the last
                // digit's resource.
                stepNum4View.setVisibility(View.VISIBLE);
                stepNum4View.setImageResource(luckNumResId);
            }
        }

        if (luckNum > 0 && luckNum < 500) {
            // Only one small badge move runs at a time; the previous one jumps to its end position
            // before the new badge starts.
            if (giftAnimHolder.animSet != null) {
                giftAnimHolder.animSet.removeAllListeners();
                giftAnimHolder.animSet.end();
                giftAnimHolder.animSet.cancel();
            }
            luckView.setVisibility(View.VISIBLE);

            final int luckStartMargin = ClickUtils.dp2px(activity, 8.0f);
            final int luckStartMarginTop = ClickUtils.dp2px(activity, 12f);
            // Stays -1 when giftId is not in luckTags, which places the badge one 60 dp row above
            // the first slot.
            int gitListNum = -1;
            for (int j = 0; j < luckTags.size(); j++) {
                if (luckTags.get(j).equals(giftId)) {
                    gitListNum = j;
                    break;
                }
            }

            // Example: a 1080 px screen, a 200 px wide gift view and 8 dp = 24 px give -((540 -
            // 100) - 24) = -416, moving the badge left from centre. The integer halves drop any
            // odd pixel.
            float translationX = -((ScreenUtils.getScreenWidth(activity) / 2 - view.getWidth() / 2) - luckStartMargin);
            // Example: view y 300, height 200, 12 dp = 36 px and slot 2 with 60 dp = 180 px give
            // 300 + 200 - 36 + 360 = 824.
            float translationY = view.getY() + view.getHeight() - luckStartMarginTop + (gitListNum * ClickUtils.dp2px(activity, 60f));

            ObjectAnimator luckAnimator1 = ObjectAnimator.ofFloat(luckView, "translationX", 0f, translationX);
            ObjectAnimator luckAnimator2 = ObjectAnimator.ofFloat(luckView, "translationY", 0f, translationY);
            ObjectAnimator luckAnimator3 = ObjectAnimator.ofFloat(luckView, "alpha", 0f, 1f);

            AnimatorSet giftAnimSet = new AnimatorSet();
            giftAnimSet.setDuration(100);
            giftAnimSet.playTogether(luckAnimator1, luckAnimator2, luckAnimator3);
            giftAnimHolder.animSet = giftAnimSet;
            giftAnimHolder.animSet.start();
        } else if (luckNum >= 500) {
            // Stops any big badge still zooming or spinning, whichever gift it belongs to, since
            // all big badges share one holder.
            luckAnimHolder.cancelAll();
            // The badge stays hidden until BigLuckEndListener shows it, so the short move is not
            // seen.
            luckView.setVisibility(View.INVISIBLE);
            final int luckStartMargin = ClickUtils.dp2px(activity, 16f);
            final int luckStartMarginTop = ClickUtils.dp2px(activity, 70f);
            int gitListNum = -1;
            for (int j = 0; j < luckTags.size(); j++) {
                if (luckTags.get(j).equals(giftId)) {
                    gitListNum = j;
                    break;
                }
            }


            float translationX = -((ScreenUtils.getScreenWidth(activity) / 2 - view.getWidth() / 2) - luckStartMargin);
            // Same formula as the small badge, with 16 dp and 70 dp offsets for the larger view.
            float translationY = view.getY() + view.getHeight() - luckStartMarginTop + (gitListNum * ClickUtils.dp2px(activity, 60) );

            ObjectAnimator luckAnimator1 = ObjectAnimator.ofFloat(luckView, "translationX", 0f, translationX);
            ObjectAnimator luckAnimator2 = ObjectAnimator.ofFloat(luckView, "translationY", 0f, translationY);
            ObjectAnimator bigluckAnimator3 = ObjectAnimator.ofFloat(luckView, "alpha", 0f, 1f);

            AnimatorSet luckAnimSet = new AnimatorSet();
            // At 15 ms the badge reaches its place almost at once while it is still hidden.
            luckAnimSet.setDuration(15);
            luckAnimSet.playTogether(luckAnimator1, luckAnimator2);
            luckAnimHolder.moveSet = luckAnimSet;
            luckAnimHolder.moveSet.start();
            // BigLuckEndListener's end callback starts the zoom stage. cancelAll removes this
            // listener, so a cancelled move never zooms.
            luckAnimHolder.moveSet.addListener(new BigLuckEndListener(luckAnimHolder, luckView, view, giftId));
        }
    }

    /** Rows of luck stars; each row's R.id.luck_star view holds the time it was shown as tag. */
    public LinearLayout luckContainer;
    public final TextViewPool textViewPool = new TextViewPool();

    /** Adds a luck star row (text and luck number) to container; LuckStarTask removes it after 3 s. */
    public final void showLuckStar(LinearLayout container, int luck, String text) {
        // removeLuckStar works on the last container passed here.
        luckContainer = container;
        LinearLayout star = new LinearLayout(container.getContext());
        star.setId(R.id.luck_star);
        // The tag is the show time in milliseconds since the epoch, stored as a Long.
        star.setTag(System.currentTimeMillis());
        TextView textView = new TextView(container.getContext());
        // Example: text Rose and luck 3 give Rose x3.
        textView.setText(text + " x" + luck);
        star.addView(textView);
        container.addView(star);
    }

    /** Removes the star row at index on the UI thread; LuckStarTask calls this from its timer. */
    public final void removeLuckStar(int index) {
        // The child is looked up at call time on the caller's thread, and only the removal is
        // posted. The index must therefore be valid when this is called, not when the post runs.
        final View star = luckContainer.getChildAt(index);
        final LinearLayout container = luckContainer;
        container.post(new Runnable() {
            @Override
            public void run() {
                container.removeView(star);
            }
        });
    }

    /** Text views of finished gift text animations, kept to be used again. */
    public static final class TextViewPool {
        public final ArrayList<TextView> views = new ArrayList<>();

        /**
         * Detaches the view so it can be added to a new parent later; a view recycled twice is
         * listed twice.
         */
        public final void recycle(TextView view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            views.add(view);
        }
    }
}
