/*
 * Handles a click in one of three modes, chosen by the mode field, and each mode casts the four
 * constructor arguments to different types. Mode 0 checks a card recharge's serial, pin and card
 * type on a RechargeNewActivity. It then works out the payment and gold amounts from either a
 * typed amount or a preset product, adds the channel's percentage reward, fills a parameter map
 * and opens a ConfirmDialog that gets those parameters through a CallbackDispatcher. Mode 1 puts
 * the whole-number part of a balance into a fee field. Any other mode rotates an icon and flips
 * the BooleanRef it was given, which is the kind of flag mode 1 reads to choose its balance.
 */
package app.mine.callbacks

import android.animation.ObjectAnimator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.extractor.mkv.a_2
import com.live.fox.R
import com.live.fox.data.entity.RechargeNewChannel
import com.live.fox.ui.mine.activity.RechargeNewActivity
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.StringUtils
import config.AppConfig
import app.live.dialogs.ConfirmDialog
import app.ui.dispatch.CallbackDispatcher
import kotlin.jvm.internal.Ref
import api.ApiConfig
import live.kotlin.code.entity.WalletModel
import live.kotlin.code.ui.wallet.WalletAdapter

/**
 * The four fields are untyped and only cast inside onClick, so each caller must pass the types its
 * mode's branch expects, or the cast throws ClassCastException.
 */
class GgkSureClickListener(@JvmField val `$context`: Any?, @JvmField val `$dialog`: View, @JvmField val `$pin`: Any?, @JvmField val `$payChannel`: Any?, @JvmField val `$mode`: Int) : View.OnClickListener {

    /**
     * Reorders the wallet arguments into the primary slots (flag, fee field, transfer item, clear
     * view) and fixes the mode at 1, matching the casts in that branch.
     */
    constructor(isPositionChange: Ref.BooleanRef, item: WalletModel.Transfer, onlyNumFee: EditText, clear: TextView) :
        this(isPositionChange, onlyNumFee, item, clear, 1)

