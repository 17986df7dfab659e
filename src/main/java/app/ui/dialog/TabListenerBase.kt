/*
 * Lets subclasses implement only onTabSelected; unselect and reselect events are ignored and
 * cannot be overridden.
 */
package app.ui.dialog

import com.google.android.material.tabs.TabLayout

abstract class TabListenerBase: TabLayout.OnTabSelectedListener{
    final override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    final override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
