/*
 * Counts down once per second, writing the remaining time as mm:ss to the dialog's countdown view,
 * and switches the text to the closing string while setting the dialog's closed flag once time
 * runs out.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import android.os.CountDownTimer
import android.widget.TextView
import com.live.fox.R

class RoomCountdownTimer(
    private val dialog: ThaiLiveRoomDialog,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // closed is reset on every tick, even when the dialog is no longer added.
        dialog.closed = false
        if (!dialog.isAdded) {
            return
        }
        // For 125000 ms, second is 125, minute is 2 and second becomes 5, giving "02:05". Minutes
        // above 99 print in full, as in "100:00".
        var second = millisUntilFinished / 1000
        val minute = second / 60
        second %= 60
        val sb = StringBuilder()
        if (minute < 10) {
            sb.append("0")
        }
        sb.append(minute).append(":")
        if (second < 10) {
            sb.append("0")
        }
        sb.append(second)
        if (minute == 0L && second == 0L) {
            dialog.closed = true
            sb.delete(0, sb.length)
            sb.append(dialog.getString(R.string.closing))
        }
        dialog.countdownView.text = sb
    }

    override fun onFinish() {
        if (!dialog.isAdded) {
            return
        }
        dialog.closed = true
        dialog.countdownView.text = dialog.getString(R.string.closing)
    }
}
