/*
 * Routes a chosen menu entry by index. Index 3 shows the how-to-play dialog for the last game,
 * index 1 opens bet records and index 2 opens results; both screens get the game id under the
 * "lottery type" key.
 */
package live.kotlin.code.ui.thai_lottery

import android.content.Intent

class MenuItemSelectAction(private val activity: ThaiLotteryActivity) : (Int) -> Unit {

    override fun invoke(index: Int) {
        when (index) {
            // Nothing is shown while lastGame is null, and index 0 or any other value does
            // nothing.
            3 -> activity.lastGame?.let {
                val dialog = HowToPlayFragment(it)
                dialog.show(activity.supportFragmentManager, "how to play")
            }

            1 -> {
                val intent = Intent(activity, ThaiBetRecordActivity::class.java).apply {
                    putExtra("lottery type", activity.lotteryType.gameId)
                }
                activity.startActivity(intent)
            }

            2 -> {
                val intent = Intent(activity, ThaiLotteryResultActivity::class.java).apply {
                    putExtra("lottery type", activity.lotteryType.gameId)
                }
                activity.startActivity(intent)
            }
        }
    }
}
