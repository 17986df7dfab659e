/*
 * Hosts the game centre screen: on creation it sets the layout and status bar mode, then adds a
 * GameCentreFragment into the frame layout under the tag "left_tag".
 */
package com.live.fox.ui.game;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.utils.StatusBarUtils;

import live.kotlin.code.ui.homegame.GameCentreFragment;

public class AllGameActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_game);
        StatusBarUtils.setLightStatusBar(this, false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.all_game_frame_layout, new GameCentreFragment(), "left_tag");
        // commit schedules the transaction, so the fragment is attached on a later pass of the
        // main thread rather than immediately.
        transaction.commit();
    }
}
