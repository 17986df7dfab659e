/*
 * Maps a sub-tab selection to one of the dialog's six content fragments. The main tab index in
 * dialog.selectedTab picks a pair, and the sub-tab position picks one fragment within it, so main
 * tab 1 with sub position 1 shows fragments[3].
 */
package live.kotlin.code.ui.thai_lottery.live_room

import app.ui.dialog.TabListenerBase
import com.google.android.material.tabs.TabLayout

class SubTabSelectedListener(private val dialog: ThaiLiveRoomDialog) :
    TabListenerBase() {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tab selection can fire while onViewCreated builds the sub-tabs, before the fragment list
        // is filled, and indexing the empty list would throw.
        if (dialog.fragments.size == 0) {
            return;
        }
        when (dialog.selectedTab) {
            0 -> {
                tab?.let {
                    // Any position other than 0, including a third tab, falls to the second
                    // fragment of the pair.
                    if (it.position == 0) {
                        dialog.showFragment(dialog.fragments[0], true);
                    } else {
                        dialog.showFragment(dialog.fragments[1], true);
                    }
                }
            }

            1 -> {
                tab?.let {
                    if (it.position == 0) {
                        dialog.showFragment(dialog.fragments[2], true);
                    } else {
                        dialog.showFragment(dialog.fragments[3], true);
                    }
                }
            }

            2 -> {
                tab?.let {
                    if (it.position == 0) {
                        dialog.showFragment(dialog.fragments[4], true);
                    } else {
                        dialog.showFragment(dialog.fragments[5], true);
                    }
                }
            }
        }
    }
}
