/*
 * show starts a timer on the main looper that dismisses the dialog after showMillis, and cancel
 * stops that timer. Builder fills in the layout and sets the time and cancel rules before handing
 * the dialog out.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;

/**
 * A toast drawn as a small dialog over the screen: a success or failure mark and the message. It
 * closes itself after a toast's time, the short one for length 0 and the long one otherwise.
 */
public final class ToastDialog extends Dialog {

    public static final long SHORT_MILLIS = 2000;
    public static final long LONG_MILLIS = 3500;

    /**
     * Main looper, so the timed dismiss runs on the UI thread whichever thread built the dialog.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long showMillis = SHORT_MILLIS;

    public ToastDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // No dimming, so the screen behind stays as bright as it would under a system toast.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        super.show();
        // Clears any timer from an earlier show, so showing again restarts the full time instead
        // of closing early.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, showMillis);
    }

    @Override
    public void cancel() {
        // Stops the pending timer so it cannot fire after a cancel.
        handler.removeCallbacksAndMessages(null);
        super.cancel();
    }

    public static final class Builder {

        public final Context context;
        public String message;
        public boolean success = true;
        /**
         * Off by default: back and outside taps are ignored, and only the timer closes the toast.
         */
        public boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        /** length 0 shows the toast for the short time, any other value for the long one. */
        public ToastDialog build(int length) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
            ImageView icon = view.findViewById(R.id.ivToastIcon);
            TextView text = view.findViewById(R.id.tvToastMessage);
            icon.setImageResource(success ? R.drawable.ic_toast_success : R.drawable.ic_toast_fail);
            text.setText(message);
            ToastDialog dialog = new ToastDialog(context);
            // For example, build(1) gives 3500 ms and build(0) gives 2000 ms.
            dialog.showMillis = length == 0 ? SHORT_MILLIS : LONG_MILLIS;
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
