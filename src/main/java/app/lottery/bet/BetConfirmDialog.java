/*
 * Builds the confirmation sheet from the shared BetSlip and the LotteryBetEntity argument, keeps
 * the total in step as rows change, and sends all listed bets in one request. Each row is a
 * MinuteTabItem whose betMoney and mutiple the change dialog edits; onBetChanged then refreshes
 * the row and the total. placeBets checks the rows and the balance, builds one map per row and
 * locks itself with submitting until BetCallback answers. A successful answer writes the new
 * balance to the user and to every open lottery dialog, then tells factory and closes.
 */
package app.lottery.bet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.LotteryBetEntity;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.ui.adapter.BetCartAdapter;
import com.live.fox.utils.ClickUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseLotteryDialog;
import app.base.BasePresenter;
import app.base.HttpCallback;
import app.dispatch.DispatchingCallback;
import app.gift.sync.BetSlip;
import app.live.dialogs.BetChangeDialog;
import app.user.UserManager;
import base.BaseDialogFragment;
import dialog.BaseDialog;
import api.ApiConfig;
import supportBankRecycler.DialogWindowHelper;

/**
 * The bet confirmation of the lottery dialogs: lists the picked bets of the bet slip with their
 * stake and multiple, shows the total against the balance and places the bets on the open issue.
 * An empty slip or a total above the balance is refused before anything is sent. Arguments: the
 * LotteryBetEntity under "lottery bet key" (the game, the times and the live room).
 */
public class BetConfirmDialog extends BaseDialog<BasePresenter> implements BetChangeDialog.Listener {

    /** Told when the bets were placed. */
    public interface Callback {
        void onSuccess();
    }

