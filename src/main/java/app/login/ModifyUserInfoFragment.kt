/*
 * Builds the profile form once and binds it to the activity-scoped LoginViewModel, which collects
 * the fields the register request sends.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.ui.EditProfileBinding
import app.base.BaseFragment
import auth.AvatarHelper
import com.live.fox.R

/**
 * The last register page: nickname, password twice and sex; saving registers the account.
 */
class ModifyUserInfoFragment : BaseFragment(), AvatarHelper {

    lateinit var binding: EditProfileBinding
    lateinit var viewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view and its bindings are made only on the first call and the same root is returned
        // afterwards, so listeners are never added twice.
        if (rootView == null) {
            binding = EditProfileBinding(inflater.inflate(R.layout.login_edit_profile_fragment, container, false))
            rootView = binding.root
            viewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = this
            // Only rv_sex2 maps to sex 2; every other checked id maps to 1.
            binding.sexRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                viewModel.sex = if (checkedId == R.id.rv_sex2) 2 else 1
            }
        }
        return rootView
    }

    /** The avatar path picked on this page goes with the registration as the avatar. */
    override fun uploadAvatar() {
        // With no file picked, the avatar becomes the empty string rather than null.
        viewModel.avatar = viewModel.avatarFile?.absolutePath ?: ""
    }
}
