package com.live.fox.ui.honelive;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livelist.SysNoticeAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.SysNotice;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The official announcements the message centre loaded last (kept as JSON under "data" in the
 * "sysnotice" store), newest first.
 */
public class SysNoticeActivity extends BaseHeadActivity {

    public final ArrayList<SysNotice> notices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.official_notice), true);
        String json = SpUtils.getSp("sysnotice").getString("data", "");
        if (!StringUtils.isEmpty(json)) {
            List<SysNotice> stored = new Gson().fromJson(json, new TypeToken<List<SysNotice>>() {
            }.getType());
            notices.addAll(stored);
        }
        RecyclerView recyclerView = findViewById(R.id.notice_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SysNoticeAdapter(notices));
    }
}
