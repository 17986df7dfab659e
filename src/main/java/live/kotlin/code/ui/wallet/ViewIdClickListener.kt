/*
 * Passes the clicked view's id to the adapter's onPositionClick handler. Every type value takes
 * the same path, and a missing handler makes the click do nothing.
 */
package live.kotlin.code.ui.wallet

import android.view.View

class ViewIdClickListener(private val adapter: WalletAdapter, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                adapter.onPositionClick?.invoke(view!!.id)
            }
            1 -> {
                adapter.onPositionClick?.invoke(view!!.id)
            }

            2 -> {
                adapter.onPositionClick?.invoke(view!!.id)
            }

            else -> {
                adapter.onPositionClick?.invoke(view!!.id)
            }
        }
    }

}
