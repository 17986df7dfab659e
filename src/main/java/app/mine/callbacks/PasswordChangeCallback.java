/*
 * Receives the password-status reply for the profile-edit screen and stores the returned status
 * string on the activity. It then picks the password row's label from that status: "succ" shows
 * the not-set label, "err" shows the change label, and any other value, null included, hides the
 * row.
 */
package app.mine.callbacks;

import android.view.View;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;

import app.base.HttpCallback;

/**
 * Handles the result of checking the user's password status.
 * Updates the UI to show "Set Password" or "Change Password" accordingly, or hides the password row.
 */
public final class PasswordChangeCallback extends HttpCallback
{
    private final EditUserInfoActivity activity;

    public PasswordChangeCallback(final EditUserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final String msg, final Object obj)
    {
        final String status = (String) obj;
        // A non-zero code changes nothing, so the row keeps its current text and visibility.
        if (code == 0)
        {
            try
            {
                // Stored before the checks because the "err" branch reads the field back rather
                // than the local value.
                activity.pwdStatus = status;

                if ("succ".equals(status))
                {
                    activity.modifyPsView.setText(activity.getString(R.string.noSetPassword));
                }
                else if ("err".equals(activity.pwdStatus))
                {
                    activity.modifyPsView.setText(activity.getString(R.string.password_change));
                }
                else
                {
                    activity.passwordLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                e.getStackTrace();
            }
        }
    }
}
