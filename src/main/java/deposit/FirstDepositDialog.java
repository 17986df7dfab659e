package deposit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

import app.base.ProfileListenerHost;

/**
 * Offers the first-deposit bonus: deposit opens the recharge screen, later closes the offer.
 */
public class FirstDepositDialog extends ProfileListenerHost {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.first_deposit_title)
                .setMessage(R.string.first_deposit_message)
                .setPositiveButton(R.string.first_deposit_go, (dialog, which) -> RechargeNewActivity.start(requireContext()))
                .setNegativeButton(R.string.first_deposit_later, null)
                .create();
    }
}
