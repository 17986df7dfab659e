/*
 * Completes a password login in two requests: this answer carries the token, then getUserInfo with
 * -1 fetches the user record. The loading view stays up until the second answer arrives or the
 * first one fails.
 */
package com.live.fox;

import app.base.HttpCallback;
import app.net.UserApi;
import app.user.UserManager;

import com.live.fox.common.CommonMain;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import live.kotlin.code.entity.UserToken;

/**
 * The answer to a password login: keeps the token, fetches the user with it, remembers the
 * account and opens the main screen. A refused login shows the server's message.
 */
public final class LoginCallback extends HttpCallback<UserToken> {

    public final LoginModeSelActivity activity;
    public final String username;
    public String apiPath = "";

    public LoginCallback(LoginModeSelActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onResult(int code, String msg, UserToken token) {
        // A non-zero code, a null token or an empty token string all count as refused.
        if (code != 0 || token == null || StringUtils.isEmpty(token.getToken())) {
            activity.hideLoading();
            ToastUtils.show(msg);
            return;
        }
        // The random key and vector and the token are stored before the user request is sent; if
        // that request fails they stay stored while the user remains on this screen.
        UserManager.randomKey = token.getRandomKey();
        UserManager.randomVector = token.getRandomVector();
        SpUtils.getInstance("userinfo").putString("token", token.getToken());
        UserApi.getUserInfo(-1L, new HttpCallback<String>() {
            @Override
            public void onResult(int userCode, String userMsg, String userJson) {
                activity.hideLoading();
                if (userCode != 0) {
                    ToastUtils.show(userMsg);
                    return;
                }
                UserManager.saveUser(userJson);
                // The account name is remembered only after the user record is saved, and the
                // login screen finishes once the main screen has been started.
                SpUtils.getInstance("user_account").put("account_info", username);
                CommonMain.startMain(activity);
                activity.finish();
            }
        });
    }
}
