/*
 * Stores the selected sub-tab's position on the dialog and has the dialog rebuild the given tab
 * layout for it; a null tab is ignored.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import app.ui.dialog.TabListenerBase
import com.google.android.material.tabs.TabLayout

class SubTabSelectListener(private val dialog: ThaiLiveRoomDialog, private val tabLayout: TabLayout) : TabListenerBase() {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            dialog.selectedTab = it.position
            dialog.setupTabs(tabLayout, dialog.selectedTab)
        }
    }
}
