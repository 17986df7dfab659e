package app.mine.callbacks;

import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.ui.mine.activity.EditorMarkActivity;

import app.user.UserManager;
import app.base.HttpCallback;

/**
 * Handles the result of the API call to save the user's new signature.
 * Updates the local user data on success, or shows an error on failure.
 */
public final class SignatureSaveCallback extends HttpCallback
{
    private final User user;
    private final String signature;
    private final EditorMarkActivity activity;

    public SignatureSaveCallback(final EditorMarkActivity activity, final User user, final String signature)
    {
        this.activity = activity;
        this.user = user;
        this.signature = signature;
    }

    @Override
    public void onResult(final int code, final String msg, final Object obj)
    {
        if (code == 0)
        {
            // The new signature is set on both the passed user and UserManager's user, so both
            // copies stay in step. The screen closes only on success.
            user.setSignature(signature);
            UserManager.getInstance();
            UserManager.getUser().setSignature(signature);

            final String success = activity.getString(R.string.modifySuccess);
            activity.showToast(success, true);
            activity.finish();
        }
        else
        {
            activity.showToast(msg, false);
        }
    }
}
