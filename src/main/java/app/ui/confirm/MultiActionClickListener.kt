/*
 * One click listener shared by four screens; clickIndex decides how its three untyped arguments
 * are cast. Index 0 validates a number typed into InputEditDialog, 1 forwards an amount edit from
 * BetConfirmAdapter, 2 reports an odds choice from OddsAdapter, and any other index adds a typed
 * number to ThaiLotteryRandomFragment's selected list. Callers must pass first, second and third
 * in the order their branch casts them, otherwise the cast throws ClassCastException.
 */
package app.ui.confirm

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.live.fox.R
import com.live.fox.data.entity.cp.GetLotteryPowerBean
import com.live.fox.utils.ToastUtils
import app.ui.dialog.ThaiLotteryFormatter
import live.kotlin.code.entity.BetConfirmModel
import live.kotlin.code.entity.InputEditConfirm
import live.kotlin.code.entity.SelectModel
import live.kotlin.code.ui.thai_lottery.BetConfirmAdapter
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLotteryOddsFragment
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLotteryRandomFragment

class MultiActionClickListener(val first: Any, val clickIndex: Int, val second: Any, val third: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickIndex) {
            0 ->{
                val editText = first as AppCompatEditText
                val editConfirm = second as InputEditConfirm
                val fragment = third as InputEditDialog
                val text: String = editText.text.toString()
                // Empty or non-numeric text gives null and shows the range tip. Bounds printed as
                // "1.0" and "100.0" appear in the tip as "1" and "100" via trimTrailingZeros.
                val number = text.toIntOrNull()
                if (number == null || number < editConfirm.less || number > editConfirm.max) {
                    var tip = fragment.getString(R.string.input_tips)
                    tip = String.format(
                        tip,
                        ThaiLotteryFormatter.trimTrailingZeros(editConfirm.less.toString()),
                        ThaiLotteryFormatter.trimTrailingZeros(editConfirm.max.toString())
                    )
                    ToastUtils.show(tip)
                } else {
                    // The original string, not the parsed number, is passed on, and the dialog
                    // closes only on valid input; invalid input leaves it open.
                    fragment.onConfirm?.invoke(text)
                    fragment.dismiss()
                }
            }
            1 -> {
                val adapter = first as BetConfirmAdapter
                val holder = second as BetConfirmAdapter.BetConfirmViewHolder
                val model = third as BetConfirmModel.BetConfirmItem
                // layoutPosition is read at click time, so the index matches the row's current
                // place even after the list has changed.
                adapter.onEditAmount?.invoke(holder.layoutPosition, model)
            }
            2 -> {
                val lotteryPower = first as GetLotteryPowerBean
                val holder = second as ThaiLotteryOddsFragment.OddsAdapter.OddsViewHolder
                val adapter = third as ThaiLotteryOddsFragment.OddsAdapter
                // The bean's index is set to the clicked row before the listener receives the bean
                // together with that same position.
                lotteryPower.index = holder.layoutPosition
                adapter.checkListener?.invoke(lotteryPower, holder.layoutPosition)
            }

            else -> {
                val editText = first as AppCompatEditText
                val fragment = second as ThaiLotteryRandomFragment
                val hint = third as String
                val text = editText.text
                // Null text does nothing, with no tip and no change to the list.
                if (text != null) {
                    // Only input of exactly maxDigits characters is accepted. With maxDigits 3,
                    // "12" shows the hint, while "123" is appended with false as its second
                    // argument and the field is cleared.
                    if (text.length == fragment.maxDigits) {
                        val model = SelectModel(text.toString(), false)
                        val adapter: ThaiLotteryRandomFragment.SelectedNumberAdapter = fragment.selectedAdapter
                        val list = adapter.items
                        // Appends to the adapter's own list and notifies only the new last
                        // position instead of refreshing the whole list.
                        list.add(model)
                        adapter.notifyItemInserted(list.size - 1)
                        editText.setText("")
                    } else {
                        var tip = fragment.getString(R.string.input_hit)
                        tip = String.format(tip, hint)
                        ToastUtils.show(tip)
                    }
                }
            }

        }

    }
}
