/*
 * Click handling for the recharge screen, where one listener class serves several buttons and mode
 * picks the action. The submit path builds a parameter map from the activity's selected bank, pay
 * channel and typed amount. It then either posts a USDT order straight to the server or, for other
 * channel types, hands the map to VerifyManager with a RechargeValidationCallback. Because it
 * reads the activity's selection indexes and lists directly, those must be filled before submit is
 * pressed; with an empty bank list it reloads banks instead of sending.
 */
package app.mine.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.live.fox.R;
import com.live.fox.data.entity.BankInfo;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.RechargeNewChannel;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.ClipboardUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.verify.VerifyManager;
import config.AppConfig;
import api.ApiConfig;

/**
 * Mode 0 opens customer service, mode 1 closes the dialog, mode 2 submits the order, and any other
 * mode copies the USDT receiving address.
 */
public final class RechargeClickListener implements View.OnClickListener {

    public final int mode;
    public final RechargeNewActivity activity;

    public RechargeClickListener(RechargeNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The default label sits among the cases but only catches modes other than 0, 1 and 2.
        // Case 0 has no break, which has no effect because it is the last case.
        switch (mode) {
            case 1: {
                activity.submitDialog.dismiss();
            }
            break;

            default: {
                final RechargeNewActivity activity = this.activity;
                // The copied value is the address string currently shown on screen.
                String text = activity.usdtAddressText.getText().toString();
                ClipboardUtil.copy(text);
                activity.showResult(activity.getString(R.string.copySuccess), true);
            } break;

            case 2: {

                // The dialog is dismissed first, so it closes even when no bank is loaded and the
                // branch only reloads banks.
                activity.submitDialog.dismiss();
                HashMap<String, Object> map = ApiConfig.newParams();
                if (activity.bankList.size() > 0) {
                    // Channel type 8, the USDT path, takes the card id from selectedBankIndex and
                    // every other type takes it from selectedPayIndex; whichever index is used
                    // must lie inside bankList.
                    map.put("bankId", activity.payChannelType == 8 ? ((BankInfo) activity.bankList.get(activity.selectedBankIndex)).getCardId() : ((BankInfo) activity.bankList.get(activity.selectedPayIndex)).getCardId());
                    ArrayList<RechargeNewChannel> dataList = activity.channelList;
                    // The pay flag and type are added only when selectedChannelIndex points inside
                    // channelList; otherwise the request is sent without them.
                    if (dataList.size() > 0 && activity.selectedChannelIndex < dataList.size()) {
                        map.put("payFlag", dataList.get(activity.selectedChannelIndex).getPayFlag());
                        map.put("payType", dataList.get(activity.selectedChannelIndex).getType());
                    }
                    if (activity.payChannelType == 8) {
                        String rechargeAmount = "0";
                        // Thousands separators are stripped before the field is checked and read,
                        // and an empty field leaves the amount as "0".
                        if (!TextUtils.isEmpty(activity.usdtAmountInput.getText().toString().replace(",", ""))) {
                            rechargeAmount = activity.usdtAmountInput.getText().toString().replace(",", "");
                        }
                        map.put("code",1);

                        // Gold is the amount times the channel rate; for example, an amount of 10
                        // at rate 2.5 gives 25.0. It is sent only when the channel index is valid.
                        if (dataList.size() > 0 && activity.selectedChannelIndex < dataList.size())
                            map.put("sectionGold", (double) Long.parseLong(rechargeAmount) * dataList.get(activity.selectedChannelIndex).getRate());

                        map.put("rechargeMoneyUsdt", rechargeAmount);
                        map.put("thirdOrderNo", activity.usdtOrderNumberInput.getText().toString());
                        map.put("cardNoCostomer",activity.usdtPayAddressInput.getText().toString());

                        // The USDT order is posted directly, without the VerifyManager step used
                        // by the other branch.
                        ApiConfig.post("", ApiConfig.getBaseUrl() + "/order/pay/config/usdtOrder", map, new RechargeUsdtCallback(activity));
                    } else {
                        String rechargeAmount = "0";
                        // For other channels the field is read as typed and commas are removed
                        // afterwards, so "1,000" becomes "1000".
                        if (!TextUtils.isEmpty(activity.backMoneyInput_tihanghanghang.getText().toString())) {
                            rechargeAmount = activity.backMoneyInput_tihanghanghang.getText().toString();
                        }
                        if (rechargeAmount.contains(",")) {
                            rechargeAmount = rechargeAmount.replaceAll(",", "");
                        }
                        // Code, gold and trueRmb are sent only for a nonzero amount; a blank field
                        // gives "0" and these keys are left out.
                        if (!"0".equals(rechargeAmount)) {
                            // A product code stored when a preset amount was picked takes priority
                            // over the fallback code 1.
                            if (!activity.productCode.isEmpty()) {
                                map.put("code", activity.productCode);
                            } else {
                                map.put("code",1);
                            }
                            // In this branch gold is the amount divided by the app's configured
                            // rate, whereas the USDT branch multiplies; for example, 1000 at rate
                            // 4 gives 250.0.
                            map.put("sectionGold", (double) Long.parseLong(rechargeAmount) / Double.parseDouble(AppConfig.getRate()));
                            map.put("trueRmb", rechargeAmount);
                        }
                        // The order-number view can be absent in this layout, so thirdOrderNo is
                        // added only when the view exists.
                        if (activity.usdtOrderNumberInput != null)
                            map.put("thirdOrderNo", activity.usdtOrderNumberInput.getText().toString());

                        BaseInfo baseInfo = AppConfig.baseInfo;
                        map.put("orderName", activity.transferNameInput_tihanghanghang.getText().toString());
                        map.put("accountBankName", activity.bankNameInput_tihanghanghang.getText().toString());
                        map.put("accountNumber", activity.transferAccountInput_tihanghanghang.getText().toString());
                        map.put("rechargeMoney", rechargeAmount);
                        // The transfer name field is sent twice, once as orderName and once as
                        // name.
                        map.put("name", activity.transferNameInput_tihanghanghang.getText().toString());


                        // The map is not posted here; it goes to VerifyManager together with a
                        // RechargeValidationCallback that holds it.
                        VerifyManager.getInstance().validate(activity, true, new RechargeValidationCallback(activity, map));
                    }
                } else {
                    // With no banks loaded nothing is sent; banks are fetched so that a later tap
                    // can go through.
                    activity.loadBanks();
                }
            }
            break;

            case 0: {
                final RechargeNewActivity activity = this.activity;
                ServicesActivity.start(activity);
            }
        }

    }
}
