/*
 * Decides from the registration check whether to open the reset-password page for the entered
 * username.
 */
package com.live.fox;

import app.base.HttpCallback;

import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginPageType;
import com.live.fox.utils.ToastUtils;

/**
 * The answer to "is this account registered" from the forgot-password link: a registered account
 * goes on to the reset page, any other answer is shown.
 */
public final class ForgetPasswordCallback extends HttpCallback {

    public final LoginModeSelActivity activity;
    public final String username;

    public ForgetPasswordCallback(LoginModeSelActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // data must equal the string "1"; a null or any other value with code 0 counts as not
        // registered. LoginActivity opens in ResetPwd mode with the username and 0.
        if (code == 0 && "1".equals(data)) {
            LoginActivity.start(activity, LoginPageType.ResetPwd, username, 0);
        } else if (code == 0) {
            ToastUtils.show(activity.getString(R.string.account_not_registered));
        } else {
            ToastUtils.show(msg);
        }
    }
}