    /**
     * Set by the opener and told after a successful bet; when it is null, no one is told.
     */
    public Callback factory;
    public LotteryBetEntity lotteryBet;
    /** Whether the picks of one play go out together as one bet (the pick-n games). */
    public boolean typeMode;
    public BetCartAdapter betAdapter;
    public long lastClickTime;
    public TextView totalText;
    public TextView balanceText;
    public TextView confirmButton;
    /**
     * True from sending until the answer arrives; together with the disabled button it stops a
     * second tap from sending the bets twice.
     */
    public boolean submitting;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the sheet closes it without placing anything.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window is pinned to the bottom at full width with the action sheet animation, so
            // the dialog shows as a bottom sheet.
            DialogWindowHelper.setup(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bet_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lotteryBet = getArguments() == null ? null : (LotteryBetEntity) getArguments().getParcelable("lottery bet key");
        // Without the entity or its game nothing can be shown or placed, so the dialog closes at
        // once.
        if (lotteryBet == null || lotteryBet.getChips() == null) {
            dismiss();
            return;
        }
        LiveGame game = lotteryBet.getChips();
        // Only the js11 and jx11 games set typeMode, which changes both how the slip lists its
        // items and which title is sent as num.
        typeMode = "js11".equals(game.getName()) || "jx11".equals(game.getName());
        TextView title = view.findViewById(R.id.tvConfirmTitle);
        title.setText(game.getChinese());
        totalText = view.findViewById(R.id.tvBetTotal);
        balanceText = view.findViewById(R.id.tvBetBalance);
        confirmButton = view.findViewById(R.id.tvBetConfirm);
        RecyclerView cart = view.findViewById(R.id.rvBetCart);
        cart.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter gets its own list copied from what getItems returns, but the items in it are
        // the same objects, so filling betMoney below changes them for the slip too.
        ArrayList<Object> cartItems = new ArrayList<>(BetSlip.InstanceHolder.instance.getItems(typeMode));
        for (Object o : cartItems) {
            // A pick made before any chip was chosen has no stake yet: it takes the chip shown now.
            if (TextUtils.isEmpty(((MinuteTabItem) o).betMoney)) {
                ((MinuteTabItem) o).betMoney = LiveGame.chipsVOS().get(BetSlip.InstanceHolder.instance.pendingCount).value;
            }
        }
        betAdapter = new BetCartAdapter(cartItems);
        cart.setAdapter(betAdapter);
        // Tapping a row changes its stake and multiple; its bin removes it (DispatchingCallback 28).
        betAdapter.setOnItemChildClickListener(new DispatchingCallback(this, 28));
        view.findViewById(R.id.tvBetCancel).setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> placeBets());
        updateTotal();
    }

    /** A bet changed in the change dialog: its row and the total are shown anew. */
    @Override
    public void onBetChanged(int position) {
        betAdapter.notifyItemChanged(position);
        updateTotal();
    }

    /** The stake of one note of the item: its own, or the chip picked now where it has none. */
    public static double stakeOf(MinuteTabItem item) {
        // For example, betMoney "20" gives 20.0. An empty value takes the current chip's value,
        // and text that is not a number counts as 0, adding nothing to the total.
        String money = item.betMoney;
        if (TextUtils.isEmpty(money)) {
            money = LiveGame.chipsVOS().get(BetSlip.InstanceHolder.instance.pendingCount).value;
        }
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sum of stake times multiple over the listed bets, times the entity's times. */
    public double total() {
        double total = 0;
        for (Object o : betAdapter.getData()) {
            MinuteTabItem item = (MinuteTabItem) o;
            // A multiple below 1 counts as 1.
            total += stakeOf(item) * Math.max(1, item.mutiple);
        }
        // For example, rows of 10 × 2 and 5 with multiple 0 sum to 20 + 5 = 25; with times 3 the
        // total is 75.
        return total * Math.max(1, lotteryBet.getTimes());
    }

    public void updateTotal() {
        // Does nothing once the dialog is detached; a missing user shows a balance of 0.
        if (!isAdded()) return;
        User user = UserManager.getInstance().getUser();
        totalText.setText(ClickUtils.formatMoney(total()));
        balanceText.setText(ClickUtils.formatMoney(user == null ? 0 : user.getGoldCoin()));
    }

    public void placeBets() {
        if (submitting) return;
        List<MinuteTabItem> items = new ArrayList<>();
        for (Object o : betAdapter.getData()) {
            items.add((MinuteTabItem) o);
        }
        // An empty cart is refused here, before the balance check, with the too-few-items toast.
        if (items.isEmpty()) {
            showToast(getString(R.string.bet_item_less), false);
            return;
        }
        User user = UserManager.getInstance().getUser();
        double total = total();
        // A signed-out user is refused the same way as a short balance; the comparison uses the
        // same total the sheet shows.
        if (user == null || user.getGoldCoin() < total) {
            showToast(getString(R.string.yuerLess), false);
            return;
        }
        List<Map<String, Object>> betList = new ArrayList<>();
        for (MinuteTabItem item : items) {
            Map<String, Object> bet = new HashMap<>();
            bet.put("type", item.type);
            bet.put("type_text", item.type_text);
            bet.put("type_textShow", item.type_text_show);
            // The value the play is judged by: the option's set value, else its title (the picked
            // numbers where picks go out together).
            bet.put("num", typeMode || TextUtils.isEmpty(item.getChineseTitle()) ? item.getTitle() : item.getChineseTitle());
            // money is one note's stake times the entity's times, and notes is the row's multiple,
            // so money times notes over all rows adds up to totalAmount. For example, stake 10,
            // times 3 and multiple 2 send money 30 and notes 2, which is 60 in all.
            bet.put("money", stakeOf(item) * Math.max(1, lotteryBet.getTimes()));
            bet.put("odds", item.getOdds());
            bet.put("notes", Math.max(1, item.mutiple));
            betList.add(bet);
        }
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("uid", user.getUid());
        params.put("lotteryName", lotteryBet.getChips().getName());
        params.put("liveId", lotteryBet.getLiveId());
        // Times below 1 go out as 1, matching how the total was computed.
        params.put("times", Math.max(1, lotteryBet.getTimes()));
        params.put("totalAmount", total);
        params.put("betInfoVoList", betList);
        // The lock is taken only after every check passes, so a refused tap leaves the button
        // usable.
        submitting = true;
        confirmButton.setEnabled(false);
        // BetCallback is the callback that clears the lock and enables the button again.
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/lottery-client/lottery/lotteryBet"), params, new BetCallback(this));
    }

    /** The answer to the bet: the new balance on success, else the server's reason. */
    public static final class BetCallback extends HttpCallback<String> {
        public final BetConfirmDialog dialog;

        public BetCallback(BetConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onResult(int code, String msg, String data) {
            BetConfirmDialog d = dialog;
            // The lock is cleared before the attached check, so it never stays set after an
            // answer.
            d.submitting = false;
            if (!d.isAdded()) return;
            // Any answer, success or not, enables the button again while the dialog is attached.
            d.confirmButton.setEnabled(true);
            if (code != 0) {
                d.showToast(msg, false);
                return;
            }
            try {
                JSONObject result = new JSONObject(data);
                // The reply's goldCoin becomes the new balance; a reply without it reads as 0.
                double goldCoin = result.optDouble("goldCoin", 0);
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    user.setGoldCoin(goldCoin);
                }
                // A copy of openDialogs is walked, so the set may change during the loop; only
                // lottery dialogs that show a balance are updated.
                for (Object open : new ArrayList<>(BaseDialogFragment.openDialogs)) {
                    if (open instanceof BaseLotteryDialog && ((BaseLotteryDialog) open).goldCoinBalance != null) {
                        ((BaseLotteryDialog) open).goldCoinBalance.setText(ClickUtils.formatMoney(goldCoin));
                    }
                }
                d.showToast(d.getString(R.string.bet_placed_issue, result.optString("expect")), true);
            } catch (JSONException e) {
                // An unreadable reply shows the parser's message and leaves the sheet open without
                // telling factory.
                d.showToast(e.getMessage(), false);
                return;
            }
            if (d.factory != null) {
                d.factory.onSuccess();
            }
            d.dismiss();
        }
    }
}
