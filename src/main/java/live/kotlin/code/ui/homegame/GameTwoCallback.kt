package live.kotlin.code.ui.homegame

import app.base.HttpCallback

import com.live.fox.utils.ToastUtils

import live.kotlin.code.entity.GameMenu
import live.kotlin.code.entity.GameTypeTwo
import live.kotlin.code.help.WrapContentLinearLayoutManager

class GameTwoCallback(var fragment: GameCentreFragment, var menu: GameMenu) : HttpCallback<GameTypeTwo>() {

    override fun onResult(code: Int, message: String?, data: GameTypeTwo?) {
        val result = data as GameTypeTwo?
        fragment.loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        if (code != 0 || result ==  null) {
            ToastUtils.show(message)
        } else if (fragment.isAdded) {
            // remark sets the grid span, e.g. "3" gives three columns. As in GameListCallback,
            // isAdded is checked, so requireContext is only called while the fragment is attached.
            fragment.gameContent.layoutManager = WrapContentLinearLayoutManager(fragment.requireContext(), menu.remark.toInt())
            fragment.gameContent.adapter = fragment.contentAdapter
            fragment.contentAdapter.setData(menu.remark.toInt(), result.list)
        }
    }

}
