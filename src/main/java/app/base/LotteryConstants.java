package app.base;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.live.fox.data.entity.LiveStartLotteryEntity;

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
