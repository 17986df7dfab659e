package live.kotlin.code.ui.homegame

import androidx.recyclerview.widget.LinearLayoutManager

import app.base.HttpCallback

import com.live.fox.utils.ToastUtils

import live.kotlin.code.entity.GameMenu

class GameMenuCallback(var fragment: GameCentreFragment) : HttpCallback<Any?>() {

    override fun onResult(code: Int, message: String?, data: Any?) {
        val menus = data as List<GameMenu>?
        if (code != 0 || menus.isNullOrEmpty()) {
            ToastUtils.show(message)
            return
        }
        fragment.menuData = menus
        // The first menu starts selected and its games load right away, so the list is never empty
        // at this point.
        fragment.menuData[0].isCheck = true

        fragment.gameMenu.adapter = fragment.menuAdapter
        fragment.gameMenu.layoutManager = LinearLayoutManager(fragment.requireContext())
        fragment.menuAdapter.setMenuItems = fragment.menuData

        fragment.loadGameData(fragment.menuData[0])
    }
}
