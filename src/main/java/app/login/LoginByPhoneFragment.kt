/*
 * Builds the phone-or-email registration screen and keeps it for reuse. onCreateView inflates and
 * wires the view only the first time and returns the cached root view on later calls. The view is
 * bound to a LoginViewModel scoped to the activity. The view is prefilled from the "phoneNum"
 * argument and given a phone tab and an email tab, with the email tab selected when the prefilled
 * value is an email address. Tab changes go to LoginTabListener and the submit button goes to
 * ClickDispatcher. onDestroy stops the view model's SMS countdown.
 */
package app.login

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.ui.LoginByPhoneBinding
import app.base.BaseFragment
import app.listeners.ClickDispatcher
import com.live.fox.R
import com.live.fox.utils.StringUtils
import config.AppConfig

class LoginByPhoneFragment : BaseFragment() {

    lateinit var binding: LoginByPhoneBinding
    lateinit var viewModel: LoginViewModel

    /**
     * Stays DEFAULT_TYPE (0) unless set from outside; PhoneVerifyCallback compares it with
     * DEFAULT_TYPE to choose the "phone used" or "email taken" toast.
     */
    @JvmField var registerType = DEFAULT_TYPE
    /**
     * Empty until read from the arguments; PhoneVerifyCallback reads it back to word its confirm
     * dialog.
     */
    @JvmField var phone: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // rootView is kept across view recreation, so inflation, binding and listener setup run
        // once and later calls return the same hierarchy.
        if (rootView == null) {
            binding = LoginByPhoneBinding(inflater.inflate(R.layout.login_byphone_fragment, container, false))
            rootView = binding.root
            // Scoping to requireActivity() gives every fragment of this activity the same
            // LoginViewModel instance and therefore the same LiveData.
            viewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
            binding.viewModel = viewModel
            binding.lifecycleOwner = activity

            val phoneArg = arguments
            if (phoneArg != null) {
                // When arguments exist they must hold "phoneNum", because the !! throws on a
                // missing key.
                phone = phoneArg.getString("phoneNum")!!
            }

            if (!StringUtils.isEmpty(phone)) {
                binding.phoneInput.setText(phone)
                val text = binding.phoneInput.text
                if (text != null) {
                    // Puts the caret after the prefilled text, for example at 10 for "0912345678".
                    Selection.setSelection(text, text.length)
                }
            }

            val tab1 = binding.tabLayout.newTab().setText(getString(R.string.register_phone))
            val tab2 = binding.tabLayout.newTab().setText(getString(R.string.register_email))

            binding.tabLayout.addTab(tab1)
            binding.tabLayout.addTab(tab2)

            val baseInfo = AppConfig.baseInfo

            // Registered before selectTab below, so selecting the email tab in code also reaches
            // this listener.
            binding.tabLayout.addOnTabSelectedListener(LoginTabListener(this))

            if (phone.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(phone).matches()) {
                binding.tabLayout.selectTab(tab2)
            } else {
                setPhoneInputLimit(10, InputType.TYPE_CLASS_PHONE)
            }

            binding.submitButton.setOnClickListener(
                ClickDispatcher(this, 18)
            )
        }
        return rootView
    }

    fun setPhoneInputLimit(maxLength: Int, inputType: Int) {
        // Replaces every existing filter on the field with this single length filter.
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.phoneInput.filters = filters
        binding.phoneInput.inputType = inputType
    }

    override fun onDestroy() {
        super.onDestroy()
        val timer = viewModel.countDownTimer
        // Cancelling here keeps the countdown from ticking into the view model after the fragment
        // is gone.
        timer?.cancel()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
