/*
 * Builds a centered prompt dialog with an optional title and description, up to two buttons, and a
 * verify-code field. The constructor inflates dialog_tip, hides the title and description, and
 * attaches TipButtonListener with indexes 0 and 1 to the buttons. Callers choose which button
 * layouts to show, then call refreshDividers so the divider lines match. show does nothing while
 * the owning activity is finishing.
 */
package app.live.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;

public final class TipDialog extends Dialog {

    public final TextView title, description, verifyText;
    public final Button firstButton, secondButton;
    public final View firstLine, secondLine;
    public final RelativeLayout firstLayout, secondLayout;
    public final EditText verifyInput;
    /**
     * The callers assign these. The button listeners presumably call them with this dialog.
     */
    public Callback cancelListener, confirmListener;

    public final Activity activity;

    public TipDialog(Activity activity) {
        super(activity, R.style.CommonDialog);

        setCanceledOnTouchOutside(true);

        // This changes the live attribute object from getAttributes, which is then applied again
        // below.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = -1;
        wl.height = -2;
        wl.y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());

        // A null activity is not set as owner, but show still reads the activity field.
        if (null != activity)
            this.setOwnerActivity(activity);
        this.activity = activity;

        // The content must be set before the findViewById calls below, or they return null.
        this.setContentView(R.layout.dialog_tip);

        description = findViewById(R.id.tv_des);
        title = findViewById(R.id.tvPromptTitle);
        firstLine = findViewById(R.id.line_1);
        firstButton = findViewById(R.id.btn_1);
        secondLine = findViewById(R.id.line_2);
        secondButton = findViewById(R.id.btn_2);
        firstLayout = findViewById(R.id.rl_layout1);
        secondLayout = findViewById(R.id.rl_layout2);

        verifyInput = findViewById(R.id.etYZM);
        verifyText = findViewById(R.id.tvYZM);

        //设置默认
        this.title.setVisibility(View.GONE);
        this.description.setVisibility(View.GONE);

        firstButton.setOnClickListener(new TipButtonListener(this, 0));
        secondButton.setOnClickListener(new TipButtonListener(this, 1));
    }

    public final void refreshDividers() {
        if (firstLayout.getVisibility() == View.VISIBLE
                && secondLayout.getVisibility() == View.GONE) {
            firstLine.setVisibility(View.VISIBLE);
            secondLine.setVisibility(View.GONE);
        } else if (firstLayout.getVisibility() == View.GONE
                && secondLayout.getVisibility() == View.VISIBLE) {
            firstLine.setVisibility(View.VISIBLE);
            secondLine.setVisibility(View.GONE);
        } else if (firstLayout.getVisibility() == View.VISIBLE
                && secondLayout.getVisibility() == View.VISIBLE) {
            firstLine.setVisibility(View.VISIBLE);
            secondLine.setVisibility(View.VISIBLE);
        } else {
            firstLine.setVisibility(View.GONE);
            secondLine.setVisibility(View.GONE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void show() {
        // Showing a dialog for a finishing activity would fail, so the call is skipped.
        if (!activity.isFinishing())
            super.show();
    }

    /**
     * Button callbacks receive the dialog so they can read input or dismiss it.
     */
    public interface Callback {
        void onAction(TipDialog dialog);
    }
}
