/*
 * Runs the recharge screen, where the user picks a pay channel, enters or picks an amount and
 * submits a deposit order. onCreate binds the views and adapters, then loads adverts, pay channels
 * and the user's bound cards. The channel response selects the first channel through
 * selectChannel. By channel type, selectChannel shows the ggk stub (7), the bank/USDT stub through
 * showBankList (8 and 9), or the amount grid and support-bank list. Click handling in onClick
 * checks amounts against the selected channel's lowest and highest values and opens confirm or
 * submit dialogs, while message code 12 refreshes the balance. channelList, selectedChannelIndex,
 * payChannelType, selectedProductIndex and selectedBankIndex are shared by all of these.
 */
package com.live.fox.ui.mine.activity;

import app.base.CheckChangeListener;
import app.base.HttpCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.dialogs.ActionSheetDialog;
import app.live.dialogs.AgentRechargeFragment;
import app.live.dialogs.BankDialog;
import app.live.dialogs.ConfirmDialog;
import app.mine.callbacks.GgkSureClickListener;
import app.mine.callbacks.GgkTextWatcher;
import app.mine.callbacks.RechargeAmountWatcher;
import callbacks.RechargeBankInfoCallback;
import app.mine.callbacks.RechargeBankListCallback;
import app.mine.callbacks.RechargeChannelCallback;
import app.mine.callbacks.RechargeClickListener;
import app.mine.callbacks.RechargeNewHandler;
import app.mine.callbacks.RechargePayUrlCallback;
import app.mine.callbacks.RechargeRunnable;
import app.mine.callbacks.RechargeSubmitListener;
import app.net.UserApi;
import app.ui.decor.SpacingDecoration;
import app.ui.dispatch.CallbackDispatcher;

import config.AppConfig;
import config.AppState;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.Advert;
import com.live.fox.data.entity.BankHistory;
import com.live.fox.data.entity.BankInfo;
import com.live.fox.data.entity.BankInfoList;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.LanguageUtilsEntity;
import com.live.fox.data.entity.RechargeNewChannel;
import com.live.fox.data.entity.SupportBankEntity;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.adapter.MoneyNewAdapter;
import com.live.fox.ui.adapter.RechargeBankCardAdapter;
import com.live.fox.ui.adapter.RechargeNewChannelAdapter;
import com.live.fox.ui.adapter.RechargeTransferAccountHistoryAdapter;
import com.live.fox.ui.adapter.SupportBankAdapter;
import com.live.fox.ui.view.EditTextMoney;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.MoneyTextWatcher;
import com.live.fox.utils.SizeUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import display.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import api.ApiConfig;

import manager.MessageManager;
import app.user.UserManager;

import org.json.JSONObject;

import http.HttpRequestFactory;

import listeners.HistoryItemClickListener;

import text.SimpleTextWatcher;

/**
 * Registers itself with the message center in onCreate and unregisters in onDestroy, so balance
 * pushes reach only a live screen.
 */
public class RechargeNewActivity extends BaseHeadActivity implements MessageManager.MessageListener {

    public static final int INITIAL_TYPE = 0;
    /**
     * Cleared together with bankList and bankCardTabs each time showBankList asks for the card
     * list again.
     */
    public final ArrayList<Fragment> bankCardFragments = new ArrayList<>();
    public String pendingBankName;
    public String pendingAccountNo;
    public String pendingOrderNo;
    /**
     * Bound cards of the user, read by the transfer-history click; it may be null, in which case
     * only the server's history numbers are offered.
     */
    public List<BankInfo> bankInfoList;
    public ArrayList extraList;
    /**
     * Formatted rate of a type 8 channel, set in selectChannel. The USDT amount watcher strips its
     * commas and multiplies typed amounts by it.
     */
    public String exchangeRate;
    public TextView controlRechargeButton;
    public TextView controlRangeText;
    public EditText controlMoneyInput;

    /**
     * Free-amount field, shown only for channels outside types 7 to 9 whose sizeStatus is 1; the
     * tvaRecharge click reads it.
     */
    public EditTextMoney rechargeInput;
    /**
     * Root of the inflated bank/USDT stub; it stays null until showBankList first runs for a type
     * 8 or 9 channel, so each use checks it first.
     */
    public View usdtPayView;
    /**
     * Root of the inflated ggk stub, created on the first type 7 selection and afterwards only
     * shown or hidden.
     */
    public View ggkView;
    public ViewGroup controlMoneyLayout;
    public ConstraintLayout rechargeLayout;
    public TextView chooseBankText;
    public RelativeLayout supportBankLayout;
    public TextView balanceText;
    public MarqueeView adMarquee;
    public RecyclerView channelRecycler;
    public RecyclerView moneyRecycler;
    public RecyclerView supportBankRecycler;
    public SupportBankAdapter supportBankAdapter;
    public GridLayoutManager moneyLayoutManager;
    public BankDialog submitDialog;

    public RechargeNewChannelAdapter channelAdapter;
    public SmartRefreshLayout refreshLayout;
    public User currentUser;

    public TextView usdtAddressText;
    public ImageView usdtQrImage;
    public EditText usdtAmountInput;
    public TextView usdtAboutText;
    public TextView usdtRateText;
    public EditText usdtPayAddressInput;
    public TextView usdtAttentionText;
    public EditText usdtOrderNumberInput;
    public TextView usdtDepositText;
    /**
     * Last non-empty USDT amount text, commas included, which showUsdtNotice prints; it starts as
     * "0" so the notice has a value before any typing.
     */
    public String usdtAmount = "0";

    public TextView rewardText_tihanghanghang;
    public EditTextMoney backMoneyInput_tihanghanghang;
    public EditText transferNameInput_tihanghanghang;
    public EditText bankNameInput_tihanghanghang;
    public ImageView bankNameIcon_tihanghanghang;
    public ImageView transferHistoryIcon_tihanghanghang;
    public EditText transferAccountInput_tihanghanghang;

    public MoneyNewAdapter moneyAdapter;
    public RechargeBankCardAdapter bankCardAdapter;

    /**
     * A ViewStub can be inflated only once, so usdtPayView and ggkView are kept and null-checked
     * before any inflate.
     */
    public ViewStub recharge_view_stub_bank_ustd;
    public ViewStub ggk;
    /**
     * Created once with the stub. Later showBankList calls only move its maxInputValue to the
     * current channel's highest.
     */
    public MoneyTextWatcher amountWatcher;

    public final RechargeRunnable openWeChatTask = new RechargeRunnable(this, 0);

    /**
     * Holds RechargeNewChannel items. loadPayChannels clears it and refills it from the server
     * response plus extraChannelList.
     */
    public final ArrayList channelList = new ArrayList();//通道列表

    /**
     * Inserted just before the last server channel when channels load.
     */
    public final ArrayList extraChannelList = new ArrayList();

    public final ArrayList bankList = new ArrayList();

    public final ArrayList bankCardTabs = new ArrayList();

    /**
     * Type of the selected channel, set by selectChannel. A value of 8 routes the tvRecharge click
     * to the USDT checks, and initPayViews to the USDT group.
     */
    public int payChannelType;
    /**
     * selectChannel reads its channel through its index argument, but its type 7 branch and
     * showBankList read this field, so callers keep the two equal; loadPayChannels resets it to 0.
     */
    public int selectedChannelIndex = 0;//选中的通道

    public int selectedPayIndex = 0;

    /**
     * selectChannel resets this to 0. submitOrder uses it to pick a product when no amount string
     * is given, and skips the product when it is -1.
     */
    public int selectedProductIndex = 0;//选中的充值

