/*
 * Sets up the stored-notice screen for Letter items: the title, store name and element type go to
 * the base constructor, and the rows are drawn by ChatReceiveAdapter.
 */
package com.live.fox.ui.honelive;

import androidx.recyclerview.widget.RecyclerView;

import app.livelist.ChatReceiveAdapter;

import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.data.entity.Letter;

import java.util.ArrayList;
import java.util.List;

/**
 * The system notifications the message centre loaded last (the "gfsjnotice" store), shown as
 * received letters.
 */
public class GfNoticeActivity extends StoredNoticeActivity<Letter> {

    public GfNoticeActivity() {
        // The anonymous TypeToken subclass keeps List<Letter> at run time, so Gson builds Letter
        // objects rather than maps.
        super(R.string.system_notice, "gfsjnotice", new TypeToken<List<Letter>>() {
        });
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<Letter> notices) {
        return new ChatReceiveAdapter(notices);
    }
}
