/*
 * Handles the pay-URL response for a recharge. Every response hides loading and makes the recharge
 * button clickable again. On success it clears the amount input, reads "payUrl" and "thirdType"
 * from the JSON body, and opens the URL in the way that thirdType names. Failures show the server
 * message.
 */
package app.mine.callbacks;

import android.content.Intent;

import app.base.HttpCallback;
import app.listeners.ClickDispatcher;
import config.AppState;
import com.live.fox.R;
import com.live.fox.ui.h5.H5Activity;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import org.json.JSONObject;

public final class RechargePayUrlCallback extends HttpCallback {
    public final RechargeNewActivity activity;

    public RechargePayUrlCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, Object o) {
        String bean = (String) o;
        activity.hideLoading();
        // Re-enabling the button before any branch lets the user press again after both success
        // and failure.
        activity.controlRechargeButton.setClickable(true);
        if (code == 0 && bean != null) {
            try {
                // The input is cleared before parsing, so it is emptied even when the JSON turns
                // out to be invalid.
                activity.controlMoneyInput.getText().clear();
                JSONObject jo = new JSONObject(bean);
                String payHtml = jo.optString("payUrl");
                // optInt yields 0 for a missing key. 0, or any value outside 1 to 4, matches no
                // branch, and nothing opens.
                int thirdType = jo.optInt("thirdType");
                LogUtils.log("PayHtml", payHtml);
                if (thirdType == 1) {
                    LogUtils.log("方式一");
                    H5Activity.start(activity, activity.getString(R.string.money_pay), payHtml);
                } else if (thirdType == 2) {
                    LogUtils.log("方式二");
                    String title = activity.getString(R.string.money_pay);
                    AppState.internalJump = true;
                    Intent intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("source", payHtml);
                    activity.startActivity(intent);
                } else if (thirdType == 4) {
                    LogUtils.log("方式四");
                    ClickUtils.openUrl(activity, payHtml);
                } else if (thirdType == 3) {
                    // thirdType 3 shows payUrl as the message of submitDialog with a single cancel
                    // button. That button's click goes to ClickDispatcher with this callback and
                    // code 20.
                    activity.submitDialog.setup(null, payHtml, null, activity.getString(R.string.cancel),null, new ClickDispatcher(this, 20));
                    activity.submitDialog.show(activity.getSupportFragmentManager(), "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

} // ClassEnd@RechargePayUrlCallback