    /**
     * Reset to 0 whenever the selected channel lists support banks; submitOrder sends the bank at
     * this position if it exists.
     */
    public int selectedBankIndex = 0;//选中的银行

    /**
     * Fragment currently shown in recharge_bank_card_content; switchFragment hides it before
     * showing another.
     */
    public Fragment bankCardFragment;

    public ViewGroup ggkMoneyLayout;

    public EditText ggkMoneyInput;

    public TextView ggkRangeText;

    /**
     * Starts as an empty entity. selectChannel replaces it with the first support bank for types
     * 4, 5, 6 and 8, and showUsdtNotice prints its bank name.
     */
    public SupportBankEntity selectedBank = new SupportBankEntity();

    public String pendingCardNo = "";

    public String productCode = "";

    public String selectedSerialStr;

    public String selectedPinStr;

    public String reChargeCard;

    /**
     * Both groups are assigned in initPayViews, which runs only after the bank/USDT stub is
     * inflated.
     */
    public Group bankLayout;

    public Group usdtLayout;

    // The rate line under the balance; a click on a type 5 channel hides it.
    public TextView channelTipView;

    // Stays null: this layout has no channel remark line of its own (the scratch-card view shows
    // its remark itself), so the channel click's clearing is skipped.
    public TextView channelRemarkView;

    // The screen's layout has no bottom sheet, so this behaviour stays detached and a channel
    // click's expand request only sets its state.
    public final BottomSheetBehavior<View> sheetBehavior = new BottomSheetBehavior<>();

