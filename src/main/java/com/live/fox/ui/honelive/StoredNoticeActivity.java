/*
 * Loads a JSON list from a named store and hands it to the subclass's adapter. The subclass passes
 * the title, store name and TypeToken in its constructor. onCreate reads the "data" string, parses
 * it with that type into notices, and then asks createAdapter for an adapter over the filled list.
 * Nothing is reloaded after onCreate.
 */
package com.live.fox.ui.honelive;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the notices the message centre loaded last (kept as JSON under "data" in the store
 * the subclass names), newest first, under the subclass's title and in its adapter.
 */
public abstract class StoredNoticeActivity<T> extends BaseHeadActivity {

    public final ArrayList<T> notices = new ArrayList<>();
    private final int titleId;
    private final String store;
    /**
     * This keeps the full generic type, which erasure would otherwise lose, so Gson can build T
     * objects.
     */
    private final TypeToken<List<T>> type;

    protected StoredNoticeActivity(int titleId, String store, TypeToken<List<T>> type) {
        this.titleId = titleId;
        this.store = store;
        this.type = type;
    }

    /** The adapter that shows the notices. */
    protected abstract RecyclerView.Adapter<?> createAdapter(ArrayList<T> notices);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(titleId), true);
        // A missing key gives an empty string, which skips parsing and leaves the list empty.
        String json = SpUtils.getSp(store).getString("data", "");
        if (!StringUtils.isEmpty(json)) {
            List<T> stored = new Gson().fromJson(json, type.getType());
            notices.addAll(stored);
        }
        RecyclerView recyclerView = findViewById(R.id.notice_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // createAdapter is called after the list is filled, so the adapter starts with its data
        // and needs no notify.
        recyclerView.setAdapter(createAdapter(notices));
    }
}
