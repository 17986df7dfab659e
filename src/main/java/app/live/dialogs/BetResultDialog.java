/*
 * Shows the details of one bet as a bottom sheet. onCreateDialog builds a full-width window
 * anchored to the bottom, and onCreateView inflates the same layout for the fragment.
 * onViewCreated then reads a serialized BetResult from the arguments and copies its fields into
 * the views. Numeric status and payment codes become string resources, the drawn numbers are
 * either filled in or hidden, and a click on the extend row hands this fragment to
 * ShowPopupClickListener. The view fields are assigned only in onViewCreated, so they are null
 * before it runs.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.live.fox.R;
import com.live.fox.data.entity.BetResult;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DateFormatUtils;

import java.util.List;

import supportBankRecycler.DialogWindowHelper;

public class BetResultDialog extends DialogFragment {
    public TextView titleView;
    public TextView nicknameView;
    public TextView issueView;
    public TextView betAmountView;
    public TextView timesView;
    public TextView timeView;
    public TextView playNumView;
    public LinearLayout extendLayout;
    public TextView numberAView;
    public TextView numberBView;
    public LinearLayout numberLayout;
    /**
     * Set from the arguments in onViewCreated, and every text view below is filled from it.
     */
    public BetResult betResult;
    public TextView statusView;
    public TextView prizeView;
    public TextView methodView;
    public TextView rewardView;
    public ImageView resultImageView;
    /**
     * Drawn numbers: only indices 0 and 1 are passed on, and a null or empty list hides
     * numberLayout instead.
     */
    public List<Integer> resultList;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        // FEATURE_NO_TITLE has to be requested before setContentView, because the platform rejects
        // the request once content is set.
        Dialog dialog = new Dialog(context, R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_lhc);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // lp is fetched before DialogWindowHelper.apply and written back last. MATCH_PARENT width
        // with WRAP_CONTENT height gives a sheet as wide as the screen and as tall as its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        DialogWindowHelper.apply(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lhc, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        // Precondition: the arguments must exist and hold a BetResult under "myTZResult". Without
        // arguments this line throws, and with a null BetResult the getResultList call below
        // throws.
        betResult = (BetResult) args.getSerializable("myTZResult");

        titleView = (TextView) view.findViewById(R.id.tvTitle);
        nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        issueView = (TextView) view.findViewById(R.id.tv_qihao);
        betAmountView = (TextView) view.findViewById(R.id.tv_duzhu);
        timesView = (TextView) view.findViewById(R.id.tv_touzudian);
        timeView = (TextView) view.findViewById(R.id.tv_touzusj);
        playNumView = (TextView) view.findViewById(R.id.tv_touzuxq);
        extendLayout = (LinearLayout) view.findViewById(R.id.llExtend);

        numberAView = (TextView) view.findViewById(R.id.numa);
        numberBView = (TextView) view.findViewById(R.id.numb);
        numberLayout = (LinearLayout) view.findViewById(R.id.llup);
        resultImageView = (ImageView) view.findViewById(R.id.iv_hn);

        resultList = betResult.getResultList();
        // Index 0 goes to numberAView and index 1 to numberBView through
        // UrlBuilder.setResultNumber. A null or empty list skips both calls and removes the whole
        // row from layout with GONE.
        if (resultList == null || resultList.size() == 0) {
            numberLayout.setVisibility(View.GONE);
        } else {
            UrlBuilder.setResultNumber(resultList, 0, numberAView);
            UrlBuilder.setResultNumber(resultList, 1, numberBView);
        }

        statusView = (TextView) view.findViewById(R.id.tv_zhuangtai);
        prizeView = (TextView) view.findViewById(R.id.tv_jiangjin);
        methodView = (TextView) view.findViewById(R.id.tv_method);
        rewardView = (TextView) view.findViewById(R.id.tv_jiangliqi);

        // Both the title and the nickname row show getNickName.
        titleView.setText(betResult.getNickName());
        nicknameView.setText(betResult.getNickName());
        issueView.setText(betResult.getExpect());
        betAmountView.setText(String.valueOf(betResult.getBetAmount()));
        timesView.setText(String.valueOf(betResult.getTimes()));
        timeView.setText(DateFormatUtils.formatTime(betResult.getCreateTime()));
        // Without a play-number request, playNumView keeps the text from the layout.
        if (betResult.getPlayNumReq()!=null){
            playNumView.setText(betResult.getPlayNumReq().getNum());
        }
        // Award codes 0, 1, 2 and 3 each select a string. Any other code leaves statusView as
        // inflated, because this chain has no final else.
        if (betResult.getAwardStatus() == 0) {
            statusView.setText(getString(R.string.lottery_open_prize_yet));
        } else if (1 == betResult.getAwardStatus()) {
            statusView.setText(getString(R.string.lottery_open_prize_lost));
        } else if (2 == betResult.getAwardStatus()) {
            statusView.setText(getString(R.string.zyd));
        } else if (3 == betResult.getAwardStatus()) {
            statusView.setText(getString(R.string.heju));
        }

        // When formatAmount returns an empty string, "0.00" is shown, so the prize field is never
        // left blank by this step.
        String profitAmount = ClickUtils.formatAmount(betResult.getRealProfitAmount());
        if ("".equals(profitAmount)) {
            prizeView.setText("0.00");
        } else {
            prizeView.setText(profitAmount);
        }

        // Unlike the status chain, this one has a catch-all. 0 and 1 pick their own strings, and
        // every other code, for example 2 or -1, shows lottery_additional_bonuses.
        if (betResult.getPayMethd() == 0) {
            methodView.setText(getString(R.string.lottery_open_rewards));
        } else if (1 == betResult.getPayMethd()) {
            methodView.setText(getString(R.string.lottery_bet_automatic));
        } else {
            methodView.setText(getString(R.string.lottery_additional_bonuses));
        }

        // A null update time leaves rewardView with its layout text rather than formatting a
        // missing value.
        if (betResult.getUpdateTime() != null) {
            rewardView.setText(DateFormatUtils.formatTime(betResult.getUpdateTime()));
        }

        //展开信息
        extendLayout.setOnClickListener(new ShowPopupClickListener(this));
    }
}
