/*
 * Confirm-dialog callback that sends a recharge order. It closes the dialog, shows a loading state
 * and posts the fixed code 1, the RMB amount, the gold amount and the selected bank to the submit
 * URL of the selected channel, with RechargePayHtmlCallback receiving the reply. It depends on
 * selectedChannelIndex and selectedBank already being set on the activity, which the mode 4 and
 * mode 2 list clicks in RechargeNewHandler do.
 */
package app.mine.callbacks;

import com.live.fox.ui.mine.activity.RechargeNewActivity;

import java.util.HashMap;

import app.live.dialogs.TipDialog;
import api.ApiConfig;
import com.live.fox.data.entity.RechargeNewChannel;

public final class RechargeSubmitListener implements TipDialog.Callback {

    public final RechargeNewActivity activity;
    public final long rmbAmount;
    public final double goldAmount;
    public RechargeSubmitListener(RechargeNewActivity activity, long rmbAmount, double goldAmount) {
        this.activity = activity;
        this.rmbAmount = rmbAmount;
        this.goldAmount = goldAmount;
    }

    @Override
    public void onAction(TipDialog tipDialog) {
        final RechargeNewActivity activity = this.activity;
        tipDialog.dismiss();

        activity.showLoading();

        // The target URL comes from the channel itself, so each channel can submit to a different
        // endpoint.
        String submitUrl = ((RechargeNewChannel) activity.channelList.get(activity.selectedChannelIndex)).getSubmitUrl();

        // The value sent as supportBank is the selected bank's code from getBank, not its position
        // in the list.
        final String hkBankId = activity.selectedBank.getBank();
        RechargePayHtmlCallback callback = new RechargePayHtmlCallback(activity);
        HashMap<String, Object> map = ApiConfig.newParams();
        map.put("code", 1);
        map.put("trueRmb", rmbAmount);
        map.put("sectionGold", goldAmount);
        map.put("supportBank", hkBankId);
        ApiConfig.post("", submitUrl, map, callback);
    }


}
