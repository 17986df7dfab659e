/*
 * Handles the reply to a withdrawal submitted from MoneyOutToCardActivity. It hides the loading
 * state and re-enables submit. On code 0 it shows tixianSuccess and closes the page; otherwise it
 * shows the server message. Unlike the other withdrawal reply handler, it does not change the
 * user's stored balance.
 */
package app.wallet;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;

public final class WithdrawSuccessCallback extends HttpCallback {
    public final MoneyOutToCardActivity activity;

    public WithdrawSuccessCallback(MoneyOutToCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // app.base.HttpCallback
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        MoneyOutToCardActivity ac = this.activity;
        ac.hideLoading();
        ac.submitButton.setClickable(true);
        if (i == 0) {
            ac.showMessage(ac.getString(R.string.tixianSuccess), true);
            ac.finish();
            return;
        }
        ac.showMessage(str, false);
    }
}
