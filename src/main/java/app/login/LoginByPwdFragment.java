/*
 * Fragment for password login that shares the activity's LoginViewModel. On its first view
 * creation it binds the layout to that view model. When a phone number arrives in its arguments,
 * it shows a hint and asks the view model to send a verification code. It watches the
 * timer-finished stream and cancels the view model's countdown when destroyed.
 */
package app.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.account.ui.LoginBypwdFragmentBinding;
import app.base.BaseFragment;
import app.lottery.bet.CallbackRouter;
import app.verify.VerifyManager;

import com.live.fox.R;
import com.live.fox.data.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.StringUtils;

public class LoginByPwdFragment extends BaseFragment {
    public LoginBypwdFragmentBinding binding;
    public LoginViewModel viewModel;

    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int initialTab;
    public String phoneNum = "";

    public LoginByPwdFragment() {
    }




    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and all setup are built only once. A later onCreateView, for example after a
        // back-stack return, hands back the cached root without sending another code.
        if (rootView == null) {
            this.binding = new LoginBypwdFragmentBinding(inflater.inflate(R.layout.login_bypwd_fragment, container, false));
            this.rootView = this.binding.getRoot();
            // Scoped to the activity, so this fragment shares one LoginViewModel with
            // LoginActivity and the other login pages.
            this.viewModel = new ViewModelProvider(this.requireActivity()).get(LoginViewModel.class);
            this.binding.setViewModel(this.viewModel);
            this.binding.setActivity(this.getActivity());

            Bundle arguments = this.getArguments();
            if (arguments != null) {
                // getString may return null when the key is absent, and StringUtils.isEmpty below
                // then skips the code request.
                this.phoneNum = arguments.getString("phoneNum");
            }

            if (!StringUtils.isEmpty(this.phoneNum)) {
                this.binding.tipText.setText(String.format(this.getString(R.string.format_two), this.getString(R.string.verify_code_send_to), this.phoneNum));
                // Builds a type "1" code request for the given number, with the app version and
                // the verification tokens VerifyManager currently holds.
                RegisterEntity entity = new RegisterEntity();
                entity.setType("1");
                entity.setVerification(VerifyManager.getInstance().verification);
                entity.setVersion(AppUtils.getVersion());

                entity.setVerify(VerifyManager.getInstance().verify);
                entity.setName(this.phoneNum);
                this.viewModel.sendVerifyCode(entity);
            }

            // Bound to the fragment, not to this first view: the cached root comes back without
            // passing here again.
            this.viewModel.timerFinished.observe(this,
                    new CallbackRouter(this, 5));
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The countdown lives in the shared view model, so it is cancelled here to stop it ticking
        // once this page is gone.
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            CountDownTimer timer = viewModel.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
        }

    }

    static {
        initialTab = 0;
    }
}
