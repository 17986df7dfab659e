/*
 * Holds the audience's swipeable room pager. start() decides which rooms the shared LivePagerCache
 * list holds, then launches the screen with the chosen anchor. onCreate copies that list, finds
 * the anchor's page by live id and opens there. The page listener keeps currentIndex on the
 * visible room, and switchAnchor uses it as the place to insert a room the list lacks.
 * RoomPagerAdapter builds one PlayLiveFragment per list entry and rebuilds every page after each
 * change.
 */
package com.live.fox.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.LivePagerCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.PlayLiveFragment;
import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.Anchor;

import java.util.ArrayList;
import java.util.List;

import slide.SlidePager;

/**
 * The audience's live room screen: a pager of the rooms the caller listed (LivePagerCache), one
 * PlayLiveFragment a room, opened at the room of "currentAnchor".
 */
public class PlayLiveActivity extends BaseActivity {

    /** The views that carry the rooms; pager is the SlidePager. */
    public static final class RoomLayout {
        /**
         * Set in onCreate before any switchAnchor call, which casts it back to SlidePager.
         */
        public ViewGroup pager;
    }

    /** Kept for the recharge prompt of a room; this$0 is the screen it belongs to. */
    public static final class RechargeHandler {
        public final PlayLiveActivity this$0;

        public RechargeHandler(PlayLiveActivity activity) {
            this.this$0 = activity;
        }
    }

    /**
     * The screen's own copy of the cached room list, so switchAnchor can insert into it without
     * touching the cache.
     */
    public List<Anchor> anchorList;
    /**
     * Position of the room on screen, kept up to date by the page listener; it is -1 only when the
     * intent carried no anchor.
     */
    public int currentIndex;
    public final RoomLayout roomLayout = new RoomLayout();
    public RoomPagerAdapter adapter;

    /** Opens the room of anchor; the pager holds the cached room list when it has that room. */
    public static void start(Context context, Anchor anchor) {
        // Example: the cache holds live ids 11, 22 and 33. Opening 22 keeps all three rooms, so
        // the user can swipe to 11 and 33. Opening 44 replaces the list with that single room.
        List<Anchor> cached = LivePagerCache.getInstance().anchors;
        if (indexOf(cached, anchor) < 0) {
            cached.clear();
            cached.add(anchor);
        }
        Intent intent = new Intent(context, PlayLiveActivity.class);
        intent.putExtra("currentAnchor", anchor);
        context.startActivity(intent);
    }

    /**
     * Finds a room by live id, not by object identity, and returns the first match; a null anchor
     * gives -1.
     */
    public static int indexOf(List<Anchor> list, Anchor anchor) {
        if (anchor == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLiveId() == anchor.getLiveId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_live);
        Anchor current = (Anchor) getIntent().getSerializableExtra("currentAnchor");
        // A copy, so inserts made in this screen leave the shared cache as start() set it.
        anchorList = new ArrayList<>(LivePagerCache.getInstance().anchors);
        currentIndex = indexOf(anchorList, current);
        // The anchor is missing from the list if the cache changed after start(); it is then
        // appended as the last page. A null anchor is neither found nor added.
        if (currentIndex < 0 && current != null) {
            anchorList.add(current);
            currentIndex = anchorList.size() - 1;
        }
        SlidePager pager = findViewById(R.id.slidePager);
        roomLayout.pager = pager;
        adapter = new RoomPagerAdapter();
        pager.setAdapter(adapter);
        // Tracks swipes so that switchAnchor always inserts at the room being watched.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
        // The pager opens at page 0, so only a later room needs the move; an index of -1 skips it
        // too.
        if (currentIndex > 0) {
            pager.scrollTo(currentIndex);
        }
    }

    /** Moves to anchor's room, adding it before the current room when the list lacks it. */
    public void switchAnchor(Anchor anchor, boolean smooth) {
        int index = indexOf(anchorList, anchor);
        if (index < 0) {
            // Example: rooms A, B and C with B shown (index 1). Switching to D gives A, D, B, C
            // and shows index 1, so D takes B's place and B moves one page on.
            anchorList.add(currentIndex, anchor);
            // Needed before setCurrentItem so the pager knows the new count; because
            // getItemPosition returns POSITION_NONE, every page is rebuilt.
            adapter.notifyDataSetChanged();
            index = currentIndex;
        }
        ((SlidePager) roomLayout.pager).setCurrentItem(index, smooth);
    }

    /**
     * Fragment pager over anchorList; pages are saved and destroyed as they leave the screen.
     */
    public final class RoomPagerAdapter extends FragmentStatePagerAdapter {

        public RoomPagerAdapter() {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen rooms at most STARTED, so
            // only the watched room reaches onResume.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only for pages that have no live fragment; each call makes a fresh fragment
            // for the anchor at that position.
            return PlayLiveFragment.newInstance(anchorList.get(position));
        }

        @Override
        public int getCount() {
            return anchorList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rooms may be inserted, so every page is placed anew after a change.
            return POSITION_NONE;
        }
    }
}
