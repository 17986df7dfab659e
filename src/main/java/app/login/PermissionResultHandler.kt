/*
 * Drives the password change and reset request for VerificationCodeFragment. Used as an Observer,
 * a true value asks for the READ_PHONE_STATE permission and passes a new handler for the same
 * fragment as the callback. Used as the callback, a granted result reads five fields from the view
 * model and sends the request only when all of them are non-null. The endpoint and fields come
 * from passwordType and from whether the account is an email. The reply goes to
 * ResetPasswordCallback. A denied result shows a dialog that cannot be dismissed by cancelling.
 */
package app.login

import android.app.AlertDialog
import android.util.Patterns
import androidx.lifecycle.Observer
import com.live.fox.R
import api.ApiConfig
import live.kotlin.code.entity.ResetPassWord
import permission.PermissionCallback

class PermissionResultHandler (private val fragment: VerificationCodeFragment) : Observer<Boolean>, PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        when {
            granted -> {
                val vm: LoginViewModel = fragment.viewModel
                val ctx = fragment.requireContext()
                // isLoading is raised before the field checks, so the loading state shows while
                // the request is built.
                vm.isLoading.value = true
                if (vm.account.value != null &&
                    vm.oldPassword.value != null &&
                    vm.newPassword.value != null &&
                    vm.password.value != null &&
                    vm.resetType.value != null
                ) {
                    val entity = ResetPassWord(
                        vm.account.value!!,
                        vm.oldPassword.value!!,
                        vm.newPassword.value!!,
                        vm.password.value!!,
                        when {
                            vm.account.value!!.isNotEmpty()
                            && Patterns.EMAIL_ADDRESS.matcher(vm.account.value).matches() -> 2
                            else -> 1
                        },
                        vm.resetType.value!!
                    )
                    val cb = ResetPasswordCallback(vm, ctx)
                    val url = StringBuilder(ApiConfig.getBaseUrl())
                    val map = ApiConfig.newParams()
                    // passwordType 0 is the update case and sends the old, new and confirmed
                    // passwords together with the account and its type.
                    if (entity.passwordType == 0) {
                        url.append("/center-client/sys/auth/update/pwd")
                        map.put("content", entity.content)
                        map.put("oldPassword", entity.oldPassword)
                        map.put("newPassword", entity.newPassword)
                        map.put("newConfirmPassword", entity.newConfirmPassword)
                        map.put("type", entity.type)
                    }
                    // passwordType 2 is the reset case; type 1 (phone) sends "mobile" and type 2
                    // (email) sends "email".
                    if (entity.passwordType == 2) {
                        if (entity.type == 1) {
                            url.append("/center-client/sys/auth/reset/pwd")
                            map.put("mobile", entity.content)
                        } else {
                            url.append("/center-client/sys/auth/reset/email/pwd")
                            map.put("email", entity.content)
                        }
                        map.put("password", entity.newPassword)
                        // In the reset case, oldPassword carries the verification code and
                        // newPassword carries the new password.
                        map.put("vcode", entity.oldPassword)
                    }
                    ApiConfig.request("", url.toString(), map, cb)
                }
            }

            else -> {
                // Not cancelable, so the only way out is the positive button, routed through
                // DialogClickRouter with code 6.
                AlertDialog.Builder(fragment.requireActivity())
                    .setCancelable(false)
                    .setMessage(fragment.getString(R.string.notePermission))
                    .setPositiveButton(fragment.getString(R.string.immiPer), com.facebook.login.DialogClickRouter(fragment, 6))
                    .show()
            }
        }
    }

    /**
     * A false value does nothing; each true value starts a new permission request.
     */
    override fun onChanged(value: Boolean) {
        if (value) {
            com.android.billingclient.api.PermissionRequest(fragment, 10).i("android.permission.READ_PHONE_STATE")
                .e(PermissionResultHandler(fragment))
        }
    }
}
