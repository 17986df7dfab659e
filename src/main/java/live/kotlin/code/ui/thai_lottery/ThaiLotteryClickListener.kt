/*
 * One click listener whose action is chosen by an integer type, with the untyped target cast to
 * the class that type expects. Types 0 and 4, and any value not listed, dismiss a dialog fragment;
 * 1 to 3 finish an activity; 5 shows a wallet's message as a toast. If the target does not match
 * its type, the cast throws ClassCastException on click, not when the listener is built.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.View
import com.live.fox.utils.ToastUtils
import live.kotlin.code.entity.WalletModel
import live.kotlin.code.ui.wallet.TriPartyDialogFragment

/**
 * @Description 点击事件封装
 */
class ThaiLotteryClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val fragment = target as HowToPlayFragment
                fragment.dismiss()
            }

            1 -> {
                val activity = target as ThaiBetDetailsActivity
                activity.finish()
            }

            2 -> {
                val activity = target as ThaiBetRecordActivity
                activity.finish()
            }

            3 -> {
                val activity = target as ThaiLotteryResultActivity
                activity.finish()
            }

            4 -> {
                val fragment = target as ThaiMenuFragment
                fragment.dismiss()
            }

            5 -> {
                val bean = target as WalletModel.TriPartyWallet
                ToastUtils.show(bean.msg)
            }

            else -> {
                // Every type not matched above, negative values included, ends here, so its target
                // must be a TriPartyDialogFragment.
                val fragment = target as TriPartyDialogFragment
                fragment.dismiss()
            }
        }
    }
}
