package app.mine.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.utils.FileUtils;

/**
 * A simple Runnable for EditUserInfoActivity.
 * Mode 0 creates the file Uri for the camera output;
 * any other mode shows the loading dialog or updates its text.
 */
public final class AvatarCropTask implements Runnable
{
    private final int mode;
    private final EditUserInfoActivity activity;

    public AvatarCropTask(final EditUserInfoActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            // The camera output file is created here, and imageUri must be set before the camera
            // is launched.
            case 0:
                // Task to create a temporary file for the camera
                activity.imageUri = Uri.fromFile(FileUtils.createImageFile(activity));
                break;
            default:
                // Task to display a progress dialog
                Dialog dialog = activity.dialog;
                // An existing loading dialog is reused and only its text is reset, so a second
                // dialog is never stacked.
                if (dialog != null) {
                    String text = activity.getString(R.string.interfaceCalling);
                    ((TextView) dialog.findViewById(R.id.tipTextView)).setText(text);
                } else {
                    // The returned dialog is stored so later calls reuse it instead of creating
                    // another.
                    activity.dialog = activity.showLoadingDialog(activity.getString(R.string.interfaceCalling), false, true);
                }
                break;
        }
    }
}
