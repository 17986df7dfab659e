/*
 * Turns pull gestures into menu navigation. Pulling down selects the previous menu entry and
 * pulling up selects the next, both through the menu adapter's click listener, and the menu list
 * then scrolls to it.
 */
package live.kotlin.code.ui.homegame

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class GameRefreshListener(private val fragment: GameCentreFragment) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        if (fragment.loaded && fragment.selectedIndex >= 1) { //上一个
            val targetIndex = fragment.selectedIndex - 1
            fragment.menuAdapter.menuClickListener?.invoke(fragment.menuData[targetIndex], targetIndex)
            fragment.gameMenu.layoutManager?.scrollToPosition(targetIndex)
        }
        // loaded flips on every pull, so a move happens only on alternate pulls. For example, with
        // loaded true and selectedIndex 2, this pull moves to 1 and clears loaded.
        fragment.loaded = !fragment.loaded
        fragment.refresh.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The size - 2 bound keeps targetIndex inside menuData, and enabled alternates the same
        // way loaded does.
        if (fragment.enabled && fragment.selectedIndex <= fragment.menuData.size - 2) { //下一个
            val targetIndex = fragment.selectedIndex + 1
            fragment.menuAdapter.menuClickListener?.invoke(fragment.menuData[targetIndex], targetIndex)
            fragment.gameMenu.layoutManager?.scrollToPosition(targetIndex)
        }
        fragment.enabled = !fragment.enabled
        fragment.refresh.finishLoadMore()
    }
}
