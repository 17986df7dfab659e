package live.kotlin.code.ui.thai_lottery

import com.google.android.material.tabs.TabLayout
import live.kotlin.code.entity.SelectModel
import app.ui.dialog.TabListenerBase

/**
 * The first four entries of typeModels and fragments belong to the normal tab and the rest to the
 * mix tab; both subList calls depend on that split.
 */
class ThaiLotteryTabListener(private val activity: ThaiLotteryActivity) : TabListenerBase() {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val isNormal = tab?.position == 0
        if (isNormal) {
            activity.pendingTabIndex = 0
            val normalModels = activity.typeModels.subList(0, 4)
            activity.typeAdapter.setItems(normalModels)
            activity.showFragment(activity.fragments.subList(0, 4)[activity.selectedTabIndex], true)
        } else {
            activity.pendingTabIndex = 1
            val mixModels = activity.typeModels.subList(4, activity.typeModels.size)
            if (activity.autoRefreshEnabled) {
                // This marks the remembered mix item as selected only on the first switch, because
                // autoRefreshEnabled is cleared right after.
                mixModels[activity.lastTabIndex].isSelect = true
            }
            activity.typeAdapter.setItems(mixModels)
            activity.autoRefreshEnabled = false
            activity.showFragment(activity.fragments.subList(4, activity.fragments.size)[activity.lastTabIndex], true)
        }
    }
}
