/*
 * Handles the server's reply to an account check made from LoginByPhoneFragment. It first returns
 * when the fragment is no longer added. Code 0 with the result "0" opens a ConfirmDialog for the
 * fragment's phone value. LoginPermissionHandler handles the dialog's action, and its title shows
 * a phone or email prompt. Any other reply shows a toast chosen by the fragment's registerType.
 */
package app.login

import android.view.View
import app.base.HttpCallback
import app.live.dialogs.ConfirmDialog
import com.google.android.exoplayer2.extractor.mkv.a_2
import com.live.fox.R
import com.live.fox.utils.ToastUtils

class PhoneVerifyCallback (private val fragment: LoginByPhoneFragment) : HttpCallback<Any?>() {
    override fun onResult(code: Int, msg: String?, result: Any?) {
        val hasPhoneNumber = result as String?
        if (!fragment.isAdded || fragment.requireActivity() == null) return

        val phone = fragment.phone
        val message = if (phone.isNotEmpty() && phone.startsWith("0") && phone.length == 10) {
            fragment.getString(R.string.confirm_phone_number)
        } else {
            fragment.getString(R.string.confirm_email)
        }

        if (code == 0 && "0" == hasPhoneNumber) {
            val popup = ConfirmDialog.show(
                fragment.requireActivity(),
                fragment.phone,
                a_2(11),
                LoginPermissionHandler(fragment)
            ).title
            // The dialog's title view is made visible, then given the prompt chosen above.
            popup.visibility = View.VISIBLE
            popup.text = message
        } else {
            val emailTaken = fragment.getString(R.string.email_already)
            // DEFAULT_TYPE (0) gives the "phone number used" toast; any other value gives the
            // "email taken" text.
            val errorText = if (fragment.registerType == LoginByPhoneFragment.DEFAULT_TYPE) {
                fragment.getString(R.string.toast_phone_number_used)
            } else {
                emailTaken
            }
            ToastUtils.show(errorText)
        }
    }
}
