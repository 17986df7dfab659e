/*
 * Sets up the stored-notice screen for SysNotice items and draws them with SysNoticeAdapter.
 */
package com.live.fox.ui.honelive;

import androidx.recyclerview.widget.RecyclerView;

import app.livelist.SysNoticeAdapter;

import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.data.entity.SysNotice;

import java.util.ArrayList;
import java.util.List;

/** The official announcements the message centre loaded last (the "sysnotice" store). */
public class SysNoticeActivity extends StoredNoticeActivity<SysNotice> {

    public SysNoticeActivity() {
        // The anonymous TypeToken keeps List<SysNotice> at run time, so Gson can build SysNotice
        // objects.
        super(R.string.official_notice, "sysnotice", new TypeToken<List<SysNotice>>() {
        });
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<SysNotice> notices) {
        return new SysNoticeAdapter(notices);
    }
}
