/*
 * Feeds NobleActivity's fragments list to a ViewPager page by page, with a parallel titles array
 * for the tab labels.
 */
package com.live.fox.ui.mine.activity.noble;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public final class NoblePagerAdapter extends FragmentPagerAdapter {
    public final NobleActivity activity;
    public final String[] titles;

    public NoblePagerAdapter(NobleActivity activity, FragmentManager fm, String[] titles) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        // The count follows the activity's list, not titles, so titles needs at least as many
        // entries or getPageTitle throws ArrayIndexOutOfBoundsException.
        return activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return titles[i];
    }

    @Override
    public final Fragment getItem(int i) {
        // Returns the instance already stored in the list and never creates a new one.
        return activity.fragments.get(i);
    }
}
