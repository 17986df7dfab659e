/*
 * Reads the bet from the arguments in onViewCreated and fills the fragment_lhc layout field by
 * field; without a bet the dialog closes at once. The window is a full-width sheet at the bottom
 * that wraps its content and closes on an outside touch. numb, iv_hn and llExtend are hidden for
 * every bet, and the drawn numbers fill numa. Status, payout and pay method are chosen from the
 * bet's codes.
 */
package app.live.dialogs;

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
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.data.entity.BetResult;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DateFormatUtils;

import java.util.List;

import supportBankRecycler.DialogWindowHelper;

/**
 * Details of one of the user's bets on a lottery other than Hanoi: game, issue, stake, the pick,
 * the drawn numbers in one line and the outcome. The bet comes as the BetResult under
 * "myTZResult".
 */
public class BetResultDialog2 extends DialogFragment {

    public BetResult betResult;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        // The title feature is removed before any content is set, as the platform requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Gravity.BOTTOM and the other values go to DialogWindowHelper; lp's width and height are
        // written back after it.
        DialogWindowHelper.apply(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lhc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No arguments, or nothing under myTZResult, gives null and closes the dialog before
        // anything is filled.
        betResult = getArguments() == null ? null : (BetResult) getArguments().getSerializable("myTZResult");
        if (betResult == null) {
            dismiss();
            return;
        }
        ((TextView) view.findViewById(R.id.tvTitle)).setText(betResult.getLotteryName());
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(betResult.getNickName());
        ((TextView) view.findViewById(R.id.tv_qihao)).setText(betResult.getExpect());
        ((TextView) view.findViewById(R.id.tv_duzhu)).setText(String.valueOf(betResult.getBetAmount()));
        ((TextView) view.findViewById(R.id.tv_touzudian)).setText(String.valueOf(betResult.getTimes()));
        ((TextView) view.findViewById(R.id.tv_touzusj)).setText(DateFormatUtils.formatTime(betResult.getCreateTime()));
        // Without a play request the pick line keeps its layout text. Example: play text Big and
        // pick 3 show Big 3; an empty play text shows 3 alone.
        if (betResult.getPlayNumReq() != null) {
            String play = betResult.getPlayNumReq().getType_textShow();
            String pick = betResult.getPlayNumReq().getNum();
            ((TextView) view.findViewById(R.id.tv_touzuxq)).setText(TextUtils.isEmpty(play) ? pick : play + " " + pick);
        }
        // The drawn numbers go in one line; there is no second number and no prize table.
        view.findViewById(R.id.numb).setVisibility(View.GONE);
        view.findViewById(R.id.iv_hn).setVisibility(View.GONE);
        view.findViewById(R.id.llExtend).setVisibility(View.GONE);
        List<Integer> numbers = betResult.getResultList();
        // A null or empty result list hides the whole llup row; otherwise [1, 5, 9] shows as
        // 1,5,9.
        if (numbers == null || numbers.isEmpty()) {
            view.findViewById(R.id.llup).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.numa)).setText(TextUtils.join(",", numbers));
        }
        TextView status = view.findViewById(R.id.tv_zhuangtai);
        // Statuses 0, 1 and 2 each pick their own string; any other value shows heju.
        switch (betResult.getAwardStatus()) {
            case 0:
                status.setText(getString(R.string.lottery_open_prize_yet));
                break;
            case 1:
                status.setText(getString(R.string.lottery_open_prize_lost));
                break;
            case 2:
                status.setText(getString(R.string.zyd));
                break;
            default:
                status.setText(getString(R.string.heju));
        }
        // An empty formatted profit shows 0.00 rather than a blank field.
        String profit = ClickUtils.formatAmount(betResult.getRealProfitAmount());
        ((TextView) view.findViewById(R.id.tv_jiangjin)).setText(TextUtils.isEmpty(profit) ? "0.00" : profit);
        TextView method = view.findViewById(R.id.tv_method);
        // 0 and 1 pick their own text; any other payMethd shows lottery_additional_bonuses.
        if (betResult.getPayMethd() == 0) {
            method.setText(getString(R.string.lottery_open_rewards));
        } else if (betResult.getPayMethd() == 1) {
            method.setText(getString(R.string.lottery_bet_automatic));
        } else {
            method.setText(getString(R.string.lottery_additional_bonuses));
        }
        // tv_jiangliqi is filled only when updateTime is set; otherwise it keeps the layout's
        // text.
        if (betResult.getUpdateTime() != null) {
            ((TextView) view.findViewById(R.id.tv_jiangliqi)).setText(DateFormatUtils.formatTime(betResult.getUpdateTime()));
        }
    }
}
