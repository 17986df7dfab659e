// Stand-in for the human-verification (captcha) service, which can't be had and is not rebuilt.
package app.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the human-verification (captcha) service, which can't be had and is not rebuilt:
 * every check passes at once with a fresh result, which the code then sends on with its requests.
 */
public final class VerifyManager {

    private static final VerifyManager instance = new VerifyManager();

    /** The result of the last passed check. */
    public String verify = "";
    /** The verification number the service gave this install. */
    public String verification = "";

    public static VerifyManager getInstance() {
        return instance;
    }

    public void startVerify(Context context, Boolean showLoading, final CardValidationListener listener) {
        validate(context, showLoading, listener);
    }

    public void validate(Context context, boolean showLoading, final CardValidationListener listener) {
        final String token = UUID.randomUUID().toString();
        verification = token;
        new Handler(Looper.getMainLooper()).post(() -> listener.onValidate(token, token, ""));
    }
}
