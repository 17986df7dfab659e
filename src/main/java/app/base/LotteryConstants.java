package app.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.live.fox.data.entity.LiveStartLotteryEntity;
import com.live.fox.ui.view.GiftPanelView;

import java.util.List;

import base.BaseDialogFragment;

/**
 * The live room screen's lottery part: the open issues and their countdowns, shared with the
 * lottery dialogs through the static fields (down times in seconds), and the room's countdown
 * views of its one or two lottery slots.
 */
public class LotteryConstants extends Fragment {

    /** Seconds left of the open one-minute and three-minute issues, as last fetched. */
    public static long oneMinuteDownTime, threeMinuteDownTime;
    /** Numbers of the open one-minute and three-minute issues, as last fetched. */
    public static String oneMinuteExpect, threeMinuteExpect;
    /** The issue number the Hanoi screens show. */
    public static String phaseNumber;
    /** Whether the room shows its lottery countdown. */
    public static boolean lotteryActive;
    /** Seconds left on the room's countdown at its last tick. */
    public static long remainingSeconds;
    /** The dialogs opened over the room (the same list as BaseDialogFragment.openDialogs). */
    public static final List<DialogFragment> dialogList = BaseDialogFragment.openDialogs;

    /** The item of the room's game panel that is picked; reset when a bet dialog closes. */
    public int pendingPosition;
    /** The room's collapsible panel and the arrow that opens and closes it (ClickDispatcher 6). */
    public View panel;
    public ImageView arrowIcon;
    /** The room's banner; its close button hides it (ClickDispatcher 7). */
    public View banner;
    /** The room's gift panel. */
    public GiftPanelView giftPanel;
    /** Where the last touch on the room went down (RoomTouchListener). */
    public float touchDownX, touchDownY;

    /** The close button of the room's banner; outer is the room it belongs to. */
    public static final class Toggle1 {
        public final LotteryConstants outer;

        public Toggle1(LotteryConstants outer) {
            this.outer = outer;
        }
    }

    /** Closes what is open over the room: the gift panel and the dialogs opened over it. */
    public void dismissPanels() {
        if (giftPanel != null && giftPanel.isShowing) {
            giftPanel.hide();
        }
        for (DialogFragment dialog : new java.util.ArrayList<>(dialogList)) {
            dialog.dismissAllowingStateLoss();
        }
    }
    public LotteryCountDownTimer countdownTimer;
    public boolean isLandscape;
    public TextView countdownView1, countdownView2;
    /** The lotteries shown in the room's countdown slots. */
    public List<LiveStartLotteryEntity> lotteryList;
    /** Which of two slots the countdown belongs to. */
    public int lotterySlot;

    /** Takes in the issues fetched last: the three-minute issue becomes the shown issue number. */
    public void updateLotteryViews() {
        phaseNumber = threeMinuteExpect;
    }
}
