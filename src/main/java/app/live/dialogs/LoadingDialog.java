/*
 * Builds a small loading dialog, with or without a message, and shows it without background
 * dimming unless dimEnabled is set to true before show is called.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import display.DensityUtils;
import com.live.fox.utils.StringUtils;

public final class LoadingDialog extends Dialog {

    public boolean dimEnabled = false;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    public void show() {
        // dimAmount is cleared before super.show, so the window is shown with the cleared value
        // rather than the style's dim.
        if (!dimEnabled) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.dimAmount = 0.0f;
            getWindow().setAttributes(lp);
        }

        super.show();
    }

    public static final class Builder {

        public final Context context;
        public String message;
        /**
         * Both default to false, so Back and outside touches leave the dialog open unless the
         * caller enables them before build.
         */
        public boolean cancelable = false;
        public boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a new view and creates a new dialog; changing the builder afterwards
         * does not affect dialogs already built.
         */
        public LoadingDialog build() {
            LoadingDialog dialog;
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            dialog = new LoadingDialog(context);
            LinearLayout layout = view.findViewById(R.id.layout_ll);
            TextView textView = view.findViewById(R.id.tipTextView);
            // An empty message hides the text and drops the minimum size so the box wraps its
            // other content; a message such as "Loading" is shown inside a box at least 92 by 88
            // dp.
            if (StringUtils.isEmpty(message)) {
                textView.setVisibility(View.GONE);
                layout.setMinimumWidth(0);
                layout.setMinimumHeight(0);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
                layout.setMinimumWidth(DensityUtils.dpToPx(92));
                layout.setMinimumHeight(DensityUtils.dpToPx(88));
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
