/*
 * All text comes from the arguments when the view is made; the sure button is the only control,
 * and it just dismisses.
 */
package dialogs;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

/**
 * Shows a rule text (the "content" argument, HTML allowed) under its "title" argument, with a
 * button that closes it.
 */
public class RuleDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rule, container, false);
        TextView titleView = view.findViewById(R.id.tv_rule_title);
        TextView contentView = view.findViewById(R.id.tv_rule_content);
        Bundle args = getArguments();
        // Without arguments, both views keep the layout's own text.
        if (args != null) {
            // A missing title becomes empty rather than null.
            titleView.setText(args.getString("title", ""));
            String content = args.getString("content");
            // Html.fromHtml turns tags such as <b> into styled text; missing content shows as
            // empty instead of passing null to it.
            contentView.setText(content == null ? "" : Html.fromHtml(content));
        }
        view.findViewById(R.id.tv_rule_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