    override fun onClick(v: View) {
        var payMoney: String
        var mPayMoney: String

        when (`$mode`) {

            0 -> {
                val activity = `$context` as RechargeNewActivity
                val serial = `$dialog` as EditText
                val pin = `$pin` as EditText
                val payChannel = `$payChannel` as RechargeNewChannel

                if (ClickUtils.isFastClick()) {
                    return
                }

                // The trimmed values are stored on the activity first because the emptiness checks
                // below read them back from there; the lambda strips whitespace and control
                // characters at both ends.
                activity.selectedSerialStr = serial.text.toString().trim { it <= ' ' }
                activity.selectedPinStr = pin.text.toString().trim { it <= ' ' }

                if (StringUtils.isEmpty(activity.selectedSerialStr)) {
                    activity.showToast(activity.getString(R.string.recharge_money_tip), false)
                    return
                } else if (StringUtils.isEmpty(activity.selectedPinStr)) {
                    activity.showToast(activity.getString(R.string.recharge_money_tip_pin), false)
                    return
                } else if (StringUtils.isEmpty(activity.reChargeCard)) {
                    activity.showToast(activity.getString(R.string.recharge_money_tip_type), false)
                    return
                }

                val params = ApiConfig.newParams()
                params["type"] = activity.reChargeCard
                params["serial"] = activity.selectedSerialStr
                params["pin"] = activity.selectedPinStr

                val reward = payChannel.reward

                // No preset product selected: use the entered amount
                if (activity.selectedProductIndex == -1) {

                    val manual = activity.ggkMoneyInput!!.text.toString()
                    if (StringUtils.isEmpty(manual)) {
                        activity.showToast(activity.getString(R.string.recharge_usdt_empty), false)
                        return
                    }
                    // Commas are removed so that "1,000" parses as 1000; any other non-digit
                    // character makes toLong throw.
                    val usdtMoney = manual.replace(",", "").toLong()

                    var extra: Double
                    // Worked example: with a reward of 10 and 1000 entered, extra is 10 / 100.0 *
                    // 1000 + 1000 = 1100, and gold is 1100 divided by the exchange rate, so 44.0
                    // at a rate of 25.
                    if (reward.toDouble() != 0.0) {
                        extra = reward / 100.0 * usdtMoney + usdtMoney
                    } else {
                        extra = usdtMoney.toDouble()
                    }
                    val gold = extra / AppConfig.getExchangeRate().toDouble()

                    val maxRecharge = payChannel.highest
                    if (StringUtils.isEmpty(manual)) {
                        activity.showToast(activity.getString(R.string.recharge_usdt_empty), false)
                        return
                    } else if (usdtMoney < payChannel.lowest || usdtMoney > maxRecharge) {
                        if (usdtMoney > maxRecharge) {
                            activity.ggkMoneyInput.setText("$maxRecharge")
                        }
                        activity.showToast(activity.getString(R.string.recharge_usdt_deposit_tip), false)
                        return
                    }
                    mPayMoney = ClickUtils.doubleFormat(gold)
                    payMoney = ClickUtils.doubleFormat(usdtMoney.toDouble())

                    params["trueRmb"] = usdtMoney
                    // sectionGold here is the entered amount divided by the rate without the
                    // reward, while the gold shown in the dialog includes it; at a rate of 25,
                    // 1000 gives 40.0 here and 44.0 on screen.
                    params["sectionGold"] = usdtMoney / AppConfig.getExchangeRate().toDouble()
                    params["code"] = 1
                } else {
                    // The displayed amount is userRmb divided by 100, while trueRmb below sends
                    // the raw userRmb.
                    payMoney = "${payChannel.configPayProducts[activity.selectedProductIndex].userRmb / 100}"
                    val codeMoney = payChannel.configPayProducts[activity.selectedProductIndex].goldCoin
                    var goldMoney = codeMoney.toDouble()
                    // Example: a product worth 500 gold coins with a reward of 10 gives 500 + 0.1
                    // * 500 = 550.0, which is shown as "550".
                    if (reward.toDouble() != 0.0) {
                        goldMoney = goldMoney + reward / 100.0 * goldMoney
                    }

                    mPayMoney = "${goldMoney.toInt()}"

                    params["trueRmb"] = payChannel.configPayProducts[activity.selectedProductIndex].userRmb
                    params["sectionGold"] = goldMoney
                    params["code"] = payChannel.configPayProducts[activity.selectedProductIndex].code
                }

                params["payFlag"] = payChannel.payFlag
                params["payType"] = payChannel.type

                // The message joins the sureCost text, the pay amount, the yuanCharge text, the
                // gold amount and the gold label. The request parameters reach the dialog only
                // through the CallbackDispatcher, which is built with mode 28.
                ConfirmDialog.show(
                    activity, activity.getString(R.string.sureCost) + payMoney + activity.getString(R.string.yuanCharge)
                        + "${mPayMoney}${activity.getString(R.string.gold)}",
                    a_2(16),
                    CallbackDispatcher(activity, params, 28)
                )
            }

            1 ->
                {
                    val isPositionChange = `$context` as Ref.BooleanRef
                    val item = `$pin` as WalletModel.Transfer
                    val onlyNumFee = `$dialog` as EditText
                    val clear = `$payChannel` as TextView

                    // Only the part before the first "." is kept, so a balance of "123.45" shows
                    // as "123". The flag chooses between the third-party balance and the item's
                    // own balance.
                    onlyNumFee.setText(
                        if (isPositionChange.element) {
                            item.tripPart.balance.toString().split(".")[0]
                        } else {
                            item.balance.split(".")[0]
                        }
                    )
                    clear.visibility = View.GONE
                }

            else -> {
            val isPositionChange = `$context` as Ref.BooleanRef
            val icon = `$dialog` as ImageView
            val item = `$pin` as WalletModel.Transfer
            val adapter = `$payChannel` as WalletAdapter

            // Animates the icon from 0 to 180 degrees when the flag is false and from 180 back to
            // 0 when it is true, reading the flag before it is toggled below.
            ObjectAnimator.ofFloat(
                icon, "rotation", if (isPositionChange.element) 180f else 0f, if (isPositionChange.element) 0f else 180f
            ).apply {
                duration = 500L
                start()
               }
                isPositionChange.element = !isPositionChange.element
                // After the toggle, isToThirdParty is set to the flag's old value. The adapter's
                // callback, if one is set, is then told about the changed third-party part.
                item.tripPart.isToThirdParty = !isPositionChange.element
                adapter.onTriPartyChange?.invoke(item.tripPart)
            }

        }
    }

}
