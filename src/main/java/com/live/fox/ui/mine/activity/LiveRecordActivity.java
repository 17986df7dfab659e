/*
 * Builds the live-record screen: three summary text views and a vertical RecyclerView whose
 * adapter starts with an empty list. Item clicks go to a CallbackRouter built with this activity
 * and the code 7. onCreate then requests the live record list endpoint, passing a
 * LiveRecordCallback that holds this activity to receive the response.
 */
package com.live.fox.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ActivityUtil;

import java.util.ArrayList;

import callbacks.LiveRecordAdapter;
import app.mine.callbacks.LiveRecordCallback;
import app.lottery.bet.CallbackRouter;

import api.ApiConfig;

public class LiveRecordActivity extends BaseHeadActivity {
    public TextView dayNumView;
    public TextView timeNumView;
    public TextView moneyView;
    public RecyclerView recordList;
    public final ArrayList records = new ArrayList<>();
    public LiveRecordAdapter recordAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liverecord_activity);
        ActivityUtil.init(this);
        StatusBarUtils.setLightMode(this, false);

        setHead(getString(R.string.liveRecord), true);
        dayNumView = (TextView) findViewById(R.id.tv_daynum);
        timeNumView = (TextView) findViewById(R.id.tv_timenum);
        moneyView = (TextView) findViewById(R.id.tv_getmoney);
        recordList = (RecyclerView) findViewById(R.id.rv_);

        // context comes from the base activity; the layout manager must be set before the adapter
        // so the list can lay out items.
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(RecyclerView.VERTICAL);
        recordList.setLayoutManager(layout);
        // The adapter is created with its own new empty list, not with the records field.
        recordList.setAdapter(recordAdapter = new LiveRecordAdapter(this, new ArrayList<>()));
        recordAdapter.setOnItemClickListener(new CallbackRouter(this, 7));

        LiveRecordCallback callback = new LiveRecordCallback(this);
        // The request is sent only after the views and adapter are bound, so the callback finds
        // them ready.
        ApiConfig.request("", UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/record/list"), ApiConfig.newParams(),
                callback);

    }

}
