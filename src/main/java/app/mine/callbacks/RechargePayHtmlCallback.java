/*
 * Opens the payment page returned by the server. Loading is hidden on every response. On code 0
 * with a non-empty body, the body is parsed as JSON and its "payHtml" value is passed to one of
 * four openers chosen by PAY_PAGE_WAY. Because that constant is fixed at 1, only the
 * H5Activity.start path runs. Other responses show the server message.
 */
package app.mine.callbacks;

import android.content.Intent;
import android.text.TextUtils;

import app.base.HttpCallback;
import config.AppState;
import com.live.fox.R;
import com.live.fox.data.entity.RechargeNewChannel;
import com.live.fox.ui.h5.H5Activity;
import com.live.fox.ui.h5.WxPayActivity;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class RechargePayHtmlCallback extends HttpCallback {
    public final RechargeNewActivity activity;

    // 1-4: 选择下面哪一种方式打开支付页面
    private static final int PAY_PAGE_WAY = 1;

    public RechargePayHtmlCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, Object o) {
        // The body is expected as a String. It is logged only when present.
        String bean = (String) o;
        if (bean != null)
            LogUtils.log("" + code + "," + msg + "," + bean);
        activity.hideLoading();
        // A non-zero code, or a null or empty body, goes to the toast branch.
        if (code == 0 && bean != null && !TextUtils.isEmpty(bean)) {
            JSONObject jo;
            try {
                jo = new JSONObject(bean);
                // optString returns an empty string when the key is absent, so a missing "payHtml"
                // still opens a page, with empty content, instead of throwing.
                String payHtml = jo.optString("payHtml");
                // 用以下方式之一打开支付页面
                LogUtils.log(payHtml);
                if (PAY_PAGE_WAY == 1) {
                    LogUtils.log("方式一");
                    H5Activity.start(activity, activity.getString(R.string.waite_for_transfer_finish),payHtml);
                } else if (PAY_PAGE_WAY == 2) {
                    LogUtils.log("方式二");
                    String title = activity.getString(R.string.waite_for_transfer_finish);
                    AppState.internalJump = true;
                    Intent h5Intent = new Intent(activity, H5Activity.class);
                    h5Intent.putExtra("title", title);
                    h5Intent.putExtra("source", payHtml);
                    activity.startActivity(h5Intent);
                } else if (PAY_PAGE_WAY == 3) {
                    LogUtils.log("方式三");
                    ArrayList<RechargeNewChannel> channelList = activity.channelList;
                    // Way 3 treats channel type 1 as Alipay. The amount is the selected product's
                    // getUserRmb() divided by 100 with long division, so 5000 gives 50. It needs
                    // selectedChannelIndex and selectedProductIndex to be valid indexes.
                    boolean isAliPay = channelList.get(activity.selectedChannelIndex).getType() == 1;
                    long money = channelList.get(activity.selectedChannelIndex)
                            .getConfigPayProducts().get(activity.selectedProductIndex).getUserRmb() / 100L;
                    AppState.internalJump = true;
                    Intent payIntent = new Intent(activity, WxPayActivity.class);
                    payIntent.putExtra("isAliPay", isAliPay);
                    payIntent.putExtra("qrcodeUrl", payHtml);
                    payIntent.putExtra("money", money);
                    activity.startActivity(payIntent);
                } else {
                    LogUtils.log("方式四");
                    // Way 4 hands the value to ClickUtils.openUrl.
                    ClickUtils.openUrl(activity, payHtml);
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed. Loading is already hidden, and no toast is
                // shown.
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }
} // ClassEnd@RechargePayHtmlCallback
