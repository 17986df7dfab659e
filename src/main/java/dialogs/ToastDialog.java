package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.live.fox.R;

/**
 * A toast shown as a small dialog: the message on a dark card, green-edged for a success and red
 * for a failure, that closes by itself after a short time.
 */
public class ToastDialog extends Dialog {

    private static final long SHOW_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MILLIS);
    }

    public static final class Builder {
        public final Context context;
        public String message;
        public boolean success = true;
        public boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds the dialog with the given theme (0 for the default dialog theme). */
        public ToastDialog build(int themeResId) {
            ToastDialog dialog = new ToastDialog(context, themeResId);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView text = new TextView(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(context.getResources().getColor(R.color.white));
            text.setBackgroundResource(success ? R.drawable.toast_success_background : R.drawable.toast_fail_background);
            text.setText(message);
            dialog.setContentView(text);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(Gravity.CENTER);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
