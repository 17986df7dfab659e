/*
 * Receives the game menu, marks its first entry as checked and binds the list to the menu view. It
 * then loads that entry's games through loadGameData.
 */
package live.kotlin.code.ui.homegame

import androidx.recyclerview.widget.LinearLayoutManager

import app.base.HttpCallback

import com.live.fox.utils.ToastUtils

import live.kotlin.code.entity.GameMenu

class GameMenuCallback(var fragment: GameCentreFragment) : HttpCallback<List<GameMenu>>() {

    override fun onResult(code: Int, message: String?, data: List<GameMenu>?) {
        val menus = data as List<GameMenu>?
        if (code != 0 || menus.isNullOrEmpty()) {
            ToastUtils.show(message)
            return
        }
        // Stops before any view work once the fragment is detached, since requireContext would
        // throw.
        if (!fragment.isAdded) return
        fragment.menuData = menus
        // menus was checked non-empty above, so index 0 exists.
        fragment.menuData[0].isCheck = true

        fragment.gameMenu.adapter = fragment.menuAdapter
        fragment.gameMenu.layoutManager = LinearLayoutManager(fragment.requireContext())
        fragment.menuAdapter.data = fragment.menuData

        GameCentreFragment.loadGameData(fragment, fragment.menuData[0])
    }
}
