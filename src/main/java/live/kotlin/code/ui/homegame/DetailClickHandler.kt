/*
 * Forwards a tap from a nested detail grid to the outer adapter's detailListener, which is read at
 * tap time; if it is null, the tap does nothing.
 */
package live.kotlin.code.ui.homegame

import live.kotlin.code.entity.GameModel

internal class DetailClickHandler(
    private val adapter: GameCentreAdapter
) : Function1<GameModel.GameCenterDetail, Unit> {
    override fun invoke(it: GameModel.GameCenterDetail) {
        adapter.detailListener?.invoke(it)
    }
}
