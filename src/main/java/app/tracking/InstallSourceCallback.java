/*
 * Logs the install source reply and sets a flag in the "google" preferences when the request
 * succeeds.
 */
package app.tracking;

import app.base.HttpCallback;

import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpUtils;

public final class InstallSourceCallback extends HttpCallback {
    @Override
    public final void onResult(int code, String msg, Object info) {
        // String concatenation turns a null info into the text "null".
        String android_google_play = "installSource data->" + ((String) info);
        if (code == 0 && info != null) {
            LogUtils.log(android_google_play);
            // The flag is set only for code 0 with non-null info.
            SpUtils.getInstance("google").putBoolean("install_Source_key", true);
        }
    }
}
