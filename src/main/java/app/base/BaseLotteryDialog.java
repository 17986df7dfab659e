/*
 * Base for lottery betting dialogs that show a chip, a gold coin balance and a countdown to the
 * close of the current draw. It registers with MessageManager when its view is created and
 * unregisters in onDestroy. Pushed messages update the balance (type 12) or the one- and
 * three-minute countdown values (types 40 and 41), and restart the countdown for the matching
 * game. The countdown marks the dialog closed near the end of a draw, which checkClosed reports to
 * callers, while subclasses fill in the empty hooks.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.live.fox.R;
import com.live.fox.data.entity.LotteryBetEntity;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import app.gift.sync.BetSlip;
import dialog.BaseDialog;
import manager.MessageManager;
import app.user.UserManager;
import display.DensityUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BaseLotteryDialog<T extends BasePresenter> extends BaseDialog<T> implements MessageManager.MessageListener {

    public static final int defaultValue = 0;
    /**
     * Seconds left in the current one- and three-minute draws; static, so every dialog instance
     * shares them, seeded from LotteryConstants in onViewCreated and overwritten by pushes.
     */
    public static long oneMinuteDownTime, threeMinuteDownTime;
    public TextView statusText, bettingButton, rechargeButton, goldCoinBalance, chipsText;
    public ImageView chipsBackground;
    /**
     * Only one timer runs per dialog, because startCountdown cancels the previous one before
     * creating a new one.
     */
    public CountDownTimer timer;
    public BetDialogListener dismissListener;
    /**
     * Decides which countdown applies through isThreeMinute; it must be set before a type 40 or 41
     * message arrives or a tick runs.
     */
    public LotteryBetEntity lotteryBet;
    /**
     * pending selects which bet slip items refreshChips updates; closed is true while betting is
     * shut for the current draw.
     */
    public boolean pending, closed = false;

    /**
     * Marker interface with no methods; onDismiss casts any non-null listener to
     * RoomActionListener, so the listener must be of that type.
     */
    public interface BetDialogListener {

    }

    /**
     * 刷新筹码UI和betMoney
     */
    public void refreshChips() {
        // Returns when the fragment is not attached, since requireActivity below would throw.
        if (!isAdded()) return;
        // The chip at index pendingCount in chipsVOS supplies both the image and the bet amount.
        BetSlip betSlip = BetSlip.InstanceHolder.instance;
        chipsBackground.setImageResource(LiveGame.chipsVOS().get(betSlip.pendingCount).resId);
        String betMoney = String.valueOf(LiveGame.chipsVOS().get(betSlip.pendingCount).value);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chipsBackground.getLayoutParams();
        // Chip and text size follow the digit count; e.g. a value of 1000 has four characters,
        // giving a 56dp chip with 13sp text, while one digit or six or more keep the 40dp, 14sp
        // defaults.
        int size = DensityUtils.dp2px(requireActivity(), 40), textSize = 14;
        switch (betMoney.length()) {
            case 5:
                size = DensityUtils.dp2px(requireActivity(), 64);
                textSize = 12;
                break;
            case 4:
                size = DensityUtils.dp2px(requireActivity(), 56);
                textSize = 13;
                break;
            case 3:
                size = DensityUtils.dp2px(requireActivity(), 56);
                textSize = 15;
                break;
            case 2:
                size = DensityUtils.dp2px(requireActivity(), 48);
                textSize = 16;
                break;
        }
        layoutParams.height = size;
        layoutParams.width = size;
        chipsBackground.setLayoutParams(layoutParams);
        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        chipsText.setText(betMoney);

        // Copies the current chip amount into the selected entry for each item in the slip,
        // looking each item up by id in the shared selected map.
        for (MinuteTabItem item : (java.util.List<MinuteTabItem>) betSlip.getItems(pending)) {
            String id = item.getId();
            LinkedHashMap<String, MinuteTabItem> selectedItems = BetSlip.InstanceHolder.instance.selected;
            MinuteTabItem minuteTabItem = selectedItems.containsKey(id) ? selectedItems.get(id) : null;
            minuteTabItem.betMoney = betMoney;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Left empty so that no dialog state is written to the bundle.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the countdown values from the latest figures loaded into LotteryConstants.
        oneMinuteDownTime = LotteryConstants.oneMinuteDownTime;
        threeMinuteDownTime = LotteryConstants.threeMinuteDownTime;
        chipsText = view.findViewById(R.id.lottery_chips);
        chipsBackground = view.findViewById(R.id.lottery_chips_bg);
        goldCoinBalance = view.findViewById(R.id.lottery_gold_coin_balance);
        bettingButton = view.findViewById(R.id.lottery_betting);
        rechargeButton = view.findViewById(R.id.lottery_recharge);
        // This registration is paired with the removal in onDestroy.
        MessageManager.Holder.INSTANCE.addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageManager.Holder.INSTANCE.removeMessageReceivedListener(this);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            LogUtils.error("ABSDIALOGFRAG", "Exception", e);
        }
    }

    @Override
    public final void onMessageReceived(int type, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            switch (type) {
                // Type 12 carries the balance; "0.00" is turned into "0" before it is parsed and
                // formatted.
                case 12:
                    if (jsonObject.has("goldCoin")) {
                        String goldCoin = jsonObject.getString("goldCoin");
                        if ("0.00".equals(goldCoin)) goldCoin = "0";
                        if (goldCoinBalance != null) {
                            goldCoinBalance.setText(ClickUtils.formatMoney(Double.parseDouble(goldCoin)));
                        }
                    }
                    break;
                // Type 40 updates the one-minute value and restarts the timer only when the dialog
                // shows a one-minute game.
                case 40:
                    LogUtils.info("HanoiResult: \u4e00\u5206\u5f69\u79cd \u5df2\u7ecf\u62ff\u5230\u63a8\u9001\u7ed3\u679c");
                    oneMinuteDownTime = jsonObject.optLong("down_time");
                    if (!lotteryBet.isThreeMinute()) startCountdown();
                    break;
                case 41:
                    // The subclass hook runs before the static field is updated, so during the
                    // hook threeMinuteDownTime still holds the old value.
                    onDownTimeReceived(jsonObject.optLong("down_time"));
                    threeMinuteDownTime = jsonObject.optLong("down_time");
                    LogUtils.info("ReceivedIM: \u4e09\u5206\u5f69\u79cd \u5df2\u7ecf\u62ff\u5230\u63a8\u9001\u7ed3\u679c");
                    if (lotteryBet.isThreeMinute()) startCountdown();
                    break;
            }
        } catch (Exception e) {
            // Bad JSON or a non-numeric balance ends handling without any change being shown.
            e.getStackTrace();
        }
    }

    public void onDownTimeReceived(long downTime) {
    }

    /**
     * Starts a fresh one-second CountDownTimer from the stored seconds of the active game; a null
     * lotteryBet uses the one-minute value.
     */
    public final void startCountdown() {
        long count_down = 0;
        if (timer != null) timer.cancel();
        if (lotteryBet != null && lotteryBet.isThreeMinute())
            count_down = threeMinuteDownTime;
        else count_down = oneMinuteDownTime;
        // Seconds are turned into milliseconds; a value of 0 gives a timer that finishes at once.
        timer = new CountDownTimer(count_down * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAdded()) return;
                @SuppressLint("StringFormatInvalid")
                String closeStr = getString(R.string.closing);
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                // In a one-minute game, 55 to 59 whole seconds left marks betting closed; e.g. 57
                // seconds sets closed and passes an empty string to onCountdownText.
                if (!lotteryBet.isThreeMinute() && totalSeconds >= 55 && totalSeconds < 60) {
                    closed = true;
                    if (statusText != null) statusText.setText(closeStr);
                    String mTime = "";
                    onCountdownText(mTime);
                }
                else if (totalSeconds == 0) {
                    closed = true;
                    if (statusText != null) statusText.setText(closeStr);
                    String mTime = "";
                    onCountdownText(mTime);
                } else {
                    // Any other value reopens betting and formats the time as mm:ss; e.g. 75
                    // seconds gives minutes 1 and seconds 15, shown as "01:15".
                    closed = false;
                    StringBuilder timeStr = new StringBuilder();
                    if (minutes < 10) {
                        timeStr.append("0");
                    }
                    timeStr.append(minutes).append(":");
                    if (seconds < 10) {
                        timeStr.append("0");
                    }
                    timeStr.append(seconds);
                    if (minutes == 0 && seconds == 0) {
                        timeStr.delete(0, timeStr.length());
                        timeStr.append(closeStr);
                        String mTime = "";
                        onCountdownText(mTime);
                    }
                    if (statusText != null) statusText.setText(timeStr.toString());
                    onCountdownText(timeStr.toString());
                }
            }

            @Override
            public void onFinish() {
                // Timer callbacks can arrive after the fragment is detached; this guard keeps
                // getString from running then.
                if (!isAdded()) return;
                closed = true;
                if (statusText != null) {
                    statusText.setText(getString(R.string.closing));
                }
                onCountdownClosed();
            }
        };
        timer.start();
    }

    public void onCountdownText(String text) {
    }

    public void onCountdownClosed() {
    }

    /**
     * Reads the current user's gold coins; a toast appears only for exactly zero, and true is
     * returned only for a positive balance, so a negative balance returns false with no toast.
     */
    public final boolean hasEnoughBalance() {
        double balance = UserManager.getInstance().getUser().getGoldCoin();
        if (balance == 0d) {
            ToastUtils.show(getString(R.string.yuerLess));
        }
        return balance > 0d;
    }

    /**
     * Returns true and shows a tip while closed, so callers can stop a bet before sending it.
     */
    public final boolean checkClosed() {
        if (closed) {
            showTip(getString(R.string.during_closure), false);
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets the owning fragment's pendingPosition to 0 through the RoomActionListener that
        // was set as the dismiss listener.
        if (dismissListener != null) {
            RoomActionListener listener = (RoomActionListener) dismissListener;
            LotteryConstants fragment = listener.fragment;
            fragment.pendingPosition = defaultValue;
        }
    }

    public void onTabItemChanged(MinuteTabItem item) {
    }
}
