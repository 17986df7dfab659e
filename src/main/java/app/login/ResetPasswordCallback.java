/*
 * Handles the server's reply to a password reset, set or change. It logs the body, turns loading
 * off and, on code 0, toasts a message chosen by the current page. It then sets loadingState to
 * true. On any other code the server message goes to errorMessage.
 */
package app.login;

import android.content.Context;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

public final class ResetPasswordCallback extends HttpCallback {
    public final LoginViewModel viewModel;
    public final Context context;

    public ResetPasswordCallback(LoginViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        String json = (String) data;
        if (json != null) {
            LogUtils.log(json);
        }

        this.viewModel.isLoading.setValue(false);
        if (code == 0) {
            // The toast depends on the ordinal of currentPage: 2 shows resetPasswork, 3 shows
            // password_setting_success and 5 shows password_change_success. Any other ordinal
            // shows no toast.
            switch (this.viewModel.currentPage.ordinal()) {
                case 2:
                    ToastUtils.show(this.context.getString(R.string.resetPasswork));
                    break;
                case 3:
                    ToastUtils.show(this.context.getString(R.string.password_setting_success));
                    break;
                case 5:


                    ToastUtils.show(this.context.getString(R.string.password_change_success));

            }

            // Runs after the switch for every successful reply, even when no toast was shown.
            this.viewModel.loadingState.setValue(true);
        } else {
            this.viewModel.errorMessage.setValue(message);
        }

    }
}
