/*
 * Collects and submits a bank card for withdrawals. onCreate binds the form, fills it from any
 * intent extras and builds a 60-second resend timer; taps route to pickBank, sendCode or submit.
 * pickBank fills bankNameText and bankCode through BankPickListener, and sendCode starts the timer
 * and requests a code. submit checks the fields in order, stops at the first failure, and
 * otherwise posts them to the bind endpoint. The timer is cancelled in onDestroy.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.BankInfoList;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.HttpCallback;
import app.live.dialogs.ActionSheetDialog;
import app.net.UserApi;
import app.wallet.BankPickListener;
import app.wallet.BindCardResultCallback;
import api.ApiConfig;

/**
 * Binds a bank card for withdrawals: the bank (picked from the server's list), card number,
 * holder name, phone with its verification code and the 6-digit withdrawal password. Opened from
 * the withdrawal screen (extras "mobile", and for a change of card "cardNo", "bankName",
 * "trueName"), from the bank card list, or after registration ("new_user").
 */
public class BindCardActivity extends BaseHeadActivity implements View.OnClickListener {

    public TextView bankNameText;
    /**
     * Changes only when a bank is picked from the list; a name from the "bankName" extra alone
     * does not set it.
     */
    public String bankCode = "";
    public EditText cardNoInput;
    public EditText trueNameInput;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public TextView sendCodeText;
    /**
     * Taken from the phone field on each submit.
     */
    public String phone = "";
    public boolean isFromLive;
    public boolean isNewUser;
    /**
     * Created once in onCreate, started by sendCode and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        setHeadTitle(getString(R.string.band_card_tips), true);
        bankNameText = findViewById(R.id.bind_card_bank);
        cardNoInput = findViewById(R.id.bind_card_number);
        trueNameInput = findViewById(R.id.bind_card_name);
        phoneInput = findViewById(R.id.bind_card_phone);
        codeInput = findViewById(R.id.bind_card_code);
        passwordInput = findViewById(R.id.bind_card_password);
        sendCodeText = findViewById(R.id.bind_card_send_code);
        bankNameText.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        findViewById(R.id.bind_card_submit).setOnClickListener(this);

        // "new_user" and "isFromLive" default to false when absent.
        isNewUser = getIntent().getBooleanExtra("new_user", false);
        isFromLive = getIntent().getBooleanExtra("isFromLive", false);
        String mobile = getIntent().getStringExtra("mobile");
        // Each extra is shown only when it is present and non-empty; otherwise the field stays as
        // laid out.
        if (!TextUtils.isEmpty(mobile)) {
            phoneInput.setText(mobile);
        }
        String trueName = getIntent().getStringExtra("trueName");
        if (!TextUtils.isEmpty(trueName)) {
            trueNameInput.setText(trueName);
        }
        String bankName = getIntent().getStringExtra("bankName");
        if (!TextUtils.isEmpty(bankName)) {
            bankNameText.setText(bankName);
        }

        // Counts 60 seconds in 1-second steps; the first tick comes right at start, so the button
        // locks at once.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setEnabled(false);
                // Shows whole seconds by integer division: 59400 ms left shows 59.
                sendCodeText.setText(getString(R.string.bind_card_resend_in, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables sending once the 60 seconds run out.
                sendCodeText.setEnabled(true);
                sendCodeText.setText(getString(R.string.bind_card_send_code));
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bind_card_bank) {
            pickBank();
        } else if (id == R.id.bind_card_send_code) {
            sendCode();
        } else if (id == R.id.bind_card_submit) {
            submit();
        }
    }

    /** Loads the banks and lets the user pick one; BankPickListener keeps its name and code. */
    public final void pickBank() {
        UserApi.getBankList(new HttpCallback<List<BankInfoList>>() {
            @Override
            public void onResult(int code, String msg, List<BankInfoList> banks) {
                // A failed, null or empty answer only shows the message, and no sheet opens.
                if (code != 0 || banks == null || banks.isEmpty()) {
                    ToastUtils.show(msg);
                    return;
                }
                ActionSheetDialog dialog = new ActionSheetDialog(BindCardActivity.this, 2);
                // One entry per bank in the server's order, so an index in the sheet is the same
                // index in banks.
                ArrayList<ActionSheetDialog.ActionItem> items = new ArrayList<>();
                for (BankInfoList bank : banks) {
                    ActionSheetDialog.ActionItem item = new ActionSheetDialog.ActionItem();
                    item.text = bank.getBankName();
                    item.iconUrl = bank.getImg();
                    items.add(item);
                }
                // The items go both to the dialog and to its adapter, which then redraws.
                dialog.items = items;
                dialog.adapter.addAll(items);
                dialog.adapter.notifyDataSetChanged();
                // Gets the same banks list to look up the picked entry.
                dialog.setEventListener(new BankPickListener(BindCardActivity.this, banks));
                dialog.show();
            }
        });
    }

    /** Sends a verification code to the phone and starts the resend countdown. */
    public final void sendCode() {
        String mobile = phoneInput.getText().toString().trim();
        // An empty phone stops here, before the countdown, so the button stays usable.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(getString(R.string.bind_card_phone_empty));
            return;
        }
        // The countdown starts before the request goes out.
        countDownTimer.start();
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("mobile", mobile);
        params.put("type", 3);
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/order/sms/config/send/vcode"), params, new BindCardCallback(this));
    }

    /** Checks the form and binds the card; BindCardResultCallback closes the screen on success. */
    public final void submit() {
        // Spaces are removed rather than trimmed: "6222 0000 1234" becomes 12 digits and passes
        // the 8-character minimum.
        String cardNo = cardNoInput.getText().toString().replace(" ", "");
        String trueName = trueNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        phone = phoneInput.getText().toString().trim();
        // A bank counts as chosen when either a code or a shown name exists, so a name from the
        // extras is enough.
        if (TextUtils.isEmpty(bankCode) && TextUtils.isEmpty(bankNameText.getText())) {
            ToastUtils.show(getString(R.string.please_input_bank_name));
            return;
        }
        if (cardNo.length() < 8) {
            ToastUtils.show(getString(R.string.bind_card_number_short));
            return;
        }
        if (TextUtils.isEmpty(trueName)) {
            ToastUtils.show(getString(R.string.bind_card_name_empty));
            return;
        }
        // Needs exactly 6 characters after trimming, so 12345 fails and 123456 passes.
        if (password.length() != 6) {
            ToastUtils.show(getString(R.string.qSixtiPassword));
            return;
        }
        // Shown before the request, which hands this screen to BindCardResultCallback.
        showLoading();
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("bankCode", bankCode);
        params.put("bankName", bankNameText.getText().toString());
        params.put("cardNo", cardNo);
        params.put("trueName", trueName);
        params.put("mobile", phone);
        params.put("code", codeInput.getText().toString().trim());
        params.put("cashPassword", password);
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/sys/user/bank/add"), params, new BindCardResultCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they cannot touch this screen's views after it is gone.
        countDownTimer.cancel();
    }
}
