/*
 * Withdrawal screen that sends money to the user's selected bank card. onCreate reads the page
 * type, balance, withdraw flag and message text from the Intent and wires the views. Every
 * onResume reloads the selected card, which sets bankInfo, user, cardBound and the shown balance.
 * Submit checks that state in a fixed order, then opens a password dialog. The dialog's confirm
 * sends the request to one of two endpoints chosen by pageType, and its cancel re-enables the
 * submit button. Fields such as amount, user and bankInfo carry state between the card load, the
 * click handler and the dialog callbacks.
 */
package com.live.fox.ui.mine.activity.moneyout;

import app.base.HttpCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import config.AppState;
import config.AppConfig;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.BankInfo;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.view.EditTextMoney;
import com.live.fox.ui.view.EditTextWithDel;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.Logger2;
import com.live.fox.utils.MoneyTextWatcher;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import java.util.HashMap;

import api.ApiConfig;

import app.wallet.BalanceFetchCallback;
import app.wallet.WithdrawSuccessCallback;

import app.live.dialogs.BankCardDialogFragment;
import dialogs.PasswordDialogFragment;

import app.lottery.bet.CallbackRouter;

import app.user.UserManager;

public class MoneyOutToCardActivity extends BaseHeadActivity {
    public ImageView bankLogo;
    public BankInfo bankInfo;
    public TextView bankNameText;
    public TextView bindCardText;
    public TextView cardNoText;
    public TextView submitButton;
    public TextView balanceText, quotaText, toBankCardText;
    /**
     * When false on a pageType 1 screen, submit stops and shows the Intent's content text instead
     * of going on.
     */
    public boolean withdrawFlag;
    public RelativeLayout cardLayout;
    public String content;
    /**
     * Set to true only after a card load returns a card number of at least five characters; submit
     * refuses to go on while it is false.
     */
    public boolean cardBound = false;
    public User user;
    /**
     * Whole-number amount parsed at submit and kept in a field, so the password dialog's confirm
     * callback sends the same value that passed the checks.
     */
    public long amount;
    /**
     * Withdrawable balance shown on screen and used by the fill-all button. It comes from the
     * Intent, and for pageType 2 it is recomputed from the anchor coins on each card load.
     */
    public double moneyCount = 0;
    public EditTextMoney moneyInput;
    public EditTextWithDel passwordInput;
    /**
     * Chooses the subtitle and the flow: 1 also needs withdrawFlag, 2 recomputes the balance and
     * caps the amount, 3 switches the confirm request to the promotion endpoint, and any other
     * value follows the default path. It defaults to 1 when the Intent lacks it.
     */
    public int pageType = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_card);
        pageType = getIntent().getIntExtra("pageType", 1);
        moneyCount = getIntent().getDoubleExtra("moneyCount", 0);
        withdrawFlag = getIntent().getBooleanExtra("withdraw", false);
        content = getIntent().getStringExtra("content");
        ActivityUtil.add(this);
        StatusBarUtils.setLightMode(this, false);

        setHeadTitle(getString(R.string.withdraw), true);
        String title = pageType == 1 ? getString(R.string.gold_withdraw) :
                (pageType == 2 ? getString(R.string.souyijixian) : getString(R.string.sharedIncomea));
        setHeadSubtitle(title);

        bindCardText = findViewById(R.id.layout_bind_card);
        moneyInput = findViewById(R.id.withdraw_edit_text_money);
        passwordInput = findViewById(R.id.et_password);
        balanceText = findViewById(R.id.tv_mymoney);
        bankNameText = findViewById(R.id.tv_cardbank);
        cardNoText = findViewById(R.id.tv_cardtopno);
        quotaText = findViewById(R.id.tv_moneyquota);
        cardLayout = findViewById(R.id.layout_card);
        toBankCardText = findViewById(R.id.tv_toBankCard);
        bankLogo = findViewById(R.id.iv_bank_logo);
        findViewById(R.id.layout_bind_card).setOnClickListener(this);
        findViewById(R.id.tv_allout).setOnClickListener(this);
        submitButton = findViewById(R.id.withdraw_submit);
        submitButton.setOnClickListener(this);
        findViewById(R.id.tv_toBankCard).setOnClickListener(this);
        findViewById(R.id.layout_card).setOnClickListener(this);

        // Submit later strips commas from this field's text before parsing, so any grouping the
        // formatter shows does not break the amount.
        MoneyTextWatcher watcher = new MoneyTextWatcher(moneyInput);
        moneyInput.addTextChangedListener(watcher);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The card is reloaded on every resume, so a card bound or edited in BindCardActivity
        // shows up when the user returns.
        loadBankCard();
    }

    /**
     * bankInfo is cleared first, so while the request is pending the click handlers that check it
     * for null do nothing. The callback then fills bankInfo, user, the balance text, cardBound and
     * which of the card, bind and password views are visible.
     */
    public final void loadBankCard() {
        bankInfo = null;
        final String url = UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/user/bank/selected");
        HashMap params = ApiConfig.newParams();
        final HttpCallback httpCallback = new HttpCallback<BankInfo>() {
            @Override
            public final void onResult(int code, String msg,BankInfo data) {
                BankInfo bankInfo = data;
                // On a failed load, cardBound, the views and moneyCount keep their previous
                // values; bankInfo stays null from the reset above, and only the message is shown.
                if (code != 0) {
                    ToastUtils.show(msg);
                    return;
                }

                MoneyOutToCardActivity.this.bankInfo = bankInfo;
                TextView textView = findViewById(R.id.withdraw_currency_symbol);
                textView.setText(AppConfig.getCurrencySymbol());
                // The user is cached here. Submit reads it for the pageType 2 limit, so that check
                // relies on a successful load having run first.
                user = UserManager.getInstance().getUser();
                if (pageType == 1) {
                    quotaText.setVisibility(View.GONE);
                    quotaText.setText("(" + getString(R.string.currentGold) + CommonUtils.formatDecimal(user.getGoldCoin()) + ")");
                } else if (pageType == 2) {
                    quotaText.setVisibility(View.GONE);
                    double bFlag = user.getAnchorCoin();
                    // Balance in currency is the anchor coins times the configured coin rate. For
                    // example, 50 coins at a rate of 0.5 give 25.
                    moneyCount = Double.parseDouble(AppConfig.getCoinRate()) * bFlag;
                } else {
                    quotaText.setVisibility(View.GONE);
                }
                balanceText.setText(String.format(getString(R.string.withdraw_balances),
                        CommonUtils.formatDecimal(moneyCount), AppConfig.getCurrencySymbol()));
                // A null result, or a card number that is empty or shorter than five characters,
                // counts as unbound and leaves the bind prompt showing.
                if (MoneyOutToCardActivity.this.bankInfo == null) {
                    MoneyOutToCardActivity.this.cardBound = false;
                } else if (StringUtils.isEmpty(MoneyOutToCardActivity.this.bankInfo.getCardNo()) || String.valueOf(MoneyOutToCardActivity.this.bankInfo.getCardNo()).length() < 5) {
                    MoneyOutToCardActivity.this.cardBound = false;
                } else {
                    MoneyOutToCardActivity.this.cardBound = true;
                }
                if (cardBound) {
                    cardLayout.setVisibility(View.VISIBLE);
                    bindCardText.setVisibility(View.GONE);
                    bankNameText.setText(bankInfo.getBankName());
                    cardNoText.setText(StringUtils.formatCardNo(bankInfo.getCardNo()));
                    ImageLoader.load(MoneyOutToCardActivity.this, bankInfo.getLogs() , bankLogo);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    bindCardText.setVisibility(View.VISIBLE);
                }
                // bankInfo may be null here when no card is bound. The card-edit
                // shortcut replaces the password field only when no cash password exists and a
                // card number is present.
                if (bankInfo != null && bankInfo.getIshaveCashPwd() == 0 && !StringUtils.isEmpty(bankInfo.getCardNo())) {
                    toBankCardText.setVisibility(View.VISIBLE);
                    passwordInput.setVisibility(View.GONE);
                } else {
                    toBankCardText.setVisibility(View.GONE);
                    passwordInput.setVisibility(View.VISIBLE);
                }
            }
        };

        ApiConfig.request("", url, params, httpCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the bind screen with only the mobile number. It does nothing while bankInfo is
            // null, which includes the time a load is pending.
            case R.id.layout_bind_card:
                if (null != bankInfo) {
                    String mobile = bankInfo.getMobile();
                    AppState.fromWithdraw = true;
                    Intent intent = new Intent(this, BindCardActivity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                }
                break;
            // A tap on the bound card opens a dialog that gets the card number as an argument. Its
            // item clicks go to a CallbackRouter built with this activity and code 15.
            case R.id.layout_card:
                if (null != bankInfo && bankInfo.getCardNo() != null) {
                    String cardNo = bankInfo.getCardNo();
                    BankCardDialogFragment cardDialog = new BankCardDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo", cardNo);
                    cardDialog.setArguments(bundle);
                    if (!cardDialog.isAdded()) {
                        cardDialog.show(getSupportFragmentManager(), "");
                        cardDialog.setOnItemClickListener(new CallbackRouter(this, 15));
                    }
                }
                break;
            // Fills the amount field with the balance cut to a whole number. For example, 123.9 is
            // formatted from 123. The button does nothing when the balance is zero or less.
            case R.id.tv_allout:
                if (moneyCount > 0) {
                    String money = CommonUtils.formatInteger((long) moneyCount);
                    if (moneyCount == 0) {
                        showMessage(getString(R.string.withdraw_all_out), false);
                        return;
                    }
                    moneyInput.setText(money);
                    int ibLength = money.length();
                    if (ibLength > 0 && moneyInput.getText().length() < ibLength) {
                        Selection.setSelection(moneyInput.getText(), ibLength);
                    }
                }
                break;
            case R.id.tv_toBankCard:
                // Starts the bind screen with every stored card field plus the mobile number as
                // extras, and sets the same withdraw flag as the bind shortcut.
                if (null != bankInfo && bankInfo.getCardNo() != null) {
                    String cardNo = bankInfo.getCardNo();
                    String bankName = bankInfo.getBankName();
                    String trueName = bankInfo.getTrueName();
                    String bankProvince = bankInfo.getBankProvince();
                    String bankCity = bankInfo.getBankCity();
                    String bankSub = bankInfo.getBankSub();
                    String mobile = bankInfo.getMobile();
                    AppState.fromWithdraw = true;
                    Intent intent = new Intent(this, BindCardActivity.class);
                    intent.putExtra("cardNo", cardNo);
                    intent.putExtra("bankName", bankName);
                    intent.putExtra("trueName", trueName);
                    intent.putExtra("bankProvince", bankProvince);
                    intent.putExtra("bankCity", bankCity);
                    intent.putExtra("bankSub", bankSub);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                }
                break;
            case R.id.withdraw_submit:
                // Rapid repeat taps are dropped before any check runs.
                if (CommonUtils.isFastClick()) return;
                //密码弹窗
                String withdraw_price = this.moneyInput.getText().toString().trim();
                // Checks run in this order: card bound, amount entered, withdraw flag for pageType
                // 1, six-character password, then the pageType 2 limit. The first failure shows
                // its message and returns with the button still clickable.
                if (!cardBound) {
                    showMessage(getString(R.string.band_card_tips), false);
                    return;
                }
                if (StringUtils.isEmpty(withdraw_price)) {
                    ToastUtils.show(getString(R.string.qInputJiner));
                    return;
                }

                if (1 == pageType) {
                    if (!withdrawFlag) {
                        showMessage(content, false);
                        return;
                    }
                }

                // Commas are removed and any fraction is dropped. For example, "1,234.56" becomes
                // 1234.
                amount = (long) Double.parseDouble(withdraw_price.replaceAll(",", ""));
                String password = String.valueOf(passwordInput.getText()).trim();
                // The password must be exactly six characters after trimming. The dialog's confirm
                // later sends this same value as cashPassword.
                if (StringUtils.isEmpty(password) || 6 != password.length()) {
                    ToastUtils.show(getString(R.string.qSixtiPassword));
                    return;
                }
                if (pageType == 2) {
                    Logger2.log(amount + "," + user.getAnchorCoin());
                    // The amount is capped at the anchor coin count times 1000. For example, 3
                    // coins allow at most 3000; a larger amount shows a message and returns.
                    if (amount > user.getAnchorCoin() * 1000.0) {
                        showMessage(getString(R.string.duihuangBigger), false);
                        return;
                    }
                }
                // Submit stays disabled while the dialog is open, so a second submit cannot start.
                // Only onCancel below turns it back on.
                submitButton.setClickable(false);
                KeyboardUtils.hideKeyboard(this);

                // The dialog gets pageType and the amount as arguments. Its listener is attached
                // right after show, before the user can confirm.
                PasswordDialogFragment dialog = new PasswordDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", pageType);
                bundle.putLong("money", amount);
                dialog.setArguments(bundle);

                dialog.show(getSupportFragmentManager(), "");
                dialog.listener = new PasswordDialogFragment.Listener() {
                    @Override
                    public final void onConfirm() {
                        // pageType 3 posts only the amount and password to the promotion withdraw
                        // endpoint. Any other type also sends the card id, card type 1 and the
                        // page type to the center withdraw endpoint, with a BalanceFetchCallback
                        // handling the reply.
                        if (pageType == 3) {
                            long withdrawAmount = amount;
                            showLoading();
                            WithdrawSuccessCallback callback = new WithdrawSuccessCallback(MoneyOutToCardActivity.this);

                            String url = UrlBuilder.build(new StringBuilder(), "/promotion-client/user/withdraw");
                            HashMap params = ApiConfig.newParams();
                            params.put("amount", withdrawAmount);
                            params.put("cashPassword", password);
                            ApiConfig.request("", url, params, callback);
                        } else {
                            long withdrawAmount = amount;
                            showLoading();
                            long cardId = bankInfo.getCardId();
                            int type = pageType;

                            BalanceFetchCallback callback = new BalanceFetchCallback(MoneyOutToCardActivity.this);

                            String url = UrlBuilder.build(new StringBuilder(), "/center-client/user/withdraw");
                            HashMap params = ApiConfig.newParams();
                            params.put("cardId", cardId);
                            params.put("cardType", 1);
                            params.put("cash", withdrawAmount);
                            params.put("cashPassword", password);
                            params.put("type", type);
                            ApiConfig.request("", url, params, callback);
                        }
                    }

                    @Override
                    public final void onCancel() {
                        // Cancelling the password dialog re-enables submit so the user can correct
                        // the input and try again.
                        submitButton.setClickable(true);
                    }
                };
                break;
        }
    }

}
