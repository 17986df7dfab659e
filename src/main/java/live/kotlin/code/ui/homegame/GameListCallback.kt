/*
 * Receives a menu's game list and closes the loading dialog however the call ends. On success it
 * shows the list in a one-column grid.
 */
package live.kotlin.code.ui.homegame

import app.base.HttpCallback

import com.live.fox.utils.ToastUtils

import live.kotlin.code.entity.GameMenu
import live.kotlin.code.entity.GameModel
import live.kotlin.code.help.WrapContentLinearLayoutManager

class GameListCallback(var fragment: GameCentreFragment, var menu: GameMenu) : HttpCallback<List<GameModel.GameDetailList>>() {

    override fun onResult(code: Int, message: String?, data: List<GameModel.GameDetailList>?) {
        val list = data as List<GameModel>?
        fragment.loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        // A failed or empty reply only shows the server message and leaves the current content in
        // place.
        if (code != 0 || list.isNullOrEmpty()) {
            ToastUtils.show(message)
        } else {
            if (fragment.isAdded) {
                fragment.gameContent.layoutManager = WrapContentLinearLayoutManager(fragment.requireContext(), 1)
                fragment.gameContent.adapter = fragment.contentAdapter
                // remark must parse as an integer, or toInt throws NumberFormatException.
                fragment.contentAdapter.setData(menu.remark.toInt(), list)
            }
        }
    }
}
