/*
 * A tip dialog that can't be cancelled, whose texts are read from the arguments in onCreate and
 * applied to views in onViewCreated. The lifecycle order carries the setup: onCreate sets the
 * style and texts, onCreateView removes the title bar, onActivityCreated blocks outside taps and
 * back, and onViewCreated binds the text and the sure button.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;

/**
 * Shows a title, optional subtitle and content read from the "title", "title2" and "content"
 * arguments, with one confirm button that hands the listener's contact to ContactClickListener
 * and dismisses.
 */
public class TipDialogFragment extends DialogFragment {

    /**
     * These start as empty strings, but a Bundle that lacks a key replaces them with null.
     * TextView.setText shows null as empty.
     */
    public String titleText = "";
    public String subtitleText = "";

    public String contentText = "";

    public TextView titleView;
    public TextView contentView;
    public TextView sureView;
    public TextView subtitleView;

    public Listener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run in onCreate, before the dialog is built, for the style to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogDefault);

        Bundle bundle = getArguments();
        // Without arguments, the three texts keep their empty defaults.
        if (bundle != null) {
            titleText = bundle.getString("title");
            subtitleText = bundle.getString("title2");
            contentText = bundle.getString("content");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_apptip, container, false);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().setCanceledOnTouchOutside(false);
        // Neither outside taps nor the back key close the dialog, so closing is left to code such
        // as the sure button's listener.
        getDialog().setCancelable(false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_title2);
        contentView = view.findViewById(R.id.tv_content);
        sureView = view.findViewById(R.id.tv_sure);

        // Fake bold is applied through each view's Paint, so it holds whatever the layout's
        // typeface is.
        titleView.getPaint().setFakeBoldText(true);
        subtitleView.getPaint().setFakeBoldText(true);
        contentView.getPaint().setFakeBoldText(true);
        sureView.getPaint().setFakeBoldText(true);

        titleView.setText(titleText);
        contentView.setText(contentText);
        // The subtitle view is hidden when subtitleText is empty and shown with that text
        // otherwise.
        subtitleView.setVisibility(StringUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE);

        if(!StringUtils.isEmpty(subtitleText)){
            subtitleView.setText(subtitleText);
        }

        view.findViewById(R.id.tv_sure).setOnClickListener(new ContactClickListener(this));

    }

    /**
     * Only calls super; being final, it can't be changed by subclasses.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
    }

    /**
     * Declares no methods and serves only as the type of the listener field.
     */
    public interface Listener {
    }

}
