/*
 * Stores the selected tab's position in the AudienceDialog's tabIndex before reloading, so that
 * loadAudienceForTab sees the new tab.
 */
package app.live.dialogs;

import com.google.android.material.tabs.TabLayout;

import tabs.OnTabSelectedAdapter;

public final class TabSelectListener
        extends OnTabSelectedAdapter {
    public final AudienceDialog fragment;

    public TabSelectListener(AudienceDialog audienceDialog) {
        this.fragment = audienceDialog;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        this.fragment.tabIndex = tab.getPosition();
        fragment.loadAudienceForTab();
    }
}
