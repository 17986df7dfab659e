/*
 * Builds the fragment for each bottom tab of the main screen.
 */
package com.live.fox;

import androidx.fragment.app.Fragment;

import app.ui.mine.MineFragment;

import com.live.fox.common.CommonMain;

import home.ui.HomeFragment;
import live.kotlin.code.ui.homegame.GameCentreFragment;

/**
 * The main screen with its tabs: home, game centre and mine.
 */
public class MainActivity extends CommonMain {

    @Override
    protected Fragment createTab(int tabId) {
        if (tabId == R.id.main_rb_game) {
            return new GameCentreFragment(false);
        } else if (tabId == R.id.main_rb_mine) {
            return new MineFragment();
        }
        // Any id other than game or mine, home's own included, gets HomeFragment; each call makes
        // a new fragment.
        return new HomeFragment();
    }
}
