/*
 * Builds an AlertDialog whose message depends on the SSL error's primary type. Both buttons share
 * one SslErrorHandler and go through SslErrorClickListener, with 0 for continue and 1 for cancel.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentActivity

/**
 * Asks the user whether to go on despite an SSL error.
 * "continue" proceeds with the load, "cancel" cancels it.
 */
object SslErrorDialog {
    fun showSslErrorDialog(context: FragmentActivity, handler: SslErrorHandler, err: SslError) {
        val dialog = AlertDialog.Builder(context)

        // Fallback text for primary errors not matched below, such as SslError.SSL_DATE_INVALID.
        var message = "SSL Certificate error."
        when (err.primaryError) {
            SslError.SSL_NOTYETVALID -> message =
                "The certificate is not yet valid."
            SslError.SSL_EXPIRED -> message =
                "The certificate has expired."
            SslError.SSL_IDMISMATCH -> message =
                "The certificate Hostname mismatch."
            SslError.SSL_UNTRUSTED -> message =
                "The certificate authority is not trusted."
        }
        // Added to every variant; an expired certificate, for example, reads "The certificate has
        // expired. Do you want to continue anyway?".
        message += " Do you want to continue anyway?"

        dialog.setTitle("SSL Certificate Error")
        dialog.setMessage(message)
        dialog.setPositiveButton("continue", SslErrorClickListener(handler, 0))
        dialog.setNegativeButton("cancel", SslErrorClickListener(handler, 1))

        val newDialog = dialog.create()
        newDialog.show()
    }
}
