/*
 * Verification listener that forwards a non-empty validate token to the UI thread. It does this by
 * posting a ValidateRunnable built with this callback, the stored type and the action code 4. An
 * error is only shown as a toast.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.task.ValidateRunnable;
import app.verify.CardValidationListener;

import com.live.fox.utils.ToastUtils;

public final class LoginErrorValidateCallback extends CardValidationListener {
    public final LoginViewModel viewModel;
    public final View view;
    public final int type;

    public LoginErrorValidateCallback(LoginViewModel viewModel, View view, int type) {
        this.viewModel = viewModel;
        this.view = view;
        this.type = type;
    }

    @Override
    public final void onValidate(String token, String validate, String message) {
        // An empty or null validate result is silently dropped, so nothing advances when
        // verification yields no token.
        if (!TextUtils.isEmpty(validate)) {
            ((Activity) this.view.getContext()).runOnUiThread(new ValidateRunnable(this, type, 4, validate));
        }

    }

    @Override
    public final void onError(int code, String message) {
        ToastUtils.show(message);
    }
}
