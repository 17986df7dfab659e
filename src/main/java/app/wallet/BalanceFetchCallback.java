/*
 * Handles the reply to a withdrawal request from MoneyOutToCardActivity. On code 0 it reads the
 * new balance from the JSON body and stores it on the current user, as gold coins when pageType is
 * 1 and as anchor coins otherwise, then shows a success message and closes the page. Any other
 * code shows the server message and leaves the page open.
 */
package app.wallet;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;

import org.json.JSONObject;

import app.user.UserManager;

public final class BalanceFetchCallback extends HttpCallback {
    public final MoneyOutToCardActivity activity;

    public BalanceFetchCallback(MoneyOutToCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // app.base.HttpCallback
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        MoneyOutToCardActivity ac = this.activity;
        // Submit is re-enabled before any checks, so the user can try again whatever the outcome.
        ac.submitButton.setClickable(true);
        ac.hideLoading();
        try {
            if (i == 0) {
                // For example, a body of {"balance":12.5} gives 12.5. A missing key or bad JSON
                // throws and lands in the catch, so the page stays open and shows no message.
                double doubleValue = Double.parseDouble(new JSONObject(str2).get("balance").toString());
                if (ac.pageType == 1) {
                    UserManager.getInstance().getUser().setGoldCoin(doubleValue);
                } else {
                    UserManager.getInstance().getUser().setAnchorCoin(doubleValue);
                }
                ac.showMessage(ac.getString(R.string.tixianOver), true);
                ac.finish();
                return;
            }

            ac.showMessage(str, false);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
