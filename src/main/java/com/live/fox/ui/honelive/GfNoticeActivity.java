package com.live.fox.ui.honelive;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livelist.ChatReceiveAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.Letter;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The system notifications the message centre loaded last (kept as JSON under "data" in the
 * "gfsjnotice" store), newest first, shown as received letters.
 */
public class GfNoticeActivity extends BaseHeadActivity {

    public final ArrayList<Letter> notices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.system_notice), true);
        String json = SpUtils.getSp("gfsjnotice").getString("data", "");
        if (!StringUtils.isEmpty(json)) {
            List<Letter> stored = new Gson().fromJson(json, new TypeToken<List<Letter>>() {
            }.getType());
            notices.addAll(stored);
        }
        RecyclerView recyclerView = findViewById(R.id.notice_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChatReceiveAdapter(notices));
    }
}
