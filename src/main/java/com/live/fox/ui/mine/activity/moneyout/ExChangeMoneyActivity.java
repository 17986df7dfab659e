/*
 * Lets the user exchange a whole amount taken either from the anchor coin balance (pageType 4) or
 * from a balance passed in as moneyCount (pageType 3). onCreate reads the type and balance from
 * the intent, and onResume reloads the user and shows the matching balance. The all button copies
 * that balance into the input. Submit validates the amount, disables the button and opens a
 * confirm dialog. Confirming sends one of two requests, and cancelling re-enables the button. A
 * tap outside the focused text field hides the soft keyboard.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.User;
import com.live.fox.ui.view.EditTextMoney;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.MoneyTextWatcher;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;
import java.util.Objects;

import config.AppConfig;
import dialog.ExchangeConfirmDialog;
import api.ApiConfig;
import app.wallet.ExchangeCoinCallback;
import app.wallet.GoldExchangeCallback;

public class ExChangeMoneyActivity extends BaseHeadActivity {
    public TextView myMoneyText;

    public EditTextMoney moneyInput;
    public Button submitButton;
    public int pageType = 4;
    public double moneyCount = 0;
    public User user;
    public long exchangeAmount;

    // 点击输入框以外的区域时收起软键盘
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Only ACTION_DOWN is checked for hiding the keyboard; every other event takes the branch
        // below the if.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ret = true;
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                // The bounds are strict, so a tap exactly on an edge counts as outside. For
                // example, with left 100 and width 200, x 150 keeps the keyboard open but x 100
                // hides it.
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                    ret = false;
                }
                if (ret) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            // The down event is still dispatched normally after the keyboard is hidden, so the tap
            // also reaches the view it landed on.
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first, and only fall back to the activity's onTouchEvent
        // if the window does not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.isFastClick()){
            return;
        }
        int i = v.getId();
        if (i == com.live.fox.R.id.tv_allout) {//全部
            double mymoney = 0;
            if (pageType == 4) {
                mymoney = user.getAnchorCoin();
            } else if (pageType == 3) {
                mymoney = moneyCount;
            }
            // A negative balance leaves the input unchanged. The cast to long drops any fraction,
            // so a balance of 12.9 fills in 12.
            if (mymoney >= 0) {
                moneyInput.setText(CommonUtils.formatMoney((long) mymoney));
                Editable edit = moneyInput.getText();
                // Moves the cursor to the end of the filled-in text.
                Selection.setSelection(edit, edit.length());
            }

        } else if (i == com.live.fox.R.id.btn_) {//提交
            // Checked again here after the outer check of this click; within the same tap this
            // second check passes.
            if(CommonUtils.isFastClick()){
                return;
            }
            Editable ed = moneyInput.getText();
            Objects.requireNonNull(ed);
            // The trimmed text is the formatted amount the user sees. An empty entry only puts the
            // focus back on the field.
            String money = ed.toString().trim();
            if (StringUtils.isEmpty(money)) {
                moneyInput.requestFocus();
                return;
            }
            // Grouping commas are stripped before parsing, so "1,250" becomes 1250. Any other
            // non-digit text left over makes parseLong throw.
            exchangeAmount = Long.parseLong(money.replace(",", ""));
            // A zero or negative amount is ignored without any message.
            if (exchangeAmount <= 0) {
                return;
            }
            if (pageType == 4) {
                // The amount is checked against the freshly loaded anchor coin balance. A pageType
                // other than 3 or 4 skips both balance checks.
                if (exchangeAmount > user.getAnchorCoin()) {
                    showMessage(getString(com.live.fox.R.string.biggerdui), false);
                    return;
                }
            } else if (pageType == 3) {
                if (exchangeAmount > moneyCount) {
                    showMessage(getString(com.live.fox.R.string.biggerdui), false);
                    return;
                }
            }
            // The button stays disabled while the dialog is open. In this class only onCancel
            // turns it back on.
            submitButton.setClickable(false);
            KeyboardUtils.hideSoftInput(moneyInput);

            ExchangeConfirmDialog exchangeConfirmDialog = new ExchangeConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", pageType);
            bundle.putLong("money", exchangeAmount);
            exchangeConfirmDialog.setArguments(bundle);
            exchangeConfirmDialog.show(getSupportFragmentManager(), "");
            // The listener is set after show and reads the exchangeAmount field when the user
            // confirms, not a copy taken at submit time.
            exchangeConfirmDialog.listener = new ExchangeConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm() {
                    // pageType 4 sends the coin exchange. Every other value, 3 included, goes to
                    // GoldExchange.
                    if (pageType == 4) {
                        exchangeCoin(exchangeAmount);
                    } else {
                        GoldExchange(exchangeAmount);
                    }
                }

                @Override
                public void onCancel() {
                    submitButton.setClickable(true);
                }
            };
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.live.fox.R.layout.exchangemoney_activity);
        // When the intent has no pageType the value becomes 1, replacing the field's initial 4,
        // and that matches neither the 3 nor the 4 branches.
        pageType = getIntent().getIntExtra("pageType", 1);
        moneyCount = getIntent().getDoubleExtra("moneyCount", 0);
        //提现 兑换
        if (pageType == 3) {
            BaseInfo mBaseInfo = AppConfig.baseInfo;
        }
        ActivityUtil.init(this);
        StatusBarUtils.setDarkMode(this, false);
        this.setHeadTitle(getString(com.live.fox.R.string.proceedsForGold),true);
        this.setHeadRightTitle(getString(com.live.fox.R.string.proceedsForGold));
        moneyInput = findViewById(com.live.fox.R.id.et_money);
        MoneyTextWatcher watcher = new MoneyTextWatcher(moneyInput);
        watcher.showFloat = false;
        moneyInput.addTextChangedListener(watcher);
        myMoneyText = findViewById(com.live.fox.R.id.tv_mymoney);
        findViewById(com.live.fox.R.id.tv_allout).setOnClickListener(this);
        submitButton = findViewById(com.live.fox.R.id.btn_);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so the balance shown and the limit checked on
        // submit follow the latest stored user.
        user = UrlBuilder.getUser();
        if (pageType == 4) {
            myMoneyText.setText(getString(com.live.fox.R.string.currentProfit) + CommonUtils.formatNumber(user.getAnchorCoin()));
        } else if (pageType == 3) {
            myMoneyText.setText(getString(com.live.fox.R.string.currentProfit) + CommonUtils.formatNumber(moneyCount));
        }
    }


    /**
     * Shows the loader and posts the amount as anchorCoin to the coin change endpoint. The
     * callback receives both the activity and the amount.
     */
    private void exchangeCoin(long coinAnchorAmount) {
        showLoading();
        ExchangeCoinCallback exchangeCoinCallback = new ExchangeCoinCallback(this, coinAnchorAmount);
        String url = "/center-client/assets/change/coin";
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("anchorCoin", coinAnchorAmount);
        ApiConfig.request("", UrlBuilder.buildUrl(new StringBuilder(), url), params, exchangeCoinCallback);
    }

    /**
     * Same request flow as exchangeCoin, but it sends the value as amount to the promotion
     * exchange endpoint.
     */
    private void GoldExchange(long goldAnchorAmount) {
        showLoading();
        GoldExchangeCallback goldExchangeCallback = new GoldExchangeCallback(this, goldAnchorAmount);
        String url = "/promotion-client/user/exchange";
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("amount", goldAnchorAmount);
        ApiConfig.request("", UrlBuilder.buildUrl(new StringBuilder(), url), params, goldExchangeCallback);
    }
}
