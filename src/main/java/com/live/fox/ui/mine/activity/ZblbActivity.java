/*
 * Lists live-stream earnings records for a user over a chosen date range. Both date fields start
 * at today, and tapping either opens a date picker capped at today. The query button and the
 * initial load call queryRecords, which rejects ranges of 30 days or more and otherwise requests a
 * page from UserApi with LiveEarningsCallback as the receiver. The views, adapter, page index and
 * record list are public fields, and the callbacks are given this activity itself. One
 * ZblbItemListener class serves both as item click listener and as load-more listener.
 */
package com.live.fox.ui.mine.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.net.UserApi;
import app.mine.callbacks.DatePickerListener;
import app.mine.callbacks.LiveEarningsCallback;
import app.mine.callbacks.ZblbItemListener;
import app.mine.callbacks.ZblbRecordAdapter;
import locale.DateFormats;

public class ZblbActivity extends BaseHeadActivity {
    public static final int DEFAULT_TYPE = 0;
    public Long uid;

    /**
     * Used both to show dates and to parse them back in queryRecords, so both date fields must
     * hold text in the dd-MM-yyyy form.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", DateFormats.LOCALE);
    public TextView totalTimeView;
    public TextView moneyView;
    public TextView giftView;
    public TextView cpView;
    public TextView fromDateView;
    public TextView toDateView;

    public RecyclerView recordList;
    public ZblbRecordAdapter adapter;
    /**
     * Starts at 0 and is sent as-is by queryRecords; nothing in this class advances it.
     */
    public int pageIndex = 0;
    public final ArrayList records = new ArrayList<>();

    public SmartRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbjl);
        if (getIntent() != null) {
            // uid stays null without an intent, and becomes 0 when the intent lacks the extra.
            uid = getIntent().getLongExtra("uid", 0);
        }

        ActivityUtil.addActivity(this);
        StatusBarUtils.setStatusBar(this, false);

        setHeadTitle(getString(R.string.liveRecord),
                true);

        totalTimeView = findViewById(R.id.tv_total_time);
        moneyView = findViewById(R.id.tv_money);
        giftView = findViewById(R.id.tv_gift);
        cpView = findViewById(R.id.tv_cp);
        fromDateView = findViewById(R.id.tv_from);
        toDateView = findViewById(R.id.tv_to);
        recordList = findViewById(R.id.rv_);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The activity is the click handler for these three views; onClick dispatches by view id.
        findViewById(R.id.tv_cx).setOnClickListener(this);
        findViewById(R.id.tv_from).setOnClickListener(this);
        findViewById(R.id.tv_to).setOnClickListener(this);
        // Both ends start on the current day, so the first query covers just today.
        fromDateView.setText(DateFormatUtils.format(System.currentTimeMillis(), dateFormat));
        toDateView.setText(DateFormatUtils.format(System.currentTimeMillis(), dateFormat));


        LinearLayoutManager orderSourceLayoutManager = new LinearLayoutManager(this);
        orderSourceLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recordList.setLayoutManager(orderSourceLayoutManager);

        adapter = new ZblbRecordAdapter(this, new ArrayList<>());
        recordList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZblbItemListener(this));
        refreshLayout.setOnLoadMoreListener(new ZblbItemListener(this));
        queryRecords(true);
    }

    public final void queryRecords(boolean canLoading) {
        String strOne = fromDateView.getText().toString().trim();
        String strTwo = toDateView.getText().toString().trim();
        // daysBetween gives the gap as text, which is parsed to an int; a non-numeric result would
        // throw here.
        String maxDays = DateFormatUtils.daysBetween(strOne, strTwo, dateFormat);
        int maxday = Integer.parseInt(maxDays);
        if (maxday < 30) {
            Long uid = this.uid;
            Long start = DateFormatUtils.parse(strOne, dateFormat);
            long stop = DateFormatUtils.parse(strTwo, dateFormat);
            // the end date counts as a whole day
            stop += 24 * 60 * 60 * 1000L;
            showLoadingDialog();
            // canLoading is passed through untouched to LiveEarningsCallback along with the
            // current pageIndex.
            UserApi.getStartRecordList(uid, start, stop, pageIndex, new LiveEarningsCallback(this, canLoading));
        } else {
            ToastUtils.show(getString(R.string.tips_data_30));
        }
    }

    public final void showDatePicker(TextView view) {
        // The picker opens on today's date whatever the field already shows.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The tapped field is handed to DatePickerListener along with the integer 0.
        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(this, R.style.dataPicker, new DatePickerListener(view, 0),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cx) {
            queryRecords(true);
        } else if (id == R.id.tv_from) {
            showDatePicker(fromDateView);
        } else if (id == R.id.tv_to) {
            showDatePicker(toDateView);
        }
    }

}
