/*
 * Sends the verification code once a human check has passed, building a RegisterEntity from the
 * check's result and the page state. The account is read from the view model's account value when
 * run() executes, not when the runnable is created. The verification value comes from the
 * VerifyManager singleton.
 */
package app.task;

import app.login.LoginErrorValidateCallback;
import app.login.LoginViewModel;
import app.verify.VerifyManager;

import com.live.fox.data.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;

/**
 * After a passed human check, sends the verification code of the given type to the account
 * typed on the page, with the check's result.
 */
public final class ValidateRunnable implements Runnable {

    public final LoginErrorValidateCallback callback;
    public final int type;
    public final int step;
    public final String validate;

    public ValidateRunnable(LoginErrorValidateCallback callback, int type, int step, String validate) {
        this.callback = callback;
        this.type = type;
        this.step = step;
        this.validate = validate;
    }

    @Override
    public void run() {
        LoginViewModel viewModel = callback.viewModel;
        RegisterEntity entity = new RegisterEntity();
        // The type goes to the server as text, so 2 becomes "2".
        entity.setType(String.valueOf(type));
        entity.setVerify(validate);
        entity.setVerification(VerifyManager.getInstance().verification);
        entity.setVersion(AppUtils.getVersion());
        entity.setName(viewModel.account.getValue());
        viewModel.sendVerifyCode(entity);
    }
}
