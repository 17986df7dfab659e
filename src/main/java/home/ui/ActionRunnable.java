/*
 * Each kind casts target to one screen type, so a mismatched pair throws ClassCastException when
 * run. Posting defers each step until the current main-thread work, such as layout, is done.
 */
package home.ui;

import android.view.View;

import app.login.LoginByPhoneFragment;
import app.login.LoginByPwdFragment;
import app.wallet.WithdrawRecordFragment;

import com.live.fox.R;
import com.live.fox.ui.login.LoginPageType;
import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.TransactionActivity;

/**
 * A deferred step of a screen, posted to run on the main thread; kind picks the screen (the
 * target) and the step.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Registration: the human check passed, so the code page opens for the typed account.
            case 1: {
                LoginByPhoneFragment fragment = (LoginByPhoneFragment) target;
                // requireContext throws if the fragment has been detached by the time this runs.
                fragment.viewModel.switchPage(LoginPageType.LoginByPwd, fragment.phone, fragment.requireContext());
                break;
            }
            // The code page's countdown ended: its button can ask for a new code.
            case 2: {
                LoginByPwdFragment fragment = (LoginByPwdFragment) target;
                // Both label and clickability are reset here, so the button reads and acts as a
                // fresh request button.
                fragment.binding.resendButton.setText(R.string.get_verification_code);
                fragment.binding.resendButton.setClickable(true);
                break;
            }
            // The blacklist, fans and follows lists: the loading state shown while the first page
            // loads goes away.
            case 3:
                ((BlackLIstActivity) target).hideLoading();
                break;
            case 4:
                ((MyFansActivity) target).hideLoading();
                break;
            case 5:
                ((MyFollowActivity) target).hideLoading();
                break;
            // The transaction list, once laid out: the background behind its filter bar takes
            // the bar's height.
            case 6: {
                View background = ((TransactionActivity) target).headerBgView;
                // The parent's height is only known after layout, which is why this step is
                // posted; for example, a 120 px parent makes the background 120 px.
                background.getLayoutParams().height = ((View) background.getParent()).getHeight();
                // Changing layout params alone does not re-measure the view; requestLayout applies
                // the new height.
                background.requestLayout();
                break;
            }
            // The withdrawal records: the list has loaded, so its filter tabs take taps again.
            case 8:
                ((WithdrawRecordFragment) target).clickLocked = false;
                break;
            default:
                // Kind 7 is not handled and ends here too, like any other unlisted kind.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
