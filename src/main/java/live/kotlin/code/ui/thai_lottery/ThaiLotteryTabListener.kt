/*
 * Reacts to the top tab changing. Position 0 selects the normal group: the first four types and
 * fragments 0 to 3, indexed by lastSelectIndex. Any other position selects the mix group: the
 * types and fragments from index 4 on, indexed by last_tab_index. It sets tab_index, which
 * TabPageSelectLambda reads later.
 */
package live.kotlin.code.ui.thai_lottery

import com.google.android.material.tabs.TabLayout
import live.kotlin.code.entity.SelectModel
import app.ui.dialog.TabListenerBase

class ThaiLotteryTabListener(private val activity: ThaiLotteryActivity) : TabListenerBase() {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab gives a null position, which is not 0, so it is treated as the mix group.
        val isNormal = tab?.position == 0
        if (isNormal) {
            activity.tab_index = 0
            val normalModels = activity.types.subList(0, 4)
            activity.adapter.setItems(normalModels)
            // lastSelectIndex must be below 4 to stay within this four-item sublist.
            activity.showFragment(activity.fragments.subList(0, 4)[activity.lastSelectIndex], true)
        } else {
            activity.tab_index = 1
            val mixModels = activity.types.subList(4, activity.types.size)
            if (activity.needMonitor) {
                // This marks the remembered mix item as selected only on the first switch, because
                // needMonitor is cleared right after.
                mixModels[activity.last_tab_index].isSelect = true
            }
            activity.adapter.setItems(mixModels)
            activity.needMonitor = false
            // last_tab_index indexes from fragment 4, so last_tab_index 1 shows fragments[5].
            activity.showFragment(activity.fragments.subList(4, activity.fragments.size)[activity.last_tab_index], true)
        }
    }
}
