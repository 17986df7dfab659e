/*
 * Receives the card-form validation result for BindCardActivity. An error is shown as a toast. A
 * valid form with a non-empty phone posts ActionRunnable with code 7 to the UI thread.
 */
package app.wallet;

import android.text.TextUtils;

import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.ToastUtils;

import home.ui.ActionRunnable;

import app.verify.CardValidationListener;

public final class BindCardCallback extends CardValidationListener {
    public final BindCardActivity activity;

    public BindCardCallback(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // validation.CardValidationListener
    public final void onError(int i, String str) {
        ToastUtils.show(str);
    }

    @Override // validation.CardValidationListener
    public final void onValidate(String cardNo, String phone, String detail) {
        BindCardActivity act = this.activity;
        // An empty or null phone ends the call silently, with no message shown.
        if (!TextUtils.isEmpty(phone)) {
            act.runOnUiThread(new ActionRunnable(this, 7));
        }
    }
}
