/*
 * setup stores the texts and listeners in fields, and onViewCreated then fills the dialog_bank
 * layout from them. Title and message are set as given, button texts only when not empty, and both
 * listeners are attached as they are.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

/**
 * A question with two buttons: a title, a message, and a cancel and a confirm button whose texts
 * (the default ones where null) and click listeners are given to setup before show.
 */
public class BankDialog extends DialogFragment {

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    /**
     * Must run before the view is created. The values live only in fields, so a fragment the
     * system recreates shows an empty title and message, the layout's button texts and no
     * listeners.
     */
    public void setup(String title, String content, String cancelText, String confirmText,
            View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.bank_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.bank_dialog_content)).setText(content);
        TextView cancel = view.findViewById(R.id.bank_dialog_cancel);
        TextView confirm = view.findViewById(R.id.bank_dialog_confirm);
        // Null or empty keeps the text the layout gives the button.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        // Neither click closes the dialog by itself here; a listener that should close it has to
        // call dismiss.
        cancel.setOnClickListener(cancelListener);
        confirm.setOnClickListener(confirmListener);
    }
}
