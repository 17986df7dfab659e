/*
 * Moves the menu check to the tapped entry and loads that entry's games.
 */
package live.kotlin.code.ui.homegame

import com.live.fox.utils.CommonUtils
import live.kotlin.code.entity.GameMenu

internal class MenuClickHandler(
    private val fragment: GameCentreFragment
) : Function2<GameMenu, Int, Unit> {
    override fun invoke(menu: GameMenu, index: Int) {
        // Fast repeat taps and taps on the selected entry are ignored. The old entry is unchecked
        // and refreshed before selectedIndex is overwritten.
        if (CommonUtils.isFastClick() || index == fragment.selectedIndex) return
        fragment.menuData[index].isCheck = true
        fragment.menuData[fragment.selectedIndex].isCheck = false
        fragment.menuAdapter.notifyItemChanged(index)
        fragment.menuAdapter.notifyItemChanged(fragment.selectedIndex)
        fragment.selectedIndex = index
        GameCentreFragment.loadGameData(fragment, menu)
    }
}
