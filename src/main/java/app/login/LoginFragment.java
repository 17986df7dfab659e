package app.login;

import androidx.lifecycle.k0_2;

import app.base.BaseFragment;

/**
 * A page of the login screen whose submit button (ClickDispatcher action 19) hands the submit to
 * the view model the activity's login pages share; its submitEvent observers send the request.
 */
public class LoginFragment extends BaseFragment {

    public void submit() {
        LoginViewModel viewModel = k0_2.a(requireActivity()).a(LoginViewModel.class);
        viewModel.submitEvent.j(true);
    }
}
