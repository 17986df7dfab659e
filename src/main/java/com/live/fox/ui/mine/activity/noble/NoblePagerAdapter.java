package com.live.fox.ui.mine.activity.noble;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a0_2;

/**
 * Pager for the noble grades; the count comes from the activity's fragment list, titles from the
 * array given here.
 */
public final class NoblePagerAdapter extends a0_2 {
    public final NobleActivity activity;
    public final String[] titles;

    public NoblePagerAdapter(NobleActivity activity, FragmentManager fm, String[] titles) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public final int c() {
        return activity.fragments.size();
    }

    @Override
    public final CharSequence e(int i) {
        // Throws if the activity holds more fragments than there are titles.
        return titles[i];
    }
}
