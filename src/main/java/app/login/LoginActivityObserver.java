/*
 * Routes LiveData updates from the login screen to UI actions on LoginActivity. One observer class
 * serves several streams, and the kind fixed at construction picks the branch. Kinds 0 to 2 toast
 * a string. Kind 3 shows or hides the loading dialog, kind 4 finishes login, and kind 5 moves a
 * new user to card binding. Any other kind reads the value as a LoginPageType and swaps the login
 * fragment, taking the phone number from the activity's view model.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import config.AppState;

import com.live.fox.R;
import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginPageType;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.FragmentUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

public final class LoginActivityObserver implements Observer {
    /**
     * Picks the branch onChanged takes, so the value type each LiveData emits must match its kind:
     * String for 0 to 2, Boolean for 3 to 5, LoginPageType otherwise.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginActivityObserver(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                // The cast assumes the observed LiveData holds a String, and a different type
                // throws ClassCastException.
                ToastUtils.show((String) obj);
                return;
            case 1:
                ToastUtils.show((String) obj);
                return;
            case 2:
                ToastUtils.show((String) obj);
                return;
            case 3:
                int i2 = LoginActivity.INIT_VALUE;
                // Unboxing a null Boolean throws NullPointerException, so this stream must never
                // emit null.
                if (((Boolean) obj).booleanValue()) {
                    loginActivity.showLoading(loginActivity.getString(R.string.baseLoading), true, true);
                } else {
                    loginActivity.hideLoading();
                }
                return;
            case 4:
                int i3 = LoginActivity.INIT_VALUE;
                if (((Boolean) obj).booleanValue()) {
                    // A false value is ignored, and nothing runs on a failed or reset login flag.
                    loginActivity.onLoginSuccess();
                    return;
                }
                return;

            case 5:
                int i4 = LoginActivity.INIT_VALUE;
                if (((Boolean) obj).booleanValue()) {
                    // Closes LoginActivity through ActivityUtils and marks the user as new. It
                    // then opens BindCardActivity with new_user=true and finishes this instance,
                    // so back does not return to login.
                    ActivityUtils.finishActivity(LoginActivity.class);
                    AppState.isNewUser = true;
                    Intent intent = new Intent(loginActivity, BindCardActivity.class);
                    intent.putExtra("new_user", true);
                    loginActivity.startActivity(intent);
                    loginActivity.finish();
                    return;
                }
                return;

            default:
                // Any kind above 5 lands here, and the value must be a LoginPageType or null.
                LoginPageType type = (LoginPageType) obj;
                int i1 = LoginActivity.INIT_VALUE;
                LogUtils.log(String.valueOf(type));

                // The account typed so far is passed to whichever page opens next, so the user
                // need not retype it.
                String phoneNum = loginActivity.viewModel.account.getValue();
                // A null page type does nothing beyond the log line.
                if (type != null) {
                    switch (type) {

                        // The two login pages go through FragmentUtils.showFragment and carry the
                        // number under "phoneNum". The verification pages below use their own
                        // transactions and carry it under "phone_number".
                        case LoginByPhone:
                            FragmentManager supportFragmentManager = loginActivity.getSupportFragmentManager();
                            Fragment fragment = new LoginByPhoneFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("phoneNum", phoneNum);
                            fragment.setArguments(bundle);
                            FragmentUtils.showFragment(supportFragmentManager, fragment);


                            break;
                        case LoginByPwd:
                            FragmentManager supportFragmentManager2 = loginActivity.getSupportFragmentManager();
                            Fragment fragment2 = new LoginByPwdFragment();

                            Bundle bundle2 = new Bundle();
                            bundle2.putString("phoneNum", phoneNum);
                            fragment2.setArguments(bundle2);
                            FragmentUtils.showFragment(supportFragmentManager2, fragment2);
                            break;

                        case ResetPwd:
                            FragmentManager supportFragmentManager3 = loginActivity.getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager3.beginTransaction();

                            // ResetPwd passes the activity's current pageNum, while SetPwd and
                            // ModifyPwd below pass the fixed values 1 and 2. The same
                            // VerificationCodeFragment therefore serves all three flows.
                            int i5 = loginActivity.pageNum;
                            Fragment fragment3 = new VerificationCodeFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("pageNum", i5);
                            bundle3.putString("phone_number", phoneNum);
                            fragment3.setArguments(bundle3);

                            // The four animations apply to enter, exit, pop-enter and pop-exit in
                            // that order, so going back plays the slide in reverse.
                            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                            transaction.replace(R.id.login_frame_layout, fragment3, null);
                            // Adding to the back stack lets the back button return to the previous
                            // login page instead of leaving the activity.
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;


                        case SetPwd:
                            FragmentManager supportFragmentManager5 = loginActivity.getSupportFragmentManager();
                            FragmentTransaction transaction2 = supportFragmentManager5.beginTransaction();

                            Fragment fragment5 = new VerificationCodeFragment();
                            Bundle bundle5 = new Bundle();
                            bundle5.putInt("pageNum", 1);
                            bundle5.putString("phone_number", phoneNum);
                            fragment5.setArguments(bundle5);
                            transaction2.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                            transaction2.replace(R.id.login_frame_layout, fragment5, null);
                            transaction2.addToBackStack(null);

                            transaction2.commit();
                            break;


                        case ModifyPwd:
                            FragmentManager supportFragmentManager6 = loginActivity.getSupportFragmentManager();
                            FragmentTransaction transaction3 = supportFragmentManager6.beginTransaction();

                            Fragment fragment6 = new VerificationCodeFragment();

                            Bundle bundle6 = new Bundle();
                            bundle6.putString("phone_number", phoneNum);
                            bundle6.putInt("pageNum", 2);
                            fragment6.setArguments(bundle6);
                            transaction3.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                            transaction3.replace(R.id.login_frame_layout, fragment6, null);
                            transaction3.addToBackStack(null);

                            transaction3.commit();
                            break;

                        case ModifyUserinfo:

                            ModifyUserInfoFragment modifyFragment = new ModifyUserInfoFragment();
                            Bundle bundle7 = new Bundle();
                            bundle7.putString("phone", phoneNum);
                            modifyFragment.setArguments(bundle7);
                            // The fragment is kept in loginActivity.helper before the transaction,
                            // and the replace call casts that field back to a Fragment. helper
                            // therefore points at the shown page.
                            loginActivity.helper = modifyFragment;
                            FragmentManager supportFragmentManager7 = loginActivity.getSupportFragmentManager();
                            FragmentTransaction transaction4 = supportFragmentManager7.beginTransaction();

                            transaction4.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                            transaction4.replace(R.id.login_frame_layout, (Fragment) loginActivity.helper, null);
                            transaction4.addToBackStack(null);
                            transaction4.commit();
                            break;

                    }
                }
                return;
        }
    }
}
