/*
 * Handles the reply to an authentication request from AuthActivity: logs any returned string and
 * hides the loading indicator, then on code 0 shows a success message and closes the screen,
 * otherwise shows the server message and leaves it open.
 */
package app.ui;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.ui.AuthActivity;
import com.live.fox.utils.LogUtils;

public final class AuthCallback extends HttpCallback {

    public final AuthActivity activity;

    public AuthCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int retCode, String retMsg, Object object) {
        AuthActivity activity = this.activity;

        String data = (String) object;
        if (data != null) {
            LogUtils.log(data);
        }

        activity.hideLoading();
        if (retCode == 0) {
            activity.showToast(activity.getString(R.string.ninjijiao), true);
            activity.finish();
        } else {
            activity.showToast(retMsg, false);
        }
    }
}
