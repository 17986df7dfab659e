package app.live.dialogs;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches AudienceDialog between its audience (0) and noble (1) tabs and loads the chosen list.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final AudienceDialog dialog;

    public TabSelectListener(AudienceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        dialog.tabIndex = tab.getPosition();
        dialog.loadAudienceForTab();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
