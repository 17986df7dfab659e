/*
 * Finishes the startup request: onResult stores the session token and random key pair from the
 * returned UserToken, and onFinish saves the fields of the BaseInfo given at construction into
 * several preference files and picks the next startup step. A maintenance flag shows a dialog;
 * otherwise an open screen is shown if one is set, or message 1 is posted to the owner's handler,
 * and session tasks are started.
 */
package app.ui;

import android.text.TextUtils;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.ui.SplashActivity;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;

import live.kotlin.code.entity.UserToken;
import session.SessionTasks;
import app.user.UserManager;

public final class UserInfoCallback extends HttpCallback<UserToken> {

    public final BaseInfo info;
    public final StartupFlow owner;

    public UserInfoCallback(StartupFlow owner, BaseInfo baseInfo) {
        this.owner = owner;
        this.info = baseInfo;
    }

    @Override
    public final void onResult(int tokenInfo, String baseInfoRR, UserToken object) {
        UserToken userToken = object;

        try {
            String token = userToken.getToken();
            // A null or empty token wipes the userinfo preferences; that value is still written
            // back as the token below.
            if (TextUtils.isEmpty(token)) {
                SpUtils.getInstance("userinfo").clear();
            }
            UserManager.getInstance().randomKey = userToken.getRandomKey();
            UserManager.getInstance().randomVector = userToken.getRandomVector();
            SpUtils.getInstance("userinfo").putString("token", token);
        } catch (Exception e) {
            SpUtils.getInstance("userinfo").clear();
        }
    }

    @Override
    public final void onFinish() {
        BaseInfo baseInfo = this.info;
        StartupFlow owner = this.owner;

        String shareUrl = baseInfo.getShareUrl();
        SpUtils.getInstance("share").putString("shareUrl", shareUrl);
        String domain = baseInfo.getDomain();
        SpUtils.getInstance("domain").putString("domain", domain);
        String domainTwo = baseInfo.getDomainTwo();
        SpUtils.getInstance("domain").putString("domainTwo", domainTwo);
        int gameStart = baseInfo.getIsGameStart();
        SpUtils.getInstance("isGameStart").putInt("isGameStart", gameStart);
        int cpStart = baseInfo.getIsCpStart();
        SpUtils.getInstance("isCpStart").putInt("isCpStart", cpStart);
        int cpButton = baseInfo.getIsCpButton();
        SpUtils.getInstance("isCpButton").putInt("isCpButton", cpButton);
        int cpSwitchOff = baseInfo.getWithLotterySwitch();
        // Stored as true only when the switch value is exactly 1.
        SpUtils.getInstance("isCpButton").putBoolean("withLotterySwitch", cpSwitchOff == 1);
        boolean maintain = baseInfo.getMaintain();
        if (maintain) {
            SplashActivity activity = owner.activity;
            owner.showDialog(activity.getString(R.string.xtwhz),
                    activity.getString(R.string.see),
                    new com.facebook.login.DialogClickRouter(this, 3));
        } else {
            String openScreen = baseInfo.getOpenScreen();
            // The literal text "null" counts as no open screen, same as empty.
            if (StringUtils.isEmpty(openScreen) || openScreen.equals("null")) {
                // Posting with zero delay queues the message rather than handling it inside this
                // call.
                owner.handler.sendEmptyMessageDelayed(1, 0);
            } else {
                owner.hasOpenScreen = true;
                owner.openScreenFinished = false;
                owner.activity.showOpenScreen(openScreen, baseInfo.getOpenScreenUrl());
            }
            SessionTasks.start();
        }
    }
}
