/*
 * Sets up one of the password pages from its arguments and the shared LoginViewModel, then leaves
 * the work to two observers. CallbackDispatcher reacts to canSendCode, and PermissionResultHandler
 * reacts to submitEvent.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import account.AccountHelper
import app.account.ui.ResetPasswordBinding
import app.base.BaseFragment
import app.ui.dispatch.CallbackDispatcher
import com.live.fox.R

/**
 * The reset pages: page 0 and 1 reset a forgotten password with a code sent to the account,
 * page 2 changes the password with the old one. Submitting asks for the phone-state permission,
 * then PermissionResultHandler sends the request.
 */
class VerificationCodeFragment : BaseFragment() {

    lateinit var binding: ResetPasswordBinding
    lateinit var viewModel: LoginViewModel
    var pageNum = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setup runs once per fragment; a recreated view reuses rootView, so each observer is
        // registered a single time.
        if (rootView == null) {
            binding = ResetPasswordBinding(inflater.inflate(R.layout.login_reset_password_fragment, container, false))
            rootView = binding.root
            viewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = this
            // Missing arguments give page 0 and an empty phone, and the empty phone still goes
            // into the view model.
            pageNum = arguments?.getInt("pageNum") ?: 0
            val phone = arguments?.getString("phone_number") ?: ""
            viewModel.account.value = phone
            // Type 0 changes the password with the old one; type 2 resets it with a code.
            val modify = pageNum == 2
            // For example, page 1 gives type 2: the code tip is shown, the phone is stored as the
            // last one and the modify link stays visible. Page 2 gives type 0, an old-password
            // hint and no send-code text.
            viewModel.resetType.value = if (modify) 0 else 2
            if (modify) {
                binding.passwordOrVerifyBox.hint = getString(R.string.old_password)
                binding.sendCodeText.visibility = View.GONE
            } else {
                AccountHelper.setLastPhone(phone)
                binding.findPasswordTips.text = getString(R.string.format_two, getString(R.string.verify_code_send_to), phone)
            }
            binding.modifyPasswordText.visibility = if (modify) View.GONE else View.VISIBLE
            viewModel.canSendCode.observe(this, CallbackDispatcher(this, binding.root, 0))
            viewModel.submitEvent.observe(this, PermissionResultHandler(this))
        }
        return rootView
    }
}
