/*
 * Replaces whatever fragment is in R.id.login_frame_layout with the given one; the manager must
 * belong to a screen whose layout has that frame.
 */
package com.live.fox.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.live.fox.R;

/**
 * Swaps the page of the login screen.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Shows the fragment in the login frame in place of the page there; it is not put on the
     * back stack, so Back leaves the screen instead of returning to the previous login mode.
     */
    public static void showFragment(FragmentManager manager, Fragment fragment) {
        // commit runs the swap later on the main thread, and it throws if the screen's state has
        // already been saved.
        manager.beginTransaction()
                .replace(R.id.login_frame_layout, fragment)
                .commit();
    }
}
