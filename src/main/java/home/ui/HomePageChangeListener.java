/*
 * Puts the second home tab behind login. Selecting position 1 refreshes gameFragment when the user
 * passes checkLogin; otherwise the tab strip jumps back to tab 0.
 */
package home.ui;

import androidx.viewpager.widget.ViewPager;

import app.user.UserManager;

public final class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            if (UserManager.getInstance().checkLogin(fragment.requireActivity())) {
                // gameFragment stays null when the columns built no game tab.
                if (fragment.gameFragment != null) {
                    fragment.gameFragment.refresh();
                }
                return;
            }
            fragment.tabLayout.setCurrentTab(0);
        }
    }
}
