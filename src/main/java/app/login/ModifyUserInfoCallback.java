/*
 * Handles the server's reply to a verification-code check. It clears the loading flag. A data
 * value of "1" moves to the ModifyUserinfo page with the current account, and anything else
 * publishes a code-error message.
 */
package app.login;

import android.view.View;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.ui.login.LoginPageType;

public final class ModifyUserInfoCallback extends HttpCallback {
    public final LoginViewModel viewModel;
    public final View view;

    public ModifyUserInfoCallback(LoginViewModel viewModel, View view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        String json = (String) data;
        this.viewModel.isLoading.setValue(false);
        // Success depends only on the data being exactly "1", and the result code is not checked.
        // A null data value counts as failure.
        if (json != null && json.equals("1")) {
            this.viewModel.switchPage(LoginPageType.ModifyUserinfo, this.viewModel.account.getValue(), this.view.getContext());
        } else {
            this.viewModel.errorMessage.setValue(this.view.getContext().getString(R.string.verification_code_error));
        }

    }
}
