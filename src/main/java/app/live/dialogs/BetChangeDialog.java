/*
 * newInstance packs position, key and mode into the arguments, and onCreate reads them back, so
 * they survive the fragment being recreated. onViewCreated looks the bet up in the shared BetSlip
 * and fills the two inputs. On confirm it writes the new stake and multiple straight into that bet
 * object. The listener is a plain field and is not restored with the arguments.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;

import app.gift.sync.BetSlip;

/**
 * Changes the stake and the multiple of one bet of the bet slip. Arguments: the row position, the
 * key of the bet (its type where the picks of one play go together, else its id) and that mode.
 * The listener is told the position once the bet has been changed.
 */
public class BetChangeDialog extends DialogFragment {

    /** Told which row's bet was changed. */
    public interface Listener {
        void onBetChanged(int position);
    }

    public Listener listener;
    public int position;
    public String key;
    public boolean typeMode;
    public EditText moneyInput;
    public EditText multipleInput;

    public static BetChangeDialog newInstance(int position, String key, boolean typeMode) {
        BetChangeDialog dialog = new BetChangeDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("key", key);
        args.putBoolean("typeMode", typeMode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogDefault);
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments the fields keep 0, null and false.
            position = args.getInt("position");
            key = args.getString("key");
            typeMode = args.getBoolean("typeMode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bet_change, container, false);
    }

    /** The bet the key names: the merged bet of its type in type mode, else the bet of that id. */
    public MinuteTabItem findBet() {
        BetSlip slip = BetSlip.InstanceHolder.instance;
        // grouped and selected are separate maps, so a key from one mode finds nothing in the
        // other.
        return typeMode ? slip.grouped.get(key) : slip.selected.get(key);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MinuteTabItem bet = findBet();
        // A bet no longer in the slip closes the dialog before any view is filled.
        if (bet == null) {
            dismiss();
            return;
        }
        moneyInput = view.findViewById(R.id.etBetChangeMoney);
        multipleInput = view.findViewById(R.id.etBetChangeMultiple);
        moneyInput.setText(bet.betMoney);
        // The shown multiple is at least 1, so a stored 0 appears as 1.
        multipleInput.setText(String.valueOf(Math.max(1, bet.mutiple)));
        view.findViewById(R.id.tvBetChangeCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvBetChangeConfirm).setOnClickListener(v -> {
            // An empty stake puts the bet back on the chip picked now.
            String money = moneyInput.getText().toString().trim();
            // A typed stake is stored as the trimmed text.
            bet.betMoney = TextUtils.isEmpty(money) ? LiveGame.chipsVOS().get(BetSlip.InstanceHolder.instance.pendingCount).value : money;
            int multiple;
            try {
                // Empty, non-numeric or out-of-int-range text falls back to 1; then max keeps it
                // at least 1, so 5 stays 5 while 0 and -3 become 1.
                multiple = Integer.parseInt(multipleInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                multiple = 1;
            }
            // The bet object itself is changed, so the slip sees the new values without anything
            // being written back.
            bet.mutiple = Math.max(1, multiple);
            // Without a listener the change still holds; only the notice is skipped.
            if (listener != null) {
                listener.onBetChanged(position);
            }
            dismiss();
        });
    }
}
