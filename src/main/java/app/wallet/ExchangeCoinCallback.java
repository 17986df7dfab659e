/*
 * Handles the result of exchanging anchor coins in ExChangeMoneyActivity. On code 0 it lowers the
 * current user's anchor-coin balance locally by the amount, shows a success message, clears the
 * input and closes the page. Other codes show the server message.
 */
package app.wallet;

import app.base.HttpCallback;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.utils.LogUtils;

public final class ExchangeCoinCallback extends HttpCallback {
    public final ExChangeMoneyActivity activity;
    public final long amount;

    public ExchangeCoinCallback(ExChangeMoneyActivity activity, long amount) {
        super();
        this.activity = activity;
        this.amount = amount;
    }

    @Override // app.base.HttpCallback
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        ExChangeMoneyActivity ac = this.activity;
        ac.submitButton.setClickable(true);
        // The reply is logged only when a body is present.
        if (str2 != null) {
            LogUtils.print(i + "," + str + "," + new Gson().toJson(str2));
        }
        ac.hideLoading();
        if (i == 0) {
            // The new balance is computed locally from the activity's user snapshot rather than
            // fetched again. For example, 1000 minus 300 stores 700.
            UrlBuilder.currentUser().setAnchorCoin(ac.user.getAnchorCoin() - this.amount);
            ac.showMessage(ac.getString(R.string.duiSuccess), true);
            ac.moneyInput.setText("");
            ac.finish();
            return;
        }
        ac.showMessage(str, false);
    }
}
