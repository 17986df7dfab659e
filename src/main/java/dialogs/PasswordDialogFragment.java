/*
 * onViewCreated shows the amount and wires both buttons to onClick, which closes the dialog and
 * then tells the listener. The listener is a plain field, so after the fragment is recreated it is
 * null and taps only close the dialog.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.utils.CommonUtils;

/**
 * Asks the user to confirm a withdrawal of the amount in the argument "money" (whose kind is the
 * argument "pageType"); the listener is told which button was tapped.
 */
public class PasswordDialogFragment extends DialogFragment implements View.OnClickListener {

    /** Told whether the withdrawal was confirmed or cancelled. */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public Listener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No arguments, or no "money" key, gives 0, which is shown as a formatted zero.
        long money = getArguments() == null ? 0 : getArguments().getLong("money", 0);
        ((TextView) view.findViewById(R.id.tv_password_money)).setText(CommonUtils.formatInteger(money));
        view.findViewById(R.id.tv_password_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_password_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closing comes first, so every tap closes the dialog even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Any view other than the confirm button, i.e. the cancel button, means cancel.
        if (v.getId() == R.id.tv_password_confirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
