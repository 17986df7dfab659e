/*
 * Routes a dialog button click by kind to the object it was built with; which button was pressed
 * is not read, so every button of the dialog does the same.
 */
package com.facebook.login;

import android.content.DialogInterface;

import app.login.LoginByPhoneFragment;
import app.login.LoginPermissionHandler;
import app.login.PermissionResultHandler;
import app.login.VerificationCodeFragment;
import app.ui.UserInfoCallback;

import com.android.billingclient.api.PermissionRequest;

/**
 * Button clicks of the start and login dialogs, routed by kind: 3 closes the start screen under
 * maintenance; 4 and 6 ask again for the phone-state permission that was refused.
 */
public final class DialogClickRouter implements DialogInterface.OnClickListener {

    private static final String PHONE_STATE = "android.permission.READ_PHONE_STATE";

    public final Object target;
    public final int kind;

    public DialogClickRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A target of the wrong type for its kind throws ClassCastException on the click.
        switch (kind) {
            // target must be a UserInfoCallback here; the activity of its owner is finished.
            case 3:
                ((UserInfoCallback) target).owner.activity.finish();
                break;
            case 4: {
                LoginByPhoneFragment fragment = (LoginByPhoneFragment) target;
                // Asks again with request code 10; the answer goes to LoginPermissionHandler for
                // the same fragment, while kind 6 sends it to PermissionResultHandler.
                new PermissionRequest(fragment, 10).i(PHONE_STATE).e(new LoginPermissionHandler(fragment));
                break;
            }
            case 6: {
                VerificationCodeFragment fragment = (VerificationCodeFragment) target;
                new PermissionRequest(fragment, 10).i(PHONE_STATE).e(new PermissionResultHandler(fragment));
                break;
            }
            default:
                // Any other kind, 5 included, only closes the dialog.
                dialog.dismiss();
        }
    }
}
