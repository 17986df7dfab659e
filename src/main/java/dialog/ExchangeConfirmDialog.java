/*
 * Reuses the withdrawal dialog's layout, amount and buttons; only the title changes. Any Listener
 * fits the inherited listener field, and ConfirmListener adds no methods.
 */
package dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.fox.R;

import dialogs.PasswordDialogFragment;

/**
 * Asks the user to confirm exchanging the amount in the argument "money" into gold: the
 * withdrawal confirmation under the exchange title; the listener is told which button was tapped.
 */
public class ExchangeConfirmDialog extends PasswordDialogFragment {

    /** Told whether the exchange was confirmed or cancelled. */
    public interface ConfirmListener extends Listener {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first and fills in the amount and buttons; the title set after it replaces
        // the layout's own.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_password_title)).setText(R.string.exchange_confirm_title);
    }
}
