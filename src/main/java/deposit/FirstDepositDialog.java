/*
 * The fragment builds a plain AlertDialog from string resources whenever it needs one, so the
 * offer is rebuilt after recreation.
 */
package deposit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

import prompt.PromptDialog;

/**
 * Offers the first-deposit bonus: deposit opens the recharge screen, later closes the offer. It is
 * the prompt of the start-up dialog queue, shown in its third slot.
 */
public class FirstDepositDialog extends PromptDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The context is fetched at tap time, while the dialog is attached; the negative button
        // has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.first_deposit_title)
                .setMessage(R.string.first_deposit_message)
                .setPositiveButton(R.string.first_deposit_go, (dialog, which) -> RechargeNewActivity.start(requireContext()))
                .setNegativeButton(R.string.first_deposit_later, null)
                .create();
    }
}
