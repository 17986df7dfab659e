package live.kotlin.code.ui.thai_lottery

/**
 * Takes an index inside the current tab's list; a mix-tab position is offset by four when used to
 * pick a fragment.
 */
class TabPageSelectLambda(private val activity: ThaiLotteryActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (activity.pendingTabIndex == 0) {
            val last = activity.selectedTabIndex
            if (last != position) {
                activity.typeAdapter.updateSelection(last, position)
                activity.selectedTabIndex = position
            }
            // The normal tab indexes fragments directly, which only works because its fragments
            // are the first four.
            activity.showFragment(activity.fragments[activity.selectedTabIndex], true)
        } else {
            val last = activity.lastTabIndex
            if (last != position) {
                activity.typeAdapter.updateSelection(last, position)
                activity.lastTabIndex = position
            }
            // Mix positions start at zero inside the sublist, so fragment 4 + lastTabIndex is the
            // one shown.
            activity.showFragment(activity.fragments.subList(4, activity.fragments.size)[activity.lastTabIndex], true)
        }
    }
}
