/*
 * Shows a bottom-anchored dialog with a vertical list of bank cards, filled by an asynchronous
 * UserApi.getBankInfo call that onViewCreated starts only when arguments are present.
 * onCreateDialog builds and sizes the window. onCreateView inflates the same layout for the
 * fragment view. onViewCreated wires the adapter, the click handlers and the request. When the
 * dialog is dismissed, the listener passed to setOnItemClickListener is notified.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import supportBankRecycler.DialogWindowHelper;
import app.dispatch.DispatchingCallback;
import app.listeners.ClickDispatcher;
import app.lottery.bet.CallbackRouter;
import app.net.UserApi;
import com.live.fox.R;

import java.util.ArrayList;

public class BankCardDialogFragment extends DialogFragment {
    public RecyclerView recyclerView;
    public BankCardAdapter adapter;
    public static final int DEFAULT_ZERO = 0;
    public String bankName;
    public String bankCode;
    public String accountName;
    public String cardNo;


    /**
     * Declares no methods; onDismiss casts the stored instance to CallbackRouter, so callers must
     * pass an object of that type.
     */
    public interface SuccessListener {
    }

    public SuccessListener successListener;

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_my_bankcard);
        dialog.setCanceledOnTouchOutside(true);

        // The layout params are read before the helper call and written back at the end, so the
        // full width and wrap-content height set here are applied last.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        DialogWindowHelper.applyWindow(dialogWindow,
                Gravity.BOTTOM, 0.1f, R.color.transparent, R.style.ActionSheetDialogAnimation);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_bankcard, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notifies only after super.onDismiss has run its own dismiss handling; with no listener
        // set, dismissal triggers nothing further.
        SuccessListener listener = successListener;
        if (listener != null)
            ((CallbackRouter) listener).onSuccess();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_);
        TextView tvTjcxk = view.findViewById(R.id.tv_tjcxk);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; rows arrive later through ItemListCallback once
        // the bank info request answers.
        adapter = new BankCardAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DispatchingCallback(this, 27));
        tvTjcxk.setOnClickListener(new ClickDispatcher(this, 11));

        // Without arguments cardNo stays null and no bank info is requested, so the list remains
        // empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardNo = bundle.getString("cardNo");
            UserApi.getBankInfo(new ItemListCallback(this));
        }
    }

    public void setOnItemClickListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

}
