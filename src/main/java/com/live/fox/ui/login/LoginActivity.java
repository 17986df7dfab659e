/*
 * Hosts the login, password and user-info pages in one screen, with LoginViewModel choosing which
 * page is shown. Callers enter through start, which puts the page type, phone and page number into
 * the intent. onCreate reads them back, seeds the view model's current page and account, asks it
 * to switch pages, and then observes seven of its LiveData fields. goBack and onKeyDown handle
 * back navigation: they clear the fragment back stack, then either switch to an earlier page or
 * finish. onActivityResult passes a successful result for request 6709 to the avatar helper.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import account.AccountHelper;
import auth.AvatarHelper;
import app.login.LoginActivityObserver;
import app.login.LoginViewModel;
import binding.LoginActivityBinding;
import app.listeners.ClickDispatcher;
import config.AppState;

import com.live.fox.R;
import com.live.fox.common.CommonMain;
import com.live.fox.common.BaseActivity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.Logger2;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    public static final int INIT_VALUE = 0;
    public LoginActivityBinding binding;
    public LoginViewModel viewModel;

    public AvatarHelper helper;
    public int pageNum;

    /**
     * Marks the jump as internal in AppState before launching. The three extras use the keys
     * onCreate reads back, and pageType travels as a Serializable enum.
     */
    public static void start(Context mContext, LoginPageType pageType, String phone,
                             int pageNum) {
        AppState.internalJump = true;
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("phone", phone);
        intent.putExtra("pageNum", pageNum);
        mContext.startActivity(intent);
    }

    public final void goBack() {
        AppState.internalJump = true;
        FragmentManager fm = getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // Pops every back-stack entry, the first one included, so all stacked fragments are
            // gone before the page decision below.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        switch (viewModel.currentPage) {
            case LoginByPhone:
            case LoginByPwd:
            case ResetPwd:
            case SetPwd:
            case ModifyPwd: {
                // Password pages go back to the ResetPwd code page when the view model set
                // backToReset, and close the activity otherwise. Clearing the flag after switching
                // means the next back press finishes instead of looping.
                if (viewModel.backToReset) {
                    // 重置：验证码页面->输入密码页面->验证码页面
                    viewModel.switchPage(LoginPageType.ResetPwd, AccountHelper.getLastPhone(), this);
                    viewModel.backToReset = false;
                    return;
                } else {
                    finish();
                    return;
                }
            }
            // ModifyUserinfo returns to whichever of the three entry pages came before it and
            // keeps the typed account. Any other previous page falls through to default and
            // nothing happens.
            case ModifyUserinfo: {
                switch (viewModel.previousPage) {
                    case LoginByPhone: {
                        viewModel.switchPage(LoginPageType.LoginByPhone, viewModel.account.getValue(), this);
                        return;
                    }
                    case LoginByPwd: {
                        viewModel.switchPage(LoginPageType.LoginByPwd, viewModel.account.getValue(), this);
                        return;
                    }
                    case ResetPwd: {
                        viewModel.switchPage(LoginPageType.ResetPwd, viewModel.account.getValue(), this);
                        return;
                    }
                }
            }
            default: {
                break;
            }
        }
    }

    /** A login or registration went through: on to the main screen. */
    public final void onLoginSuccess() {
        CommonMain.startMain(this);
        // Finishing right after launching the main screen takes the login screen off the task, so
        // back does not return to it.
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6709 with RESULT_OK starts an upload, and helper must be non-null by
        // then or this call throws.
        if (requestCode == 6709 && resultCode == RESULT_OK) {
            helper.uploadAvatar();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // The binding wraps the first child of the content frame, which is the root of
        // login_activity inflated just above, so setContentView has to run first.
        binding = new LoginActivityBinding(
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        StatusBarUtils.setLightStatusBar(this, false);
        LoginPageType pageType = (LoginPageType) getIntent().getSerializableExtra("pageType");
        // Without a pageType extra none of this setup runs: no page is switched to, the back view
        // gets no listener and nothing is observed.
        if (pageType != null) {
            String phone = getIntent().getStringExtra("phone");
            // pageNum falls back to INIT_VALUE (0) when absent. A null or empty phone becomes "",
            // so the account LiveData receives a non-null string.
            pageNum = getIntent().getIntExtra("pageNum", INIT_VALUE);
            if (StringUtils.isEmpty(phone)) {
                phone = "";
            }
            viewModel.currentPage = pageType;
            viewModel.account.setValue(phone);
            Logger2.log(pageType.toString() + ", " + phone);
            viewModel.switchPage(pageType, phone, this);
            binding.backView.setOnClickListener(new ClickDispatcher(this,17));
            // Each LiveData gets its own LoginActivityObserver with a distinct index from 0 to 6.
            // Using this activity as owner ties the observers to its lifecycle, so they are
            // removed when it is destroyed.
            viewModel.errorMessage.observe(this, new LoginActivityObserver(this, 0));
            viewModel.tip.observe(this, new LoginActivityObserver(this, 1));
            viewModel.hint.observe(this, new LoginActivityObserver(this, 2));
            viewModel.isLoading.observe(this, new LoginActivityObserver(this, 3));
            viewModel.loginSuccess.observe(this, new LoginActivityObserver(this, 4));
            viewModel.loadingState.observe(this, new LoginActivityObserver(this, 5));
            viewModel.pageType.observe(this, new LoginActivityObserver(this, 6));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        // Back is intercepted only while fragments sit on the back stack; with an empty stack the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && backStackEntryCount > 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