    /**
     * The base class handles the click first. Then the icon branches, tvRecharge, and the
     * control/free-amount branches are tested in turn; each view id is distinct, so at most one
     * branch does work.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The icon is disabled until onFinish, so repeated taps cannot start a second bank-list
        // request while one is pending.
        if (v.getId() == R.id.iv_bank_name) {
            bankNameIcon_tihanghanghang.setEnabled(false);
            UserApi.getBankList(new HttpCallback<List<BankInfoList>>() {
                @Override
                public void onResult(int code, String msg, List<BankInfoList> bankDTOS) {
                    dismissLoadingDialog();
                    // A nonzero code or an empty list shows the server message instead of the
                    // sheet.
                    if (code == 0 && bankDTOS.size() > 0) {
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(RechargeNewActivity.this, 2);

                        ArrayList<ActionSheetDialog.ActionItem> items = new ArrayList<>();
                        // One sheet row is built per bank, in server order, with its name and icon
                        // URL.
                        for (BankInfoList bankDTO : bankDTOS) {
                            ActionSheetDialog.ActionItem item = new ActionSheetDialog.ActionItem();
                            item.text = bankDTO.getBankName();
                            item.iconUrl = bankDTO.getImg();
                            items.add(item);
                        }
                        // The dialog's own items are cleared and replaced, and the adapter
                        // refilled, so only this response's banks are shown.
                        actionSheetDialog.items.clear();
                        actionSheetDialog.items = items;
                        actionSheetDialog.adapter.addAll(items);
                        actionSheetDialog.adapter.notifyDataSetChanged();
                        // The callback gets the same bankDTOS list whose order matches the rows
                        // just built.
                        actionSheetDialog.setEventListener(new BankSelectCallback(new RechargeNewHost(RechargeNewActivity.this), bankDTOS));
                        actionSheetDialog.show();
                    } else {
                        showToastTip(msg, false);
                    }
                }

                @Override
                public void onFinish() {
                    // Runs whatever the result, so the icon is always usable again after a request
                    // ends.
                    bankNameIcon_tihanghanghang.setEnabled(true);
                }
            });
        } else if (v.getId() == R.id.recharge_transfer_account_history) {
            // Same guard as the bank-name icon, released in this callback's onFinish.
            transferHistoryIcon_tihanghanghang.setEnabled(false);
            HttpCallback<List<String>> callback = new HttpCallback<List<String>>() {
                @Override
                public void onResult(int code, String msg, List<String> cardNos) {
                    // Bound cards come first as type 0 entries, followed by the server's history
                    // numbers as type 1. Empty numbers are skipped, and duplicates between the two
                    // sources are kept.
                    ArrayList<BankHistory> histories = new ArrayList<>();
                    if (bankInfoList != null && bankInfoList.size() > 0) {
                        for (BankInfo bankInfo : bankInfoList) {
                            BankHistory history = new BankHistory();
                            history.setType(0);
                            history.setCardNo(bankInfo.getCardNo());
                            histories.add(history);
                        }
                    }
                    if (cardNos != null && cardNos.size() > 0) {
                        for (String cardNo : cardNos) {
                            if (!TextUtils.isEmpty(cardNo)) {
                                BankHistory history = new BankHistory();
                                history.setType(1);
                                history.setCardNo(cardNo);
                                histories.add(history);
                            }
                        }
                    }
                    // Each row gets 40dp: 3 entries give a 120dp popup, while 6 or more are capped
                    // at 200dp, the height of five rows, and the rest scroll.
                    if (histories.size() > 0) {
                        // 最多显示5条的高度
                        int height = SizeUtils.dp2px(histories.size() > 5 ? 200f : histories.size() * 40);
                        View view = LayoutInflater.from(RechargeNewActivity.this)
                                .inflate(R.layout.recharge_account_history, null);
                        BaseQuickAdapter<BankHistory, BaseViewHolder> adapter = new RechargeTransferAccountHistoryAdapter(histories);
                        RecyclerView historyRecycler = view.findViewById(R.id.rv_recharge_transfer_account_history);
                        historyRecycler.setLayoutManager(new LinearLayoutManager(RechargeNewActivity.this));
                        historyRecycler.setAdapter(adapter);
                        // The popup is 120dp wide; making it outside-touchable and focusable lets
                        // a tap outside close it.
                        PopupWindow popupWindow = new PopupWindow(view, SizeUtils.dp2px(120f), height);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setFocusable(true);
                        // 8388613 is Gravity.END, so the popup lines up with the end edge of the
                        // account field.
                        popupWindow.showAsDropDown(transferAccountInput_tihanghanghang, 0, 0, 8388613);
                        // The listener gets the entry list and the popup it belongs to.
                        adapter.setOnItemClickListener(new HistoryItemClickListener(RechargeNewActivity.this, histories, popupWindow));
                    } else {
                        // Reached only when there are no bound cards and no usable history
                        // numbers.
                        ToastUtils.showShortRes(R.string.no_bank_card);
                    }
                }

                @Override
                public void onFinish() {
                    transferHistoryIcon_tihanghanghang.setEnabled(true);
                }
            };
            // Asks /order/pay/bank/history for card numbers used before, with the common base
            // parameters only.
            ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/order/pay/bank/history"), ApiConfig.newParams(), callback);
        }
        // tvRecharge lives in the bank/USDT stub, so this branch can run only after showBankList
        // has inflated it; isFastClick drops rapid repeat taps.
        if (v.getId() == R.id.tvRecharge) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The USDT path requires an in-range amount, a paying address and an order number, in
            // that order, before the submit dialog opens.
            if (payChannelType == 8) {//ustd充值
                // Grouping commas are removed before parsing, so "1,200" is read as 1200.
                String money = usdtAmountInput.getText().toString().replace(",", "");
                if (TextUtils.isEmpty(money)) {
                    showToastTip(RechargeNewActivity.this.getString(R.string.deposit_amount_hint), false);
                    usdtAmountInput.requestFocus();
                } else {
                    RechargeNewChannel moneyNewChannel = (RechargeNewChannel) channelList.get(selectedChannelIndex);
                    double goldMoney = Double.parseDouble(money);
                    // Bounds are inclusive: with lowest 100 and highest 5000, 100 and 5000 pass
                    // while 99.5 is rejected.
                    if (goldMoney < moneyNewChannel.getLowest() || goldMoney > moneyNewChannel.getHighest()) {
                        showToastTip(RechargeNewActivity.this.getString(R.string.recharge_usdt_deposit_tip), false);
                        return;
                    }
                    // Each empty field shows its own toast, takes focus and stops the submit.
                    if (TextUtils.isEmpty(usdtPayAddressInput.getText().toString())) {
                        showToastTip(RechargeNewActivity.this.getString(R.string.recharge_usdt_address_empty), false);
                        usdtPayAddressInput.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(usdtOrderNumberInput.getText().toString())) {
                        showToastTip(RechargeNewActivity.this.getString(R.string.recharge_usdt_address_empty_number), false);
                        usdtOrderNumberInput.requestFocus();
                        return;
                    }
                    showSubmitDialog();
                }
            } else {
                // Non-USDT transfer path: it checks the amount against the channel, then requires
                // a bank name and an account.
                String money = backMoneyInput_tihanghanghang.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    showToastTip(RechargeNewActivity.this.getString(R.string.deposit_amount_hint), false);
                    backMoneyInput_tihanghanghang.requestFocus();
                } else {
                    if (money.contains(",")) {
                        money = money.replaceAll(",", "");
                    }
                    // Bounds are checked only when channels have loaded. A failing amount is
                    // replaced by the nearest limit: with lowest 100, typing 50 shows the "less"
                    // toast and rewrites the field to the formatted 100.
                    if (channelList.size() > 0) {
                        if (Long.parseLong(money) < ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getLowest()) {
                            showToastTip(String.format(RechargeNewActivity.this.getString(R.string.recharge_money_pay_less), String.valueOf(((RechargeNewChannel) channelList.get(selectedChannelIndex)).getLowest()), AppConfig.getSymbol()), false);
                            backMoneyInput_tihanghanghang.setText(ClickUtils.formatAmount(((RechargeNewChannel) channelList.get(selectedChannelIndex)).getLowest()));
                            return;
                        }
                        if (Long.parseLong(money) > ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getHighest()) {
                            showToastTip(String.format(RechargeNewActivity.this.getString(R.string.recharge_money_pay_most), String.valueOf(((RechargeNewChannel) channelList.get(selectedChannelIndex)).getHighest()), AppConfig.getSymbol()), false);
                            backMoneyInput_tihanghanghang.setText(ClickUtils.formatAmount(((RechargeNewChannel) channelList.get(selectedChannelIndex)).getHighest()));
                            return;
                        }
                    }
                    BaseInfo sysSetting = AppConfig.baseInfo;

                    // Bank name is checked before account, so only the first missing field gets
                    // focus; the transfer name is not required here.
                    if (TextUtils.isEmpty(String.valueOf(bankNameInput_tihanghanghang.getText()))) {
                        showToast(RechargeNewActivity.this.getString(R.string.please_input_bank_name));
                        bankNameInput_tihanghanghang.requestFocus();
                    } else if (TextUtils.isEmpty(String.valueOf(transferAccountInput_tihanghanghang.getText()))) {
                        showToast(RechargeNewActivity.this.getString(R.string.recharge_account_empty));
                        transferAccountInput_tihanghanghang.requestFocus();
                    } else {
                        showSubmitDialog();
                    }
                }
            }
        }

        // Confirms an amount typed in the control row, which selectChannel shows for types below 7
        // whose printStatus is 0.
        if (v.getId() == R.id.tvControlRecharge) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            String controlMoney = controlMoneyInput.getText().toString().replace(",", "");
            // Nothing happens when channels are not loaded or the index is past the list.
            if (channelList.size() > 0 && selectedChannelIndex < channelList.size()) {
                RechargeNewChannel rechargeNewChannel = (RechargeNewChannel) channelList.get(selectedChannelIndex);
                if (StringUtils.isEmpty(controlMoney)) {
                    showToastTip(getString(R.string.recharge_usdt_empty), false);
                    return;
                }
                long rechargeAmount = Long.parseLong(controlMoney);
                double reward = rechargeNewChannel.getReward();
                double amount = rechargeAmount;
                // Reward is a percentage added before converting by the app rate. With reward 10,
                // amount 1000 and rate 2, gold is (0.1*1000+1000)/2 = 550 and rmb is 1000/2 = 500.
                double goldCoinValue = (reward > 0 ? (reward / 100 * amount + amount) : amount) / Double.parseDouble(AppConfig.getRate());
                double rmb = amount / Double.parseDouble(AppConfig.getRate());
                long highest = rechargeNewChannel.getHighest();
                if (StringUtils.isEmpty(controlMoney)) {
                    showToastTip(getString(R.string.recharge_usdt_empty), false);
                    return;
                }
                // An out-of-range amount shows a toast and stops; an amount above the highest also
                // writes that highest into rechargeInput.
                if (rechargeAmount < rechargeNewChannel.getLowest() || rechargeAmount > highest) {
                    if (rechargeAmount > highest) {
                        rechargeInput.setText(String.valueOf(highest));
                    }
                    showToastTip(getString(R.string.recharge_usdt_deposit_tip), false);
                    return;
                }
                String goldCoin = ClickUtils.formatDecimal(goldCoinValue);
                String s = ClickUtils.formatDecimal(rmb);
                // The dialog shows the amount and the gold it buys. Its confirm callback gets the
                // formatted rmb and the whole amount.
                ConfirmDialog.show(this, getString(R.string.sureCost) + ClickUtils.formatDecimal(amount) + getString(R.string.yuanCharge)
                                + goldCoin + getString(R.string.gold), new RechargeNewHandler(this, 0),
                        new com.google.android.datatransport.runtime.scheduling.jobscheduling.RechargeConfirmCallback(this, s, rechargeAmount));
                // The button stays unclickable once the dialog is shown; submitOrder's early
                // return is where this file makes it clickable again.
                controlRechargeButton.setClickable(false);
            }
        } else if (v.getId() == R.id.tvaRecharge && rechargeInput.getText() != null) {
            String money = rechargeInput.getText().toString().replace(",", "");
            if (StringUtils.isEmpty(money)) {
                showToastTip(getString(R.string.recharge_usdt_empty), false);
                return;
            }
            // An index past the list means channels have not loaded, so the click is ignored.
            if (selectedChannelIndex >= channelList.size()) {
                return;
            }
            long rechargeAmount = Long.parseLong(money);
            double reward = ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getReward();
            // Same reward formula as the control row: reward 5 on 2000 gives 2100 before the rate
            // division.
            double a2 = reward > 0 ? (reward / 100 * rechargeAmount + rechargeAmount) : rechargeAmount;
            double goldCoinValue = a2 / Double.parseDouble(AppConfig.getRate());
            long highest = ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getHighest();
            // Type 6 channels go through AgentRechargeFragment, which gets the computed gold as
            // its "goldCoin" argument and is shown only for an in-range amount.
            if (((RechargeNewChannel) channelList.get(selectedChannelIndex)).getType() == 6) {
                AgentRechargeFragment agentRechargeFragment = new AgentRechargeFragment();
                if (rechargeAmount < ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getLowest() || rechargeAmount > highest) {
                    showToastTip(getString(R.string.recharge_usdt_deposit_tip), false);
                    if (rechargeAmount > highest) {
                        rechargeInput.setText(String.valueOf(highest));
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("goldCoin", goldCoinValue);
                    agentRechargeFragment.setArguments(bundle);
                    agentRechargeFragment.show(getSupportFragmentManager(), AgentRechargeFragment.class.getSimpleName());
                    // The dispatcher, built with the fragment and 27, receives the fragment's
                    // events.
                    agentRechargeFragment.listener = new CallbackDispatcher(this, agentRechargeFragment, 27);
                }
            } else {
                if (StringUtils.isEmpty(money)) {
                    showToastTip(getString(R.string.recharge_usdt_empty), false);
                    return;
                }
                // Other channels get the same range rule; only an in-range amount reaches the
                // confirm dialog, whose listener carries both the amount and the gold value.
                if (rechargeAmount < ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getLowest() || rechargeAmount > highest) {
                    if (rechargeAmount > highest) {
                        rechargeInput.setText(String.valueOf(highest));
                    }
                    showToastTip(getString(R.string.recharge_usdt_deposit_tip), false);
                } else {
                    String goldCoin = ClickUtils.formatDecimal(goldCoinValue);
                    ConfirmDialog.show(this, getString(R.string.sureCost) + ClickUtils.formatDecimal(rechargeAmount) + getString(R.string.yuanCharge)
                                    + goldCoin + getString(R.string.gold), new com.google.android.exoplayer2.extractor.mkv.a_2(14),
                            new RechargeSubmitListener(this, rechargeAmount, goldCoinValue));
                }
            }

        }
    }

    /**
     * Sets AppState.rechargeFlag before launching this screen.
     */
    public static void start(Context context) {
        AppState.rechargeFlag = true;
        Intent intent = new Intent(context, RechargeNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void onMessageReceived(int code, String content) {
        try {
            JSONObject obj = new JSONObject(content);
            switch (code) {
                case 12: {
                    // With no uid the default -1 never matches, but if the uid matches and
                    // goldCoin is absent, -1 is stored and shown.
                    long uid = obj.optLong("uid", -1);
                    double gold = obj.optDouble("goldCoin", -1);
                    if (uid == currentUser.getUid()) {
                        // The shared user object is updated as well as the label, so other screens
                        // reading UserManager see the new balance.
                        UserManager.getInstance().getUser().setGoldCoin(gold);
                        balanceText.setText(ClickUtils.formatDecimal(gold));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by showBankList after every inflate or re-show, because the three groups exist only
     * inside the stub layout; it switches them by payChannelType.
     */
    public final void initPayViews() {
        Group recharge_bank = findViewById(R.id.recharge_bank);
        Group recharge_bank_thi = findViewById(R.id.recharge_bank_thi);
        Group recharge_usdt = findViewById(R.id.recharge_usdt);
        bankLayout = recharge_bank;
        usdtLayout = recharge_usdt;
        usdtOrderNumberInput = findViewById(R.id.recharge_usdt_pay_order_number);

        if (payChannelType == 8) {//ustd
            recharge_bank.setVisibility(View.GONE);
            recharge_usdt.setVisibility(View.VISIBLE);
            recharge_bank_thi.setVisibility(View.GONE);
            // The USDT views are looked up and their watcher and copy listener attached only once,
            // the first time a type 8 channel reaches this method.
            if (usdtAddressText == null) {
                usdtAddressText = findViewById(R.id.recharge_usdt_address);
                usdtQrImage = findViewById(R.id.recharge_usdt_address_qr);
                usdtAmountInput = findViewById(R.id.recharge_usdt_address_order_edit);
                MoneyTextWatcher moneyTextWatcher = new MoneyTextWatcher(usdtAmountInput);
                moneyTextWatcher.moneyFormat = false;
                usdtAmountInput.addTextChangedListener(moneyTextWatcher);
                usdtAboutText = findViewById(R.id.recharge_usdt_about);
                usdtRateText = findViewById(R.id.recharge_usdt_exchange_rate);
                usdtPayAddressInput = findViewById(R.id.recharge_usdt_pay_address_detail);
                usdtAttentionText = findViewById(R.id.recharge_usdt_attention_detail);
                usdtDepositText = findViewById(R.id.recharge_usdt_deposit);
                // Copy click for the shown address goes to RechargeClickListener with 3.
                findViewById(R.id.recharge_usdt_address_copy).setOnClickListener(new RechargeClickListener(this, 3));
            }
        } else {
            // Every type other than 8 shows both bank groups and hides the USDT one.
            recharge_bank.setVisibility(View.VISIBLE);
            recharge_usdt.setVisibility(View.GONE);
            BaseInfo baseInfo = AppConfig.baseInfo;
            recharge_bank_thi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With show true, the previously shown fragment is hidden and this one becomes current; with
     * show false it is only hidden. An unadded fragment is first added to the card container in
     * the same transaction.
     */
    public final void switchFragment(Fragment fragment, boolean show) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(R.id.recharge_bank_card_content, fragment);
        }
        if (show) {
            if (bankCardFragment != null) {
                ft.hide(bankCardFragment);
            }
            ft.show(fragment);
            bankCardFragment = fragment;
        } else {
            ft.hide(fragment);
        }
        // commit() schedules the transaction and throws if the activity state has already been
        // saved.
        ft.commit();
    }

    /**
     * Chooses layouts and data for one channel: index picks the channel, and id is its type, which
     * drives the switch below and the support-bank parsing.
     */
    public final void selectChannel(int index, int id) {
        payChannelType = id;
        // Product selection restarts at the first product for every channel change.
        selectedProductIndex = 0;
        RechargeNewChannel rechargeNewChannel = (RechargeNewChannel) channelList.get(index);
        // Support banks use a 2-row horizontal grid unless type 8 replaces it with 3 rows; the
        // choice is applied at the end of this method.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        String tip;
        // For types below 7 the control row appears only when printStatus is 0, its old text is
        // cleared, and the channel's range is printed.
        if (id < 7) {
            controlMoneyLayout.setVisibility(rechargeNewChannel.getPrintStatus() == 0 ? View.VISIBLE : View.GONE);
            controlMoneyInput.getText().clear();
            tip = String.format(getString(R.string.recharge_money_scope), ClickUtils.formatAmount(rechargeNewChannel.getLowest()),
                    ClickUtils.formatAmount(rechargeNewChannel.getHighest()));
            controlRangeText.setText(tip);
        } else {
            controlMoneyLayout.setVisibility(View.GONE);
        }
        switch (id) {
            case 7: //ggk
            {
                if (usdtPayView != null) {
                    usdtPayView.setVisibility(View.GONE);
                }
                // Reads the channel through selectedChannelIndex, not the index argument.
                RechargeNewChannel data = ((RechargeNewChannel) channelList.get(selectedChannelIndex));
                List<RechargeNewChannel.ConfigPayProductsDTO> configPayProducts = data.getConfigPayProducts();

                if (ggkView != null) {
                    ggkView.setVisibility(View.VISIBLE);
                } else {
                    // The stub is inflated once. The remark text and GgkSureClickListener get the
                    // channel selected at that moment, and later type 7 selections reuse them.
                    ggkView = ggk.inflate();

                    ggkMoneyLayout = ggkView.findViewById(R.id.layGgkMoney);
                    ggkMoneyInput = ggkView.findViewById(R.id.etGgkMoney);
                    ggkRangeText = ggkView.findViewById(R.id.tvGgkLowHigh);

                    MoneyTextWatcher moneyTextWatcher = new MoneyTextWatcher(ggkMoneyInput);
                    ggkMoneyInput.addTextChangedListener(moneyTextWatcher);
                    // Two watchers run on the amount field: the shared money formatter, then
                    // GgkTextWatcher.
                    ggkMoneyInput.addTextChangedListener(new GgkTextWatcher(this));

                    // After inflation the stub's views are part of the activity layout, so the
                    // activity's findViewById finds them.
                    EditText mEtxuLeiHao = (EditText) findViewById(R.id.etXuleihao);
                    EditText mEtGgkNum = (EditText) findViewById(R.id.etGgkNum);
                    RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rgroup);
                    TextView tvSure = (TextView) findViewById(R.id.tvKSure);
                    TextView mTvGgkTip = (TextView) findViewById(R.id.tv_ggk_tip);
                    mTvGgkTip.setText(data.getRemark());

                    radioGroup.setOnCheckedChangeListener(new CheckChangeListener(this, 4));

                    tvSure.setOnClickListener(new GgkSureClickListener(this, mEtxuLeiHao, mEtGgkNum, data,0));
                }

                // As with the control row, printStatus 0 shows the ggk amount field and any other
                // value hides it.
                ggkMoneyLayout.setVisibility(data.getPrintStatus() == 0 ? View.VISIBLE : View.GONE);
                ggkRangeText.setText(String.format(getString(R.string.recharge_money_scope), ClickUtils.formatAmount(data.getLowest()),
                        ClickUtils.formatAmount(data.getHighest())));

                // The first product preloads the amount field. userRmb is divided by 100, so a
                // userRmb of 50000 shows as 500. A channel with no products skips this preload.
                if (configPayProducts != null && configPayProducts.size() > selectedProductIndex) {
                    RechargeNewChannel.ConfigPayProductsDTO configPayProductsDTO = configPayProducts.get(selectedProductIndex);
                    String money = ClickUtils.formatAmount(configPayProductsDTO.getUserRmb() / 100L);
                    ggkMoneyInput.setText(money);
                }
                // The free-amount row is hidden; the product grid stays visible for ggk channels.
                rechargeLayout.setVisibility(View.GONE);
                moneyRecycler.setVisibility(View.VISIBLE);
                break;
            }

            // Type 8 hides the ggk view, the free-amount row and the product grid, loads the pay
            // channel list through showBankList, then stores the channel's rate for the USDT
            // views.
            case 8: {
                layoutManager = new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false);
                chooseBankText.setText(getString(R.string.recharge_money_pay_channel));
                if (ggkView != null) {
                    ggkView.setVisibility(View.GONE);
                }
                rechargeLayout.setVisibility(View.GONE);
                moneyRecycler.setVisibility(View.GONE);
                showBankList();
                exchangeRate = ClickUtils.formatDecimal(rechargeNewChannel.getRate());
                supportBankRecycler.setVisibility(View.VISIBLE);
                break;
            }
            // Type 9 hides the support-bank UI and reuses showBankList for the transfer form.
            case 9: {
                chooseBankText.setText(getString(R.string.choose_bank));
                supportBankRecycler.setVisibility(View.GONE);
                supportBankLayout.setVisibility(View.GONE);
                if (ggkView != null) {
                    ggkView.setVisibility(View.GONE);
                }
                rechargeLayout.setVisibility(View.GONE);
                showBankList();
                break;
            }
            // All other types show the product grid and support banks; sizeStatus 1 also shows the
            // free-amount row with a range hint such as lowest 100 to highest 5000 plus the
            // currency symbol.
            default: {
                moneyRecycler.setVisibility(View.VISIBLE);
                supportBankRecycler.setVisibility(View.VISIBLE);
                chooseBankText.setText(getString(R.string.choose_bank));
                if (rechargeNewChannel.getSizeStatus() == 1) {
                    tip = String.format(getString(R.string.tip_hint_range), ClickUtils.formatAmount(rechargeNewChannel.getLowest())
                            , ClickUtils.formatAmount(rechargeNewChannel.getHighest()), AppConfig.getSymbol());
                    rechargeInput.setHint(tip);
                    rechargeLayout.setVisibility(View.VISIBLE);
                } else {
                    rechargeLayout.setVisibility(View.GONE);
                }
                layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
                if (usdtPayView != null) {
                    usdtPayView.setVisibility(View.GONE);
                }
                if (ggkView != null) {
                    ggkView.setVisibility(View.GONE);
                }
                break;
            }

        }

        // An empty supportBank string hides both support-bank views. Otherwise, for types 4, 5, 6
        // and 8, the comma list is split into entries with the first one checked: "A,B" gives two
        // entries with A selected. Other types keep the adapter's previous data.
        if (StringUtils.isEmpty(rechargeNewChannel.getSupportBank())) {
            supportBankLayout.setVisibility(View.GONE);
            supportBankRecycler.setVisibility(View.GONE);
        } else {
            selectedBankIndex = 0;
            if (id == 4 || id == 5 || id == 6 || id == 8) {
                String[] supportBankArr = rechargeNewChannel.getSupportBank().split(",");
                List<SupportBankEntity> supportBankEntities = new LinkedList<>();
                for (String bank : supportBankArr) {
                    SupportBankEntity supportBankEntity = new SupportBankEntity();
                    supportBankEntity.setBank(bank);
                    supportBankEntities.add(supportBankEntity);
                }
                if (supportBankEntities.size() > 0) {
                    selectedBank = supportBankEntities.get(selectedBankIndex);
                    selectedBank.setCheck(true);
                }
                supportBankAdapter.setNewData(supportBankEntities);
            }
        }
        // The selected position is set before the new products so the grid binds with the first
        // product marked.
        moneyAdapter.selectedPosition = selectedProductIndex;
        moneyAdapter.setNewData(rechargeNewChannel.getConfigPayProducts());
        supportBankRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Clears channels and resets the index before requesting, then fills channelList from the
     * response and selects the first channel.
     */
    public final void loadPayChannels() {
        selectedChannelIndex = 0;
        if (channelList.size() > 0) {
            channelList.clear();
        }
        HttpCallback<List<RechargeNewChannel>> cb = new HttpCallback<List<RechargeNewChannel>>() {
            @Override
            public void onResult(int code, String msg, List<RechargeNewChannel> list) {
                // Ends both the pull-to-refresh and the initial loading dialog whatever the code.
                refreshLayout.finishRefresh();
                dismissLoadingDialog();
                if (code == 0) {
                    if (list != null && list.size() > 0) {
                        channelList.addAll(list);
                        if (extraChannelList.size() > 0) {
                            // Extra channels go before the last server channel: server [A, B, C]
                            // with extras [X] gives [A, B, X, C]. An empty response leaves the
                            // list empty and nothing selected.
                            channelList.addAll(channelList.size() - 1, extraChannelList);
                        }
                        ((RechargeNewChannel) channelList.get(selectedChannelIndex)).setCheck(true);
                        channelAdapter.setNewData(channelList);
                        // Channel 0 is selected with its own type, matching selectedChannelIndex,
                        // which is 0 here.
                        selectChannel(0, ((RechargeNewChannel) channelList.get(0)).getType());
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        };
        // GET to the pay-list path with the shared API headers.
        String url = UrlBuilder.build(new StringBuilder(), "/order/pay/config/payList");
        HttpHeaders headers = ApiConfig.getHeaders();
        GetRequest<String> req = HttpRequestFactory.create(url, "");
        req.headers(headers);
        req.execute(cb);
    }

    /**
     * Sorts adverts by type into cached JSON lists and shows the first withdrawal advert in the
     * marquee.
     */
    public final void loadAdverts() {
        HttpCallback<List<Advert>> cb = new HttpCallback<List<Advert>>() {
            @Override
            public void onResult(int code, String msg, List<Advert> adverts) {
                if (adverts != null) {
                    List<Advert> ggBanner = new ArrayList<>();//轮播
                    List<Advert> ggGongGao = new ArrayList<>();//公告
                    List<Advert> ggLiveTXT = new ArrayList<>();//直播文字
                    List<Advert> ggLivePP = new ArrayList<>();
                    List<Advert> ggLiveImg = new ArrayList<>();//直播图文
                    List<Advert> ggLiveBanner = new ArrayList<>();//直播间轮播
                    List<Advert> ggGameBanner = new ArrayList<>();//游戏轮播
                    List<Advert> tixianAds = new ArrayList<>();//提现广告
                    List<Advert> firstDepositBannerAds = new ArrayList<>();//首充广告

                    // Types 2 to 10 each go to one group; other types are dropped.
                    for (Advert advert : adverts) {
                        int type = advert.getType();
                        switch (type) {
                            case 2:
                                ggBanner.add(advert);
                                break;
                            case 3:
                                ggGongGao.add(advert);
                                break;
                            case 4:
                                ggLiveTXT.add(advert);
                                break;
                            case 5:
                                ggLivePP.add(advert);
                                break;
                            case 6:
                                ggLiveBanner.add(advert);
                                break;
                            case 7:
                                ggLiveImg.add(advert);
                                break;
                            case 8:
                                ggGameBanner.add(advert);
                                break;
                            case 9:
                                tixianAds.add(advert);
                                break;
                            case 10:
                                firstDepositBannerAds.add(advert);
                                break;

                            default:
                                break;
                        }
                    }
                    // These stores are emptied before the new groups are written, so a group
                    // missing from this response stays empty. The "tixianAd" store is not among
                    // them, and ad_banner is cleared but type 2 is written to ad_banner2.
                    SpUtils.store("ad_banner").clear();
                    SpUtils.store("ad_banner2").clear();
                    SpUtils.store("ad_gonggao").clear();
                    SpUtils.store("ad_liveroomTxt").clear();
                    SpUtils.store("ad_liveroomPP").clear();
                    SpUtils.store("ad_liveroomBanner").clear();
                    SpUtils.store("ad_liveroomImage").clear();
                    SpUtils.store("ad_gameBanner").clear();
                    SpUtils.store("ad_firstDepositBanner").clear();
                    if (ggBanner.size() > 0) {
                        Gson gson = new Gson();
                        SpUtils.store("ad_banner2").put("content", gson.toJson(ggBanner));
                    }
                    if (ggGongGao.size() > 0) {
                        SpUtils.store("ad_gonggao").put("content",
                                new Gson().toJson(ggGongGao));
                    }
                    if (ggLiveTXT.size() > 0) {
                        SpUtils.store("ad_liveroomTxt").put("content",
                                new Gson().toJson(ggLiveTXT));
                    }
                    if (ggLivePP.size() > 0) {
                        SpUtils.store("ad_liveroomPP").put("content",
                                new Gson().toJson(ggLivePP));
                    }
                    if (ggLiveBanner.size() > 0) {
                        SpUtils.store("ad_liveroomBanner").put("content",
                                new Gson().toJson(ggLiveBanner));
                    }
                    if (ggLiveImg.size() > 0) {
                        SpUtils.store("ad_liveroomImage").put("content",
                                new Gson().toJson(ggLiveImg));
                    }
                    if (ggGameBanner.size() > 0) {
                        SpUtils.store("ad_gameBanner").put("content",
                                new Gson().toJson(ggGameBanner));
                    }
                    if (tixianAds.size() > 0) {
                        SpUtils.store("tixianAd").put("content",
                                new Gson().toJson(tixianAds));
                    }
                    if (firstDepositBannerAds.size() > 0) {
                        SpUtils.store("ad_firstDepositBanner").put("content", new Gson().toJson(firstDepositBannerAds));
                    }

                    // The marquee reads back the stored withdrawal adverts and uses the first
                    // one's content.
                    String tixianAdsStr = SpUtils.store("tixianAd").get("content", "");
                    if (!StringUtils.isEmpty(tixianAdsStr)) {
                        List<Advert> tixianAdList = ClickUtils.parse(Advert[].class, tixianAdsStr);
                        String content = tixianAdList.get(0).getContent();
                        // Content wrapped in braces is treated as JSON: it is parsed as
                        // LanguageUtilsEntity and passed to getLanguage; other content is shown as
                        // it is.
                        if (content.startsWith("{") && content.endsWith("}")) {
                            content = LanguageUtilsEntity.getLanguage(new Gson().fromJson(content, LanguageUtilsEntity.class));
                        }
                        adMarquee.setContent(content);
                    }
                }

            }
        };
        String url = ApiConfig.getConfigUrl() + "/config-client/config/advert";
        // The tag identifies this request as "advert".
        cb.tag = "advert";
        HttpHeaders headers = ApiConfig.getHeaders();
        GetRequest<String> req = HttpRequestFactory.create(url, "");
        req.headers(headers);
        req.execute(cb);
    }

    /**
     * Inflates the bank/USDT stub on first use and binds its fields. It then updates the range
     * text, clears the card lists, requests the pay card list, and locks or unlocks the amount
     * field for the channel.
     */
    public final void showBankList() {
        RechargeNewChannel rechargeNewChannel = (RechargeNewChannel) channelList.get(selectedChannelIndex);
        // A second inflate of a ViewStub throws IllegalStateException, which is why later calls
        // only re-show usdtPayView.
        if (usdtPayView == null) {
            usdtPayView = recharge_view_stub_bank_ustd.inflate();
            // Must follow the inflate, because the groups it looks up belong to the stub layout.
            initPayViews();
            TextView mTvRecharge = usdtPayView.findViewById(R.id.tvRecharge);

            TextView mMTvSignMol = usdtPayView.findViewById(R.id.tvSysmol);
            mMTvSignMol.setText(AppConfig.getSymbol());

            TextView mTvDes = usdtPayView.findViewById(R.id.tvDes);

            rewardText_tihanghanghang = usdtPayView.findViewById(R.id.rtGift);
            backMoneyInput_tihanghanghang = usdtPayView.findViewById(R.id.recharge_back_money);
            transferNameInput_tihanghanghang = usdtPayView.findViewById(R.id.recharge_transfer_money_name);
            bankNameInput_tihanghanghang = usdtPayView.findViewById(R.id.et_bank_name);
            bankNameIcon_tihanghanghang = usdtPayView.findViewById(R.id.iv_bank_name);
            bankNameIcon_tihanghanghang.setOnClickListener(this);
            transferAccountInput_tihanghanghang = usdtPayView.findViewById(R.id.recharge_transfer_account);
            transferHistoryIcon_tihanghanghang = usdtPayView.findViewById(R.id.recharge_transfer_account_history);
            transferHistoryIcon_tihanghanghang.setOnClickListener(this);
            // Runs after rewardText_tihanghanghang is bound, since updateReward writes to it; it
            // starts the reward line at 0.
            updateReward("0");


            mTvRecharge.setOnClickListener(this);

            long highest = ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getHighest();
            // The maximum input comes from the channel selected when the stub was first inflated.
            // Later channel switches update it below.
            if (amountWatcher == null) {
                // The watcher gets RechargeNewHandler with 5 and caps input at the current
                // channel's highest.
                amountWatcher = new MoneyTextWatcher(backMoneyInput_tihanghanghang, new RechargeNewHandler(this, 5));
                amountWatcher.maxInputValue = highest;
                backMoneyInput_tihanghanghang.addTextChangedListener(amountWatcher);
            }

            // The step text is formatted with an empty argument and shown under an h3 title,
            // rendered by Html.fromHtml.
            String tips = String.format(getString(R.string.recharge_step_detail), "");
            String styledText = "<h3>" + getString(R.string.recharge_step_title) + "</h3>\n" + tips;
            mTvDes.setText(Html.fromHtml(styledText));

            // This local RecyclerView shadows the bankList field; the bankList cleared further
            // down is the ArrayList field.
            RecyclerView bankList = usdtPayView.findViewById(R.id.rvBank);
            bankList.setNestedScrollingEnabled(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            bankList.setLayoutManager(layoutManager);

            int spacingInPixels = DensityUtils.dp2px(this, 6);
            SpacingDecoration spacingDecoration = new SpacingDecoration(spacingInPixels);
            bankList.addItemDecoration(spacingDecoration);

            bankCardAdapter = new RechargeBankCardAdapter();
            bankList.setAdapter(bankCardAdapter);
            // Card clicks go to RechargeNewHandler with 7; the adapter is created only once with
            // the stub.
            bankCardAdapter.setOnItemClickListener(new RechargeNewHandler(this, 7));
        }else{
            usdtPayView.setVisibility(View.VISIBLE);
            initPayViews();
            // Keeps the input cap in step with the newly selected channel.
            amountWatcher.maxInputValue = rechargeNewChannel.getHighest();
        }

        TextView mTvControlLowHigh = usdtPayView.findViewById(R.id.tvLowHigh);
        mTvControlLowHigh.setText(String.format(getString(R.string.recharge_money_scope), ClickUtils.formatAmount(((RechargeNewChannel) channelList.get(selectedChannelIndex)).getLowest()),
                ClickUtils.formatAmount(((RechargeNewChannel) channelList.get(selectedChannelIndex)).getHighest())));
        // The three lists are emptied before the new request so its response starts from nothing.
        bankList.clear();
        bankCardTabs.clear();
        bankCardFragments.clear();
        // Same endpoint and tag as loadBanks, but handled by RechargeChannelCallback.
        HttpCallback cb = new RechargeChannelCallback(this);
        cb.tag = "bank/list1";
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/order/pay/bank/list1"), ApiConfig.newParams(), cb);

        // A type 9 channel with printStatus 1 makes the amount field non-editable and
        // non-clearable. Every other case turns these back on, since the stub's views persist
        // across channel switches.
        if (rechargeNewChannel.getType() == 9 && rechargeNewChannel.getPrintStatus() == 1) {
            backMoneyInput_tihanghanghang.setClearAble(false);
            backMoneyInput_tihanghanghang.setFocusable(false);
            backMoneyInput_tihanghanghang.setFocusableInTouchMode(false);
        } else {
            backMoneyInput_tihanghanghang.setClearAble(true);
            backMoneyInput_tihanghanghang.setFocusable(true);
            backMoneyInput_tihanghanghang.setFocusableInTouchMode(true);
        }
    }

    /** Reloads the user's bound cards, which the transfer history offers as paying accounts. */
    public final void loadBankData() {
        UserApi.getBankInfo(new RechargeBankInfoCallback(this));
    }

    /** Asks again for the cards that recharges are paid to; the callback adds them to bankList. */
    public final void loadBanks() {
        // Uses the same endpoint and tag as the request in showBankList, but passes the result to
        // RechargeBankListCallback.
        HttpCallback cb = new RechargeBankListCallback(this);
        cb.tag = "bank/list1";
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/order/pay/bank/list1"), ApiConfig.newParams(), cb);
    }

    /**
     * The reward is the selected channel's percent of the typed amount, or 0 when no channel is at
     * that index. With "1,000" and reward 5, it shows 50; the percent is printed truncated to a
     * long, so 5.5 shows as 5.
     */
    public final void updateReward(String s) {
        double reward = 0;
        if (selectedChannelIndex < channelList.size()) {
            reward = ((RechargeNewChannel) channelList.get(selectedChannelIndex)).getReward();
        }
        // Empty text counts as "0", so clearing the field shows a zero reward.
        if (TextUtils.isEmpty(s)) {
            s = "0";
        }
        double amount = Double.parseDouble(s.replace(",", "")) * reward / 100;
        String text = ClickUtils.formatDecimal(amount);
        String styledText = getString(R.string.rechargeReward) + (long) reward + getString(R.string.nijianghuode) + text + AppConfig.getSymbol();
        rewardText_tihanghanghang.setText(styledText);
    }

    /**
     * Needs usdtAttentionText, which initPayViews binds only for type 8. The selected bank name
     * fills two slots and the last typed amount fills the third.
     */
    public final void showUsdtNotice() {
        String tips = String.format(getString(R.string.recharge_usdt_noti_info), new Object[]{selectedBank.getBank(), selectedBank.getBank(), usdtAmount});
        usdtAttentionText.setText(Html.fromHtml(tips));
    }

    /**
     * Shows a card's number as the USDT address, starts the QR generation, prints the rate and
     * notice, and attaches a watcher that converts amounts.
     */
    public final void showUsdtAddress(BankInfo bankCard) {
        supportBankLayout.setVisibility(View.VISIBLE);
        usdtAddressText.setText(bankCard.getCardNo());
        File externalFilesDir;
        String absolutePath;
        // External app files are used when storage is mounted and the directory exists; otherwise
        // internal files are used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && (externalFilesDir = getExternalFilesDir(null)) != null) {
            absolutePath = externalFilesDir.getAbsolutePath();
        } else {
            absolutePath = getFilesDir().getAbsolutePath();
        }
        // The millisecond timestamp gives each QR file its own name.
        String fileName = absolutePath + File.separator + "qr_usdt" + System.currentTimeMillis() + ".jpg";
        int size = DensityUtils.dp2px(this, 138);
        // The QR worker runs on its own thread at a 138dp size.
        new Thread(new com.google.android.datatransport.runtime.scheduling.jobscheduling.UsdtQrWorker(this, bankCard, size, fileName, 3)).start();
        String rate = String.format(getString(R.string.recharge_usdt_exchange_rate), exchangeRate);
        usdtRateText.setText(rate);
        showUsdtNotice();
        usdtAmountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    usdtAmount = s.toString();
                    // Commas are stripped from both values. With rate "3.5" and amount "100",
                    // arrive is 350, which is rounded and formatted.
                    double usdtRMB = Double.parseDouble(s.toString().replace(",", ""));
                    double arrive = Double.parseDouble(exchangeRate.replace(",", "")) * usdtRMB;
                    String about = String.format(RechargeNewActivity.this.getString(R.string.recharge_usdt_about_arrive), ClickUtils.formatAmount(Math.round(arrive)));
                    usdtAboutText.setText(about);
                    usdtAmount = s.toString();
                    showUsdtNotice();
                } else {
                    String about = String.format(RechargeNewActivity.this.getString(R.string.recharge_usdt_about_arrive), ClickUtils.formatAmount(0L));
                    usdtAboutText.setText(about);
                }
            }
        });
    }

    /**
     * Reuses the BankDialog made in onCreate. It cannot be dismissed by back or outside taps, so
     * one of its two buttons must be used; they go to RechargeClickListener with 1 and 2.
     */
    public final void showSubmitDialog() {
        submitDialog.setCancelable(false);
        submitDialog.setup(getString(R.string.recharge_usdt_submit_dialog_title),
                getString(R.string.recharge_usdt_submit_dialog_content),
                getString(R.string.recharge_usdt_submit_dialog_cancel),
                getString(R.string.recharge_usdt_submit_dialog_confirm),
                new RechargeClickListener(this, 1),
                new RechargeClickListener(this, 2));
        submitDialog.show(RechargeNewActivity.this.getSupportFragmentManager(), "bank dialog");
    }

    /**
     * Builds the third-party order parameters for the selected channel and posts them;
     * RechargePayUrlCallback receives the result.
     */
    public final void submitOrder(long rechargeAmount, String s) {
        // Returns early, making controlRechargeButton clickable again, only when there are no
        // channels, no support banks and a negative bank index.
        if (channelList.size() == 0 && supportBankAdapter.getData().size() == 0 && selectedBankIndex < 0) {
            controlRechargeButton.setClickable(true);
            return;
        }
        // The loading view is shown before the request is built.
        showLoading();
        RechargeNewChannel rechargeNewChannel = (RechargeNewChannel) channelList.get(selectedChannelIndex);
        HashMap params = ApiConfig.newParams();
        // An empty s with a product index picks that product: index 0 sends product 0's code,
        // goldCoin and userRmb. A non-null s sends code 1 with s, commas stripped, as gold and the
        // amount as trueRmb. A null s with index -1 sends neither.
        if (TextUtils.isEmpty(s) && selectedProductIndex != -1) {
            RechargeNewChannel.ConfigPayProductsDTO configPayProductsDTO = rechargeNewChannel.getConfigPayProducts().get(selectedProductIndex);
            params.put("code", configPayProductsDTO.getCode());
            params.put("sectionGold", configPayProductsDTO.getGoldCoin());
            params.put("trueRmb", configPayProductsDTO.getUserRmb());
        } else if (s != null) {
            params.put("code", 1);
            params.put("sectionGold", s.replace(",", ""));
            params.put("trueRmb", rechargeAmount);
        }

        // supportBank is sent only when selectedBankIndex falls inside the adapter's data.
        if (supportBankAdapter.getData().size() > selectedBankIndex) {
            SupportBankEntity supportBankEntity = supportBankAdapter.getData().get(selectedBankIndex);
            params.put("supportBank", supportBankEntity.getBank());
        }
        // payFlag and payType always come from the selected channel.
        params.put("payFlag", rechargeNewChannel.getPayFlag());
        params.put("payType", rechargeNewChannel.getType());
        RechargePayUrlCallback cb = new RechargePayUrlCallback(this);
        ApiConfig.request("", ApiConfig.getBaseUrl() + "/order/pay/config/thirdOrder", params, cb);
    }

    /**
     * Binds the views and adapters first, then starts the network loads, so every response finds
     * its adapters and fields already set.
     */
    @Override
    public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.recharge_new_activity);

        // One dialog instance serves every submit.
        submitDialog = new BankDialog();
        balanceText = findViewById(R.id.tv_mymoney);
        channelRecycler = findViewById(R.id.rv_channel);
        moneyRecycler = findViewById(R.id.rv_money);
        controlMoneyLayout = findViewById(R.id.layControlMoney);
        controlMoneyInput = findViewById(R.id.etControlMoney);
        controlRechargeButton = findViewById(R.id.tvControlRecharge);
        controlRangeText = findViewById(R.id.tvControlLowHigh);
        controlRechargeButton.setOnClickListener(this);
        recharge_view_stub_bank_ustd = findViewById(R.id.recharge_view_stub_bank_ustd);
        ggk = findViewById(R.id.ggk);
        rechargeLayout = findViewById(R.id.llRecharge);
        rechargeInput = findViewById(R.id.recharge_input_edit);
        adMarquee = findViewById(R.id.adRoundTextView);
        supportBankLayout = findViewById(R.id.reSupportBank);
        supportBankRecycler = findViewById(R.id.rv_supportBank);
        findViewById(R.id.tvaRecharge).setOnClickListener(this);
        refreshLayout = findViewById(R.id.recharge_refresh_layout);

        // Both amount fields get the money formatter; the control field also gets
        // RechargeAmountWatcher, added after it.
        MoneyTextWatcher moneyTextWatcher = new MoneyTextWatcher(rechargeInput);
        rechargeInput.addTextChangedListener(moneyTextWatcher);

        MoneyTextWatcher controlMoneyTextWatcher = new MoneyTextWatcher(controlMoneyInput);
        controlMoneyInput.addTextChangedListener(controlMoneyTextWatcher);
        controlMoneyInput.addTextChangedListener(new RechargeAmountWatcher(this));
        // Pull-to-refresh goes to RechargeNewHandler with 1; loadPayChannels' response ends the
        // refresh.
        refreshLayout.setOnRefreshListener(new RechargeNewHandler(this, 1));
        ActivityUtil.addActivity(this);
        StatusBarUtils.setStatusBarMode(this, false);
        setHeadTitle(getString(R.string.charge), true);
        headRightImage.setVisibility(View.VISIBLE);
        headRightImage.setImageResource(R.drawable.kefua);
        headRightImage.setOnClickListener(new RechargeClickListener(this, 0));
        // The balance is shown only when a user is logged in; a null user leaves the label as the
        // layout sets it.
        currentUser = UserManager.getInstance().getUser();
        if (currentUser != null) {
            balanceText.setText(ClickUtils.formatDecimal(currentUser.getGoldCoin()));
        }

        chooseBankText = findViewById(R.id.recharge_protocol);

        TextView payTV = findViewById(R.id.recharge_input_symbol);//币种
        payTV.setText(AppConfig.getSymbol());

        TextView exchangeTV = findViewById(R.id.recharge_exchange_ratio);
        // The rate line shows the app rate and symbol; it is also kept as channelTipView.
        exchangeTV.setText(String.format(getString(R.string.chongfuPayStr), AppConfig.getRate(), AppConfig.getSymbol()));
        channelTipView = exchangeTV;

        // Paired with the removal in onDestroy.
        MessageManager.MessageCenter.instance.addMessageListener(this);

        channelAdapter = new RechargeNewChannelAdapter();
        channelRecycler.setNestedScrollingEnabled(false);
        // Channels are laid out in a four-column grid with 6dp spacing; clicks go to
        // RechargeNewHandler with 4.
        GridLayoutManager channelLayoutManager = new GridLayoutManager(this, 4);
        channelRecycler.setLayoutManager(channelLayoutManager);
        int channelSpacing = DensityUtils.dp2px(this, 6);
        SpacingDecoration channelSpacingDecoration = new SpacingDecoration(channelSpacing);
        channelRecycler.addItemDecoration(channelSpacingDecoration);
        channelRecycler.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new RechargeNewHandler(this, 4));

        supportBankAdapter = new SupportBankAdapter();
        supportBankRecycler.setNestedScrollingEnabled(false);
        GridLayoutManager supportBankLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        supportBankRecycler.setLayoutManager(supportBankLayoutManager);
        int bankSpacing = DensityUtils.dp2px(this, 6);
        SpacingDecoration bankSpacingDecoration = new SpacingDecoration(bankSpacing);
        supportBankRecycler.addItemDecoration(bankSpacingDecoration);
        supportBankRecycler.setAdapter(supportBankAdapter);
        // Support-bank clicks go to RechargeNewHandler with 2, and product clicks below go to it
        // with 3.
        supportBankAdapter.setOnItemClickListener(new RechargeNewHandler(this, 2));

        moneyRecycler.setNestedScrollingEnabled(false);
        moneyLayoutManager = new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false);
        moneyRecycler.setLayoutManager(moneyLayoutManager);
        int moneySpacing = DensityUtils.dp2px(this, 6);
        SpacingDecoration moneySpacingDecoration = new SpacingDecoration(moneySpacing);
        moneyRecycler.addItemDecoration(moneySpacingDecoration);
        moneyAdapter = new MoneyNewAdapter(new ArrayList());
        moneyRecycler.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(new RechargeNewHandler(this, 3));
        loadAdverts();
        // The loading dialog is dismissed by the channel response in loadPayChannels.
        showLoading(getString(R.string.baseLoading), false, false);
        loadPayChannels();

        // Does the same work as loadBankData, loading bound cards for the transfer history.
        UserApi.getBankInfo(new RechargeBankInfoCallback(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops message callbacks from reaching this activity after it is destroyed.
        MessageManager.MessageCenter.instance.removeMessageReceivedListener(this);
    }
}
