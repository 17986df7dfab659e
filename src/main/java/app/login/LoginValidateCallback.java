/*
 * Verification listener for the phone-login page. A non-empty validate token is saved on
 * VerifyManager and then triggers action 1 on the fragment through the UI thread. An empty token
 * shows a toast, and an error shows its message.
 */
package app.login;

import android.text.TextUtils;

import app.verify.CardValidationListener;
import app.verify.VerifyManager;

import com.live.fox.R;
import com.live.fox.utils.ToastUtils;

import home.ui.ActionRunnable;

public final class LoginValidateCallback extends CardValidationListener {
    public final LoginByPhoneFragment fragment;

    public LoginValidateCallback(LoginByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValidate(String token, String validate, String message) {
        if (!TextUtils.isEmpty(validate)) {
            // The token is stored before the UI action is posted, so it is already in place when
            // that action runs.
            VerifyManager.getInstance().verify = validate;
            this.fragment.requireActivity().runOnUiThread(new ActionRunnable(this.fragment, 1));
        } else {
            String toastText;
            // Only the exact fixed failure text is swapped for the localized verify_error string.
            // Any other message, null included, is shown unchanged.
            if (!TextUtils.isEmpty(message) && message.equals("验证失败")) {
                toastText = this.fragment.getString(R.string.verify_error);
            } else {
                toastText = message;
            }

            ToastUtils.show(toastText);
        }

    }

    @Override
    public final void onError(int code, String message) {
        ToastUtils.show(message);
    }
}
