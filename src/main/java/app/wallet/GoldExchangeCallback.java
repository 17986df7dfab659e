/*
 * Handles the result of a gold exchange from ExChangeMoneyActivity. It follows the same flow as
 * the anchor-coin exchange, but deducts from the activity's moneyCount field instead of the user
 * record.
 */
package app.wallet;

import app.base.HttpCallback;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.utils.LogUtils;

public final class GoldExchangeCallback extends HttpCallback {
    public final ExChangeMoneyActivity activity;
    public final long amount;

    public GoldExchangeCallback(ExChangeMoneyActivity activity, long amount) {
        super();
        this.activity = activity;
        this.amount = amount;
    }

    @Override // app.base.HttpCallback
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        ExChangeMoneyActivity ac = this.activity;
        // Submit is re-enabled first so that a failed exchange can be retried.
        ac.submitButton.setClickable(true);
        if (str2 != null) {
            LogUtils.print(i + "," + str + "," + new Gson().toJson(str2));
        }
        ac.hideLoading();
        if (i == 0) {
            // For example, a moneyCount of 50.0 minus an amount of 20 leaves 30.0. Only the
            // activity field changes, and the activity finishes right afterwards.
            ac.moneyCount -= (double) this.amount;
            ac.showMessage(ac.getString(R.string.goldDuiSuccess), true);
            ac.moneyInput.setText("");
            ac.finish();
            return;
        }
        ac.showMessage(str, false);
    }
}
