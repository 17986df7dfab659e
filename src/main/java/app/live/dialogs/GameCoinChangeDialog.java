/*
 * Lets the user move whole-number amounts between the main wallet and one third-party game wallet
 * passed in the arguments. onViewCreated reads the game coin figure and the wallet, then fills the
 * title, the logo and the exchange-rate line. The up button checks the input against gameCoin
 * times the wallet's rate, and the down button checks it against the wallet balance. A valid
 * amount goes to TransferListener with type 1 or 2 and closes the dialog. Back press and outside
 * touch are disabled, so the dialog closes only through dismiss, which the close icon and each
 * successful transfer call.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import config.AppConfig;

import com.live.fox.R;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import live.kotlin.code.entity.WalletModel;

public class GameCoinChangeDialog extends DialogFragment implements View.OnClickListener {

    public TextView titleView;
    public ImageView logoView;
    public TextView rightDesView;
    public EditText inputView;

    public double gameCoin; // 游戏币
    public double balance; // 余额
    public String remark; // 要兑换的游戏名称

    public TransferListener listener;

    /**
     * Set from the arguments in onViewCreated. Its rate, remark, logo and balance drive both the
     * display and the two amount checks.
     */
    public WalletModel.TriPartyWallet wallet;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface TransferListener {
        /**
         * transferType is 1 for the up button and 2 for the down button; inputMoney is the parsed
         * whole number.
         */
        void onTransfer(int transferType, long inputMoney);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_up:

                String value = inputView.getText().toString().trim();

                // The input is trimmed first, so a field holding only spaces counts as empty and
                // shows the hint toast.
                if (StringUtils.isEmpty(value)) {
                    ToastUtils.show(getString(R.string.wallet_transfer_hint));
                    return;
                }

                // Text that is not a whole number, or is too large for a long, shows the input
                // prompt.
                long a;
                try {
                    a = Long.parseLong(value);
                } catch (NumberFormatException e) {
                    ToastUtils.show(getString(R.string.inputMoney));
                    return;
                }
                // Zero is rejected with a message that puts the game name in front of the
                // cannotEntered text.
                if (a == 0) {
                    value = this.remark + getString(R.string.cannotEntered);
                    ToastUtils.show(value);
                    return;
                }

                // The rate is a decimal string. An empty one falls back to the app default, the
                // same fallback used for the rate line on screen.
                String scale = wallet.getRate();
                if (TextUtils.isEmpty(scale)) {
                    scale = AppConfig.getDefaultRate();
                }

                // The limit is gameCoin scaled by the rate. With gameCoin 50 and rate "2" the
                // limit is 100.0, so 120 is refused with lessGoldCoin and 80 is sent as
                // onTransfer(1, 80). An amount equal to the limit passes.
                double money = gameCoin * Double.parseDouble(scale);
                if (a > money) {
                    ToastUtils.show(getString(R.string.lessGoldCoin));
                    return;
                }

                // A valid amount closes the dialog even when no listener is set.
                if (listener != null) {
                    listener.onTransfer(1, a);
                }

                dismiss();

                break;

            case R.id.tv_down:

                value = inputView.getText().toString().trim();

                if (StringUtils.isEmpty(value)) {
                    ToastUtils.show(getString(R.string.wallet_transfer_hint));
                    return;
                }

                // As on the tv_up path, a parse failure here shows the input prompt instead of
                // throwing.
                try {
                    long b = Long.parseLong(value);

                    if (b == 0) {
                        value = this.remark + getString(R.string.cannotEntered);
                        ToastUtils.show(value);
                        return;
                    }

                    // The down path compares against balance directly, with no rate applied: a
                    // balance of 30.5 allows 30 and refuses 31.
                    if (b > balance) {
                        ToastUtils.show(getString(R.string.insufficientBalance));
                        return;
                    }

                    if (listener != null) {
                        listener.onTransfer(2, b);
                    }

                    dismiss();
                } catch (Exception e) {
                    ToastUtils.show(getString(R.string.inputMoney));
                }

                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back press and outside touch are blocked by setCancelable(false) below; the window gets
        // a transparent background and the DialogAnimation style before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up here and kept in fields because onViewCreated and onClick use
        // them later.
        View view = inflater.inflate(R.layout.dialog_gamecoinchange, container, false);

        titleView = view.findViewById(R.id.tv_title);
        logoView = view.findViewById(R.id.iv_logo);
        rightDesView = view.findViewById(R.id.tv_rightdes);
        inputView = view.findViewById(R.id.et_);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_down).setOnClickListener(this);
        view.findViewById(R.id.tv_up).setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The arguments carry the game coin amount under gamecoin, which is 0 when absent, and the
        // wallet under bean. The balance is copied from the wallet.
        Bundle args = getArguments();
        if (args != null) {
            gameCoin = args.getDouble("gamecoin", 0);
            wallet = args.getParcelable("bean");
            balance = wallet.getBalance();
        }


        titleView.setText(wallet.getRemark());

        ImageLoader.load(getContext(), wallet.getLogo(), logoView);

        remark = wallet.getRemark(); // 游戏的名称

        String scale = wallet.getRate();
        if (TextUtils.isEmpty(scale)) {
            scale = AppConfig.getDefaultRate();
        }

        // The values 1, the rate and the game name are placed into the my_balance pattern in that
        // order.
        String string = String.format(getString(R.string.my_balance), "1", scale, wallet.getRemark());

        rightDesView.setText(string);

        inputView.setHint(getString(R.string.hint_new_game_goin_change));
        // Focus goes to the amount field, so the user can start typing at once.
        inputView.requestFocus();
    }

}
