/*
 * Gives all three tab-listener callbacks empty bodies, so a subclass overrides only the callback
 * it handles.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout listener whose three calls do nothing, so a subclass overrides only the ones it
 * needs.
 */
public abstract class OnTabSelectedAdapter implements TabLayout.OnTabSelectedListener {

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
