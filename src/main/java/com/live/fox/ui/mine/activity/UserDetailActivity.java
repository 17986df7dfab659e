/*
 * Shows another user's profile and lets the viewer follow them or open a chat. onCreate reads the
 * uid, binds the views and requests the profile with UserDetailCallback. loadLiveInfo and
 * loadGiftInfo read the user field, so it must be set before they run. Taps other than back are
 * ignored until that field is set. A follow change updates the local user and fan count without
 * fetching the profile again.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.User;
import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ToastUtils;

import app.base.HttpCallback;
import app.mine.callbacks.UserDetailCallback;
import app.net.UserApi;
import config.AppState;

/**
 * Another user's profile: picture, name with level and badges, id, city, signature, follows,
 * fans and the coins the user's gifts brought in; follow or unfollow, and write a letter.
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until assigned; onClick and both load methods depend on it.
     */
    public User user;
    /**
     * Set to -1 when the launching intent carried no uid.
     */
    public long uid;
    /**
     * The same object as this screen.
     */
    public BaseActivity baseActivity;
    public TextView nameView;
    public TextView nicknameView;
    public TextView coinView;
    public TextView followsView;
    public TextView fansView;
    public TextView uidView;
    public TextView cityView;
    public TextView signatureView;
    public ImageView avatarView;
    public TextView followButton;
    public TextView messageButton;
    public TextView liveView;

    public static void start(Context context, long uid) {
        // Shared flag set before the launch, so it is already true when the screen starts.
        AppState.userDetailRequested = true;
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        baseActivity = this;
        uid = getIntent().getLongExtra("uid", -1L);
        nameView = findViewById(R.id.tv_detail_name);
        nicknameView = findViewById(R.id.tv_detail_nickname);
        coinView = findViewById(R.id.tv_detail_coin);
        followsView = findViewById(R.id.tv_detail_follows);
        fansView = findViewById(R.id.tv_detail_fans);
        uidView = findViewById(R.id.tv_detail_uid);
        cityView = findViewById(R.id.tv_detail_city);
        signatureView = findViewById(R.id.tv_detail_signature);
        avatarView = findViewById(R.id.iv_detail_avatar);
        followButton = findViewById(R.id.tv_detail_follow);
        messageButton = findViewById(R.id.tv_detail_message);
        liveView = findViewById(R.id.tv_detail_live);
        findViewById(R.id.iv_detail_back).setOnClickListener(this);
        followButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        // Sent with the uid exactly as read, -1 included.
        UserApi.getUserInfo(uid, new UserDetailCallback(this));
    }

    /**
     * Shows whether the user is live now (a live id above 0) and whether the logged-in user
     * follows them.
     */
    public void loadLiveInfo() {
        // Needs user to be set; a live id of 0 or below hides the live badge.
        liveView.setVisibility(user.getLiveId() > 0 ? View.VISIBLE : View.GONE);
        followButton.setText(user.isFollow() ? R.string.followed : R.string.follow);
        followButton.setSelected(user.isFollow());
    }

    /** Shows the anchor coins that the gifts sent to this user brought in. */
    public void loadGiftInfo() {
        // Needs user to be set; the amount is formatted with ClickUtils.formatMoney.
        coinView.setText(ClickUtils.formatMoney(user.getAnchorCoin()));
    }

    @Override
    public void onClick(View v) {
        // Back is checked first, so it works before the profile arrives.
        if (v.getId() == R.id.iv_detail_back) {
            finish();
        } else if (user == null || ClickUtils.isFastClick()) {
            return;
        } else if (v.getId() == R.id.tv_detail_follow) {
            // Captured before the request, so the answer applies the state that was asked for.
            final boolean follow = !user.isFollow();
            UserApi.setFollow(user.getUid(), follow, new HttpCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    if (code == 0) {
                        user.setFollow(follow);
                        // Adjusts the count locally and never lets it go below zero: 10 fans
                        // become 11 on follow, and 0 stays 0 on unfollow.
                        user.setFans(Math.max(0, user.getFans() + (follow ? 1 : -1)));
                        fansView.setText(String.valueOf(user.getFans()));
                        // Redraws the button's text and selected state from the new follow value.
                        loadLiveInfo();
                    } else {
                        ToastUtils.show(msg);
                    }
                }
            });
        } else if (v.getId() == R.id.tv_detail_message) {
            // Shared flag set just before ChatActivity starts.
            AppState.internalJump = true;
            Intent intent = new Intent(this, ChatActivity.class);
            // The whole loaded user goes to the chat under "otherUser".
            intent.putExtra("otherUser", user);
            startActivity(intent);
        }
    }
}
