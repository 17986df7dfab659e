/*
 * Shows an anchor's live-session records for a chosen date range, with summary totals above a
 * pageable, expandable list. The query button resets the page and requests a fresh list, and the
 * two date fields open pickers. RecordListener handles load more and row taps through the public
 * page and expandedPositions fields. Each request goes through UserApi with a RecordCallback,
 * which writes back into the text views, refresh layout and adapter held here.
 */
package app.live.records;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import locale.DateFormats;
import app.mine.callbacks.DatePickerListener;
import app.net.UserApi;

import com.live.fox.R;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class RecordFragment extends BaseFragment implements View.OnClickListener {

    public static final int PAGE_START = 0;
    /**
     * Both date fields are written and parsed with this "dd-MM-yyyy" pattern, so any text placed
     * in them must match it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", DateFormats.LOCALE);
    public TextView cpText, moneyText, totalTimeText, giftText, fromDateText, toDateText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page index. RecordListener increments it before each load more, and the query
     * button resets it.
     */
    public int page = PAGE_START;

    public RecordAdapter adapter;
    public Long uid;

    /**
     * Holds the layout positions of expanded rows as strings, such as "0" or "4".
     */
    public final ArrayList<String> expandedPositions = new ArrayList<>();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cx) {
            // The query button resets the page to the start and passes refresh as true.
            page = PAGE_START;
            loadRecords(true);
        } else if (id == R.id.tv_from) {
            showDatePicker(fromDateText);
        } else if (id == R.id.tv_to) {
            showDatePicker(toDateText);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_zbjl, container, false);
        rootView = view;
        totalTimeText = view.findViewById(R.id.tv_total_time);
        moneyText = view.findViewById(R.id.tv_money);
        giftText = view.findViewById(R.id.tv_gift);
        cpText = view.findViewById(R.id.tv_cp);
        fromDateText = view.findViewById(R.id.tv_from);
        toDateText = view.findViewById(R.id.tv_to);
        recyclerView = view.findViewById(R.id.rv_);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        view.findViewById(R.id.tv_cx).setOnClickListener(this);
        view.findViewById(R.id.tv_from).setOnClickListener(this);
        view.findViewById(R.id.tv_to).setOnClickListener(this);

        // Both ends default to today, so the first load covers a single day.
        fromDateText.setText(DateFormatUtils.longToString(System.currentTimeMillis(), dateFormat));
        toDateText.setText(DateFormatUtils.longToString(System.currentTimeMillis(), dateFormat));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecordAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecordListener(this));
        refreshLayout.setOnLoadMoreListener(new RecordListener(this));

        final Bundle args = getArguments();
        if (args != null) {
            uid = args.getLong("uid");
            loadRecords(true);
        }

        return rootView;
    }

    public final void loadRecords(boolean refresh) {
        String from = fromDateText.getText().toString().trim();
        String to = toDateText.getText().toString().trim();
        // daysBetween returns the span as a String, so it is parsed before the 30-day check.
        // parseInt throws NumberFormatException if the span is not a plain integer.
        String days = DateFormatUtils.daysBetween(from, to, dateFormat);

        // Only ranges shorter than 30 days may be queried
        if (Integer.parseInt(days) < 30) {
            Long uidLong = uid;
            // Adding 86,400,000 ms (one day) to the to-date makes a range where from and to are
            // both today still span that whole day.
            Long fromTime = DateFormatUtils.stringToLong(from, dateFormat);
            // End of range includes the whole "to" day
            Long toTime = DateFormatUtils.stringToLong(to, dateFormat) + (24 * 60 * 60 * 1000L);

            showLoading();
            // page is read at call time, so a load-more request uses the value RecordListener has
            // just incremented.
            UserApi.getStartRecordList(uidLong, fromTime, toTime, page, new RecordCallback(this, refresh));
        } else {
            // A range of 30 days or more only shows a toast. Nothing is requested and the list
            // stays as it was.
            ToastUtils.show(getString(R.string.tips_data_30));
        }
    }

    public final void showDatePicker(TextView textView) {
        // The picker opens on today's date, and setMaxDate stops any later date from being chosen.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        DatePickerDialog datePickerDialog;

        // The text view that opened the picker is passed to DatePickerListener, which ties each
        // dialog to that one field.
        datePickerDialog = new DatePickerDialog(
                requireActivity(),
                AlertDialog.THEME_HOLO_DARK,
                new DatePickerListener(textView, 1),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }
}
