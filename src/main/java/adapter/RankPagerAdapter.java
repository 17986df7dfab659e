/*
 * Feeds a ViewPager one fragment and one title per page from two parallel lists that addFragment
 * keeps in step, so position n shows fragments[n] under titles[n].
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, each with its page title; pages are added in display
 * order with addFragment before the adapter is set on its ViewPager.
 */
public class RankPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * Public, but adding here directly without a matching title breaks the pairing that
     * getPageTitle relies on.
     */
    public final List<T> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public RankPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen reaches RESUMED; the other pages stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(T fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
