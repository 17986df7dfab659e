/*
 * Resolves a pending WebView SSL error from a dialog button: action 0 calls proceed and any other
 * value calls cancel, whatever button index is passed in which.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslErrorClickListener(
    val handler: SslErrorHandler, val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                handler.proceed()
            }
            else -> {
                handler.cancel()
            }
        }
    }
}
