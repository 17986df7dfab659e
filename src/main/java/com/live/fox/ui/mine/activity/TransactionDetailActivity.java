/*
 * Shows one asset transaction passed in the intent as a parcelable under the key "Transaction
 * Detail Key", and closes at once if the intent or that extra is absent. Otherwise it fills in
 * amount, name, order number and creation time. The bet rows are changed only when the record
 * carries an expect value. The back, copy and question views share TransactionDetailClickListener,
 * told apart by the integers 0, 1 and 2 passed with it.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.TransactionEntity;
import com.live.fox.utils.NumberUtils;
import com.live.fox.utils.StatusBarUtils;

import java.text.SimpleDateFormat;

import app.mine.callbacks.TransactionDetailClickListener;

public class TransactionDetailActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Set in onCreate from the intent; stays null when the screen finishes early.
     */
    public TransactionEntity.CenterUserAssetsPlusVOSDTO transactionDetail;

    // null becomes an empty string; any other text is returned as it is
    @SuppressLint("NewApi")
    public static String formatText(String text) {
        if (text == null) {
            text = "";
        } else if ((Object) text instanceof Double) {
            if ((Double) (Object) text > 0.0) {
                text = "+" + ((Double) (Object) text).intValue();
            } else {
                text = NumberFormat.getInstance().format(text);
            }
        }
        return text;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false);
        setContentView(R.layout.activity_transaction_detail);

        TextView tvTitle = findViewById(R.id.common_title_title);
        tvTitle.setText(getString(R.string.transaction_title));
        // Index 0 is the one given to the shared listener for the back view.
        findViewById(R.id.common_title_back).setOnClickListener(new TransactionDetailClickListener(this, 0));
        if (getIntent() != null) {
            transactionDetail = getIntent().getParcelableExtra("Transaction Detail Key");
            if (transactionDetail != null) {
                TextView moneyTextView = findViewById(R.id.transaction_detail_money);
                TextView nameTextView = findViewById(R.id.transaction_detail_name);
                TextView typeStatusTextView = findViewById(R.id.transaction_detail_type_status);
                TextView transactionOrderName = findViewById(R.id.transaction_order_name);
                TextView orderTimeTextView = findViewById(R.id.transaction_detail_order_time);
                TextView typeTitleTextView = findViewById(R.id.transaction_detail_type_title);
                final Group betGroup = findViewById(R.id.transaction_detail_bet);
                final TextView betResultTextView = findViewById(R.id.transaction_detail_bet_result);

                // When expect is null or empty, the type row and the bet group keep whatever text
                // and visibility the layout gives them.
                if (!TextUtils.isEmpty(transactionDetail.getExpect())) {
                    typeStatusTextView.setText(transactionDetail.getExpect());
                    typeTitleTextView.setText(getString(R.string.phase_number));
                    betGroup.setVisibility(View.VISIBLE);
                    // The bet amount is formatted the same way as the main money amount below.
                    betResultTextView.setText(NumberUtils.formatMoney(transactionDetail.getBetAmoney()));
                }
                final View orderCopyView = findViewById(R.id.transaction_order_copy);
                // formatText maps null to an empty string, so a missing or empty order number both
                // hide the copy button.
                if (TextUtils.isEmpty(formatText(transactionDetail.getTrn()))) {
                    orderCopyView.setVisibility(View.GONE);
                }
                // The listener is attached even when the view has just been hidden.
                orderCopyView.setOnClickListener(new TransactionDetailClickListener(this, 1));
                moneyTextView.setText(NumberUtils.formatMoney(transactionDetail.getGoldCoin()));
                nameTextView.setText(formatText(transactionDetail.getName()));
                transactionOrderName.setText(formatText(transactionDetail.getTrn()));
                long gmtCreate = transactionDetail.getGmtCreate();
                // gmtCreate is treated as milliseconds since the epoch and shown as day-month-year
                // with 24-hour time, in the device's default time zone and locale.
                orderTimeTextView.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Long.valueOf(gmtCreate)));

                final View detailQuestionView = findViewById(R.id.transaction_detail_question);

                // Index 2 marks the question view to the shared listener.
                detailQuestionView.setOnClickListener(new TransactionDetailClickListener(this, 2));
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
