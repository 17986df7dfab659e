/*
 * Gives every TabLayout.OnTabSelectedListener callback an empty body, so an anonymous subclass
 * overrides only the callbacks it needs and ignores the rest.
 */
package app.widget;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener with empty callbacks, so a subclass overrides only what it needs.
 */
public abstract class TabSelectedAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
