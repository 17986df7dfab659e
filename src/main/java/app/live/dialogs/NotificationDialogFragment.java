/*
 * Dialog asking the user to allow notifications, with cancel and confirm buttons handled by
 * NotificationClickListener types 0 and 1. The dialog object is kept in a field so that onResume
 * can restyle its window with a rounded white background, 0.4 dim, a slide animation, a width 64dp
 * narrower than the screen and a height of 340dp. Every dismissal stores true under the
 * notification is showed key in the default SpUtils store.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.utils.SpUtils;
import compat.ColorCompat;
import display.DensityUtils;
import display.ScreenUtils;

/*
 描述:
    通知前往设置弹窗
 */
public class NotificationDialogFragment extends DialogFragment {

    /**
     * Read by NotificationClickListener in both of its branches.
     */
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public Dialog dialog;

    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        (this.dialog = super.onCreateDialog(savedInstanceState)).setCanceledOnTouchOutside(false);
        return this.dialog;
    }

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.dialog_notification, container, false);
        final TextView title = inflate.findViewById(R.id.notification_dialog_title);
        final TextView content = inflate.findViewById(R.id.notification_dialog_content);
        title.setText(this.getText(R.string.notification_dialog_title));
        // The content string is a format pattern whose single argument is the app name.
        content.setText(String.format(this.getString(R.string.notification_dialog_content), this.getString(R.string.app_name)));
        inflate.findViewById(R.id.notification_dialog_cancel).setOnClickListener(new NotificationClickListener(this, 0));
        inflate.findViewById(R.id.notification_dialog_confirm).setOnClickListener(new NotificationClickListener(this, 1));
        return inflate;
    }

    @Override
    public final void onDismiss(@NonNull final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // Runs on every dismissal, whichever way the dialog was closed.
        SpUtils.getDefault().putBoolean("notification is showed", true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Relies on onCreateDialog having already set the dialog field; onResume comes after it in
        // the fragment lifecycle.
        final Window window = this.dialog.getWindow();
        Object lock = ColorCompat.lock;
        window.setBackgroundDrawable(ColorCompat.ThemeDrawableProvider.getDrawable(this.requireContext(), R.drawable.shape_white_radius_20));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: on a screen 1080px wide with 3 pixels per dp, the width is 1080 − 192 = 888px
        // and the height is 1020px.
        attributes.width = ScreenUtils.getScreenWidth(this.requireContext()) - DensityUtils.dp2px(this.requireContext(), 64.0f);
        attributes.height = DensityUtils.dp2px(this.requireContext(), 340.0f);

        this.dialog.getWindow().setAttributes(attributes);
    }

}
