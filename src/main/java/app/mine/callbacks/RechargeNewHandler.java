/*
 * Shared listener for the recharge screen that acts as dialog callback, pull-to-refresh handler
 * and list click handler, with mode choosing the behaviour. List clicks update the selection
 * indexes and check flags held on RechargeNewActivity and then notify the matching adapter, so the
 * activity's lists, indexes and adapters stay in step. Mode 2 picks a supported bank, mode 3 a
 * preset amount, mode 4 a pay channel, and any other mode a bank card tab. Dialog actions either
 * make the recharge button clickable again or submit an order.
 */
package app.mine.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.RechargeNewChannel;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.MoneyTextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.live.dialogs.ConfirmDialog;
import app.live.dialogs.TipDialog;
import com.google.android.exoplayer2.extractor.mkv.a_2;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import live.kotlin.code.entity.SelectModel;

public final class RechargeNewHandler implements TipDialog.Callback,
        OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        MoneyTextWatcher.Callback {

    public final int mode;
    public final RechargeNewActivity activity;

    public RechargeNewHandler(RechargeNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        // A refresh reloads both pay channels and bank data; this method does not finish the
        // refresh layout itself.
        activity.loadPayChannels();
        activity.loadBankData();
    }

    @Override
    public final void onAction(TipDialog tipDialog) {
        switch (mode) {
            case 0:{
                // Mode 0 makes the recharge button clickable again and closes the tip without
                // submitting anything.
                activity.controlRechargeButton.setClickable(true);
                tipDialog.dismiss();
            }
            break;

            default: {
                tipDialog.dismiss();
                activity.submitOrder(0L, null);
            } break;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            default:{
                final int selectedIndex = activity.selectedPayIndex;
                // A tap on the tab already selected is ignored, as is one made when the stored
                // index is larger than the data size.
                if (selectedIndex == position || selectedIndex > activity.bankCardAdapter.getData().size()) {
                    return;
                }

                final SelectModel model = activity.bankCardAdapter.getData().get(position);
                // The old entry is unselected before the index moves, because it is found through
                // the old selectedPayIndex.
                activity.bankCardAdapter.getData().get(activity.selectedPayIndex).setSelect(false);

                activity.selectedPayIndex = position;
                model.setSelect(true);
                // bankCardFragments is indexed like the adapter data, so tab i shows fragment i.
                activity.switchFragment(activity.bankCardFragments.get(activity.selectedPayIndex), true);
                activity.bankCardAdapter.notifyDataSetChanged();
            }
            break;

            case 2: {
                // Tapping the bank that is already checked does nothing; otherwise the check mark
                // moves from the old bank to the new one.
                if (activity.selectedBankIndex != position) {
                    activity.supportBankAdapter.getData().get(activity.selectedBankIndex).setCheck(false);
                    activity.supportBankAdapter.getData().get(position).setCheck(true);

                    activity.selectedBankIndex = position;
                    // selectedBank is the object that RechargeSubmitListener later reads the bank
                    // code from.
                    activity.selectedBank = activity.supportBankAdapter.getData().get(position);

                    // For channel type 8 the receiving address is switched as well, using the same
                    // index into bankInfoList, so that list must line up with the supported-bank
                    // list.
                    if (activity.payChannelType == 8) {
                        if (activity.bankInfoList != null && activity.bankInfoList.size() > 0) {
                            activity.showUsdtAddress(activity.bankInfoList.get(activity.selectedBankIndex));
                        }
                    }

                    activity.supportBankAdapter.notifyDataSetChanged();
                }
            }
            break;

            case 3: {
                if (ClickUtils.isFastClick())
                    return;

                // Tapping the current amount first clears both amount inputs, but the branches
                // below can write the amount again; for example, a type 9 channel refills the bank
                // amount field.
                if (activity.selectedProductIndex == position) {
                    if (activity.backMoneyInput_tihanghanghang != null)
                        activity.backMoneyInput_tihanghanghang.setText("");
                    if (activity.ggkMoneyInput != null)
                        activity.ggkMoneyInput.setText("");
                } else {
                    activity.selectedProductIndex = position;
                }

                RechargeNewChannel RechargeNewChannel =
                        (RechargeNewChannel) activity.channelList.get(activity.selectedChannelIndex);

                List<RechargeNewChannel.ConfigPayProductsDTO> moneyModelList =
                        RechargeNewChannel.getConfigPayProducts();

                // The product is taken by position from the selected channel's product list, so
                // the adapter must show that same list.
                RechargeNewChannel.ConfigPayProductsDTO moneyModel = moneyModelList.get(position);

                int rechargeType = RechargeNewChannel.getType();
                // userRmb is divided by 100 for display; for example, 5000 is shown as 50.
                String cny = ClickUtils.formatAmount(moneyModel.getUserRmb() / 100);
                // Type 9 fills the bank-transfer amount field and, when the channel's print status
                // is 1, stores the product code that RechargeClickListener later sends with the
                // order.
                if (rechargeType == 9) {
                    activity.backMoneyInput_tihanghanghang.setText(cny);
                    if (RechargeNewChannel.getPrintStatus() == 1) {
                        activity.productCode = moneyModel.getCode();
                    }
                } else if (activity.payChannelType == 7) {
                    activity.ggkMoneyInput.setText(cny);
                } else if (rechargeType < 7) {
                    String sureCost = activity.getString(R.string.sureCost)
                            + ClickUtils.formatNumber(moneyModel.getUserRmb() / 100.0)
                            + activity.getString(R.string.yuanCharge)
                            + ClickUtils.formatNumber(moneyModel.getGoldCoin())
                            + activity.getString(R.string.gold);

                    // The confirm handler is a new RechargeNewHandler with mode 6, which falls to
                    // the default branch of onAction.
                    ConfirmDialog.show(activity, sureCost, new a_2(15), new RechargeNewHandler(activity, 6));
                }

                // The money adapter's highlight follows selectedProductIndex, which stays
                // unchanged when the same amount is tapped again.
                activity.moneyAdapter.selectedPosition = activity.selectedProductIndex;
                activity.moneyAdapter.notifyDataSetChanged();
            }
            break;

            case 4: {
                if (ClickUtils.isFastClick())
                    return;

                // The soft keyboard is toggled only while it is showing, so this puts it away.
                if (KeyboardUtils.isKeyboardShowing(activity)) {
                    final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Selecting the current channel again does nothing, and the old channel is
                // unchecked only when its index lies inside the list.
                if (position != activity.selectedChannelIndex) {
                    ArrayList<RechargeNewChannel> dataList = activity.channelList;
                    if (dataList.size() > 0 && activity.selectedChannelIndex < dataList.size())
                        dataList.get(activity.selectedChannelIndex).setCheck(false);
                    if (position <= dataList.size()) {
                        RechargeNewChannel channel = dataList.get(position);
                        // A type 5 channel hides the channel tip view; other types leave its
                        // visibility as it was.
                        if (channel.getType() == 5)
                            activity.channelTipView.setVisibility(View.GONE);

                        channel.setCheck(true);
                        if (activity.channelRemarkView != null)
                            activity.channelRemarkView.setText("");

                        activity.sheetBehavior.setState(3);
                        // The index is updated before selectChannel runs, so anything that method
                        // reads from the activity already reflects the new channel.
                        activity.selectedChannelIndex = position;

                        activity.selectChannel(position, channel.getType());
                        activity.channelAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;
        }
    }
}
