/*
 * Handles a position picked in the activity's type list. tab_index decides whether the normal
 * group's lastSelectIndex or the mix group's last_tab_index is tracked. When the position changes,
 * the adapter highlight moves from the old position to the new one. The matching fragment is then
 * shown, even when the position is unchanged.
 */
package live.kotlin.code.ui.thai_lottery

class TabPageSelectLambda(private val activity: ThaiLotteryActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (activity.tab_index == 0) {
            val last = activity.lastSelectIndex
            if (last != position) {
                activity.adapter.updateSelection(last, position)
                activity.lastSelectIndex = position
            }
            activity.showFragment(activity.fragments[activity.lastSelectIndex], true)
        } else {
            val last = activity.last_tab_index
            if (last != position) {
                activity.adapter.updateSelection(last, position)
                activity.last_tab_index = position
            }
            // Mix positions are offset by 4 into fragments. For example, position 2 shows
            // fragments[6].
            activity.showFragment(activity.fragments.subList(4, activity.fragments.size)[activity.last_tab_index], true)
        }
    }
}
