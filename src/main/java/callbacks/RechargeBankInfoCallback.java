/*
 * Stores the bound bank cards from a successful response on the recharge activity.
 */
package callbacks;

import com.live.fox.data.entity.BankInfo;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

import java.util.List;

import app.base.HttpCallback;

/**
 * The user's bound cards, kept by the recharge screen to offer them as paying accounts.
 */
public final class RechargeBankInfoCallback extends HttpCallback<List<BankInfo>> {
    public final RechargeNewActivity activity;

    public RechargeBankInfoCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<BankInfo> data) {
        // Only code 0 replaces bankInfoList, null data included; any other code leaves the list
        // from an earlier answer in place.
        if (code == 0) {
            activity.bankInfoList = data;
        }
    }
}
