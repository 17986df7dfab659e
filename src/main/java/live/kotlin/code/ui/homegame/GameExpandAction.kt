/*
 * Toggles isExpand on the tapped game list row, redraws that row with the item as payload and
 * scrolls to it. Other row types are only scrolled to.
 */
package live.kotlin.code.ui.homegame

import live.kotlin.code.entity.GameModel

class GameExpandAction(private val fragment: GameCentreFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        (fragment.contentAdapter.items[position] as? GameModel.GameDetailList)?.let {
            it.isExpand = !it.isExpand
            fragment.contentAdapter.notifyItemChanged(position, it)
        }
        fragment.gameContent.layoutManager?.scrollToPosition(position)
    }

}
