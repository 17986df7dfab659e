/*
 * Shows the anchor's own room from the stored user and clears the app-wide started flag when the
 * screen is destroyed.
 */
package com.live.fox;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.User;
import com.live.fox.utils.ImageLoader;

import app.user.UserManager;
import config.AppState;

/**
 * The verified anchor's own live room, opened once the server confirms the anchor status: the
 * anchor's avatar, name and room id, and a close button that ends it.
 */
public class AnchorLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_live);
        User user = UserManager.getUser();
        // With no stored user the avatar, name and id keep whatever the layout shows.
        if (user != null) {
            ImageLoader.load(this, user.getAvatar(), (ImageView) findViewById(R.id.iv_anchor_live_avatar));
            ((TextView) findViewById(R.id.tv_anchor_live_name)).setText(user.getNickname());
            ((TextView) findViewById(R.id.tv_anchor_live_id)).setText("ID:" + user.getUid());
        }
        // Close only finishes the activity; the flag is reset in onDestroy, which also runs when
        // the system destroys the screen for another reason.
        findViewById(R.id.iv_anchor_live_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // The anchor's live has ended with its screen.
        AppState.anchorLiveStarted = false;
        // The flag is cleared before the base class tears the screen down.
        super.onDestroy();
    }
}
