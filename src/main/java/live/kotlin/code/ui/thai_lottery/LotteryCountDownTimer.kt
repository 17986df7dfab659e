/*
 * Counts down in one-second ticks and writes the remaining time into the activity's bet_status
 * and, when the panel is added, into its status view. When the countdown finishes it calls
 * loadLastExpect. For gameId "tgcp_official" days are shown separately with R.string.tian
 * appended; other games count total hours. For example, 90061 s gives "01" + tian + "01:01:01" for
 * that game and "25:01:01" otherwise.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.CountDownTimer
import com.live.fox.R
import compat.ColorCompat

/**
 * The total is millis, with a tick every 1000 ms.
 */
class LotteryCountDownTimer(val title: String, val activity: ThaiLotteryActivity, val textColor: Int, millis: Long): CountDownTimer(millis, 1000L) {
    override fun onFinish() {
        activity.loadLastExpect()
    }

    override fun onTick(digitalTime: Long) {
        var digitalTime = digitalTime
        // Converts to whole seconds, and any fraction is dropped.
        digitalTime /= 1000
        val lotteryType = activity.lotteryType.gameId
        val dd = (digitalTime / (24 * 60 * 60)).toString()
        // Only this lottery type shows days separately; others count hours in total
        var hh: String = if (lotteryType == "tgcp_official") {
            ((digitalTime % (24 * 60 * 60)) / 3600).toString()
        } else {
            (digitalTime / 3600).toString()
        }
        var mm = ((digitalTime % 3600) / 60).toString()
        var ss = (digitalTime % 60).toString()

        if (hh == "0") {
            hh += "0"
        }

        if (mm == "0") {
            mm += "0"
        }

        if (ss == "0") {
            ss += "0"
        }

        // Pads single digits, so "7" becomes "07". Values that are already two or more digits,
        // such as 120 total hours, are left as they are.
        if (hh.length < 2) {
            hh = "0".plus(hh)
        }

        if (mm.length < 2) {
            mm = "0".plus(mm)
        }

        if (ss.length < 2) {
            ss = "0".plus(ss)
        }

        val format: String
        if (lotteryType != "tgcp_official") {
            format = String.format("%s : %s:%s:%s ", title, hh, mm, ss)
        } else {
            val day = activity.getString(R.string.tian)

            // Days are padded the same way, with the day string appended directly after the
            // number.
            val dds: String = when {
                dd == "0" -> {
                    "00$day"
                }
                dd.length < 2 -> {
                    "0$dd$day"
                }
                else -> {
                    "$dd$day"
                }
            }
            format = String.format("%s : %s%s:%s:%s ", title, dds, hh, mm, ss)
        }
        activity.bet_status.text = format
        // The colour is reapplied on every tick.
        activity.bet_status.setTextColor(ColorCompat.getColor(activity, textColor))
        // The panel's view is written only while the panel is added.
        if (activity.panel.isAdded) {
            activity.panel.statusView.text = format
        }
    }
}
