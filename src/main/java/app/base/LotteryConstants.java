/*
 * Base of the live room fragment. It keeps the room's lottery, PK, panel and countdown state in
 * fields that subclasses and helper classes set and read, and it leaves opening user cards and
 * loading viewers to the subclass. The lottery issue fields are static, so every room instance and
 * the lottery dialogs see the same values, and the last writer wins. The PK methods only touch
 * views assigned elsewhere, so those views must be set before the methods run. dismissPanels works
 * through the shared dialog list.
 */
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
public abstract class LotteryConstants extends Fragment {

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

    /** The anchor of the room, and the state of its PK while one runs. */
    public com.live.fox.data.entity.Anchor anchor;
    public com.live.fox.data.entity.PkStatus pkStatus;
    /** Set where this side ends the PK on the server when the punishment time is up. */
    public boolean needEndPk;
    /** Set once the PK views are ready to be shown. */
    public boolean pkReady;
    /** Ticks of the PK end countdown so far; from the eighth on the round marks show. */
    public int countdownTick;
    /** The PK bar: the two scores over the progress between them, and their texts before a PK. */
    public TextView leftScoreText, rightScoreText;
    public String leftDefaultText, rightDefaultText;
    public android.widget.ProgressBar progressBar;
    /** The PK countdown, the round and punishment marks of both sides, the result and its text. */
    public android.view.View countdownLayout, resultLayout;
    public TextView countdownText, pkStatusView;
    public android.view.View firstRoundView, secondRoundView, firstPunishView, secondPunishView;
    public com.opensource.svgaplayer.SVGAImageView svgaView;
    /** The loading view over the audience list, and the list of the room's viewers. */
    public android.view.View loadingView;
    public com.chad.library.adapter.base.BaseQuickAdapter audienceAdapter;
    /** The red envelope rain of the room. */
    public final EnvelopeState envelopeState = new EnvelopeState();

    /** The red envelope rain: the thread drawing it while it falls. */
    public static final class EnvelopeState {
        public app.envelope.EnvelopeRenderThread renderThread;
    }

    /** Opens the card of the user uid: type 1 from the audience list, 2 from the chat. */
    public abstract void showUserDialog(int type, long uid);

    /** Loads the room's viewers again. */
    public abstract void loadData();

    /** Puts the PK bar back to its look between PKs: no countdown, no result text. */
    public void resetPkViews() {
        // Hides the countdown layout and its text and empties the result text. resultLayout and
        // the two scores are left as they are.
        countdownLayout.setVisibility(android.view.View.GONE);
        countdownText.setVisibility(android.view.View.GONE);
        pkStatusView.setText("");
    }

    /**
     * Shows how the PK ended (PkStatus.RESULT_WIN, RESULT_FU or RESULT_PING, from this side); a
     * status given replaces the room's PK state.
     */
    public void onPkResult(int result, com.live.fox.data.entity.PkStatus status) {
        // Returns before anything changes when the fragment is not attached, so even a status
        // passed in is dropped.
        if (!isAdded()) return;
        if (status != null) {
            pkStatus = status;
        }
        // Scores are refreshed only when some PK state is known; without one, only the result text
        // and layout appear.
        if (pkStatus != null) {
            pkStatus.setResult(result);
            leftScoreText.setText(String.valueOf(pkStatus.getScoreA()));
            rightScoreText.setText(String.valueOf(pkStatus.getScoreB()));
        }
        // Any result other than RESULT_WIN or RESULT_FU, RESULT_PING included, shows the draw
        // text.
        int text = result == com.live.fox.data.entity.PkStatus.RESULT_WIN ? com.live.fox.R.string.pk_result_win
                : result == com.live.fox.data.entity.PkStatus.RESULT_FU ? com.live.fox.R.string.pk_result_lose
                : com.live.fox.R.string.pk_result_draw;
        pkStatusView.setText(text);
        pkStatusView.setVisibility(android.view.View.VISIBLE);
        resultLayout.setVisibility(android.view.View.VISIBLE);
    }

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
        // The gift panel is hidden only while it shows, and a missing panel is skipped.
        if (giftPanel != null && giftPanel.isShowing) {
            giftPanel.hide();
        }
        // Iterates over a copy, so a dialog that leaves dialogList while it is being dismissed
        // does not disturb the loop. dismissAllowingStateLoss also works after the fragment's
        // state has been saved.
        for (DialogFragment dialog : new java.util.ArrayList<>(dialogList)) {
            dialog.dismissAllowingStateLoss();
        }
    }
    /**
     * The timer that drives the room's lottery countdown.
     */
    public LotteryCountDownTimer countdownTimer;
    public boolean isLandscape;
    /**
     * The countdown texts, one for each slot that lotterySlot can name.
     */
    public TextView countdownView1, countdownView2;
    /** The lotteries shown in the room's countdown slots. */
    public List<LiveStartLotteryEntity> lotteryList;
    /** Which of two slots the countdown belongs to. */
    public int lotterySlot;

    /** Takes in the issues fetched last: the three-minute issue becomes the shown issue number. */
    public void updateLotteryViews() {
        // Only the three-minute issue is taken over. The one-minute fields and the countdown views
        // are not touched here.
        phaseNumber = threeMinuteExpect;
    }
}
