/*
 * Handles a tap on a game-centre entry. The ids tgcp_system and tgcp_official open
 * ThaiLotteryActivity directly, with the game passed as an extra. Any other game asks
 * LiveApi.startGame for a launch, and GameStartCallback then opens the returned URL in
 * GameFullWebViewActivity. With no user on the fragment, nothing happens and no message is shown.
 */
package live.kotlin.code.ui.homegame

import android.content.Intent

import app.base.HttpCallback

import com.live.fox.data.entity.NewGameStartBean
import com.live.fox.ui.game.GameFullWebViewActivity
import com.live.fox.utils.ToastUtils

import live.kotlin.code.entity.GameModel
import live.kotlin.code.entity.WebGame
import live.kotlin.code.ui.thai_lottery.ThaiLotteryActivity

import app.net.LiveApi

class GameCenterClickAction(private val fragment: GameCentreFragment) : (GameModel.GameCenterDetail) -> Unit {

    override fun invoke(gameData: GameModel.GameCenterDetail) {
        if (gameData.gameId == "tgcp_system" || gameData.gameId == "tgcp_official") {
            val intent = Intent(fragment.requireActivity(), ThaiLotteryActivity::class.java).putExtra("lottery type", gameData)
            fragment.requireActivity().startActivity(intent)
            return
        }
        val user = fragment.user
        if (user != null) {
            LiveApi.startGame(
                gameData.name,
                user.uid.toString(),
                gameData.gameId,
                GameStartCallback(fragment, gameData)
            )
        }
    }

    class GameStartCallback(var fragment: GameCentreFragment, var gameData: GameModel.GameCenterDetail) : HttpCallback<NewGameStartBean>() {
        override fun onResult(code: Int, message: String?, res: NewGameStartBean?) {
            res as NewGameStartBean?
            if (code != 0 || res == null) {
                ToastUtils.show(message)
                return
            }
            // res.gamePlatform fills the screenOrientation field of WebGame.
            GameFullWebViewActivity.launch(fragment.requireActivity(), WebGame(gameData.type, res.forwardUrl, res.gamePlatform))
        }
    }

}
