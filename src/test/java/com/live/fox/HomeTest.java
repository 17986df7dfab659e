/*
 * Provides view and fragment lookup helpers that other tests reuse, plus one test that walks the
 * home tab from its column tabs through the banner into the live lists. Each lookup polls with
 * waitUntil because columns, banners and rooms arrive from the test server after the fragments are
 * created. The live tabs sit inside the advert fragment, which in turn sits inside the home
 * fragment.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livelist.LiveHomeFragment;
import app.livelist.LiveListFragment;

import app.user.UserManager;

import home.ui.AdvertFragment;
import home.ui.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The main screen's home tab: the home columns, the advert banner, the live tabs and their lists
 * of rooms by type; an empty list and pull to refresh.
 */
public class HomeTest extends AppTestBase {

    /**
     * Collects text depth first in child order, so a parent's text comes before its children's. An
     * invisible or gone view drops its whole subtree, even if its children are marked visible. Any
     * TextView subclass, such as a button, counts, so its label is included too.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first visible fragment of the type among the parent's child fragments, or null,
     * so callers can poll until it shows.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The live tabs of the main screen's home tab, once its columns have come. */
    static LiveHomeFragment liveHome(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab" + R.id.main_rb_home);
        // Both nested lookups are retried together, since either level may still be missing.
        waitUntil(() -> child(home, AdvertFragment.class) != null
                && child(child(home, AdvertFragment.class), LiveHomeFragment.class) != null);
        return child(child(home, AdvertFragment.class), LiveHomeFragment.class);
    }

    /** The live list of the live tab shown now. */
    static LiveListFragment shownList(LiveHomeFragment live) {
        for (Fragment f : live.getChildFragmentManager().getFragments()) {
            // A list belongs to the shown tab when its type equals the pager's current item, and
            // one without a view is passed over.
            if (f instanceof LiveListFragment && ((LiveListFragment) f).type == live.viewPager.getCurrentItem()
                    && f.getView() != null) {
                return (LiveListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void homeShowsColumnsBannerAndRoomsByType() throws Exception {
        loginAs("0921000001");
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab" + R.id.main_rb_home);
        waitUntil(() -> home.pagerAdapter != null && child(home, AdvertFragment.class) != null);
        // The home columns are read from the tab labels.
        assertEquals(List.of("Live", "Games", "Events"), texts(home.tabLayout));
        AdvertFragment advert = child(home, AdvertFragment.class);
        waitUntil(() -> advert.bannerPager.getChildCount() == 2 && child(advert, LiveHomeFragment.class) != null);
        assertEquals(View.VISIBLE, advert.bannerPager.getVisibility());
        // A banner opens its advert's page in the app.
        tap(advert.bannerPager.getChildAt(0));
        Intent page = nextStarted();
        // The banner hands its advert URL to the started page as the url extra, and the page loads
        // that same URL into its web view.
        assertEquals(server.baseUrl() + "/page/advert/1", page.getStringExtra("url"));
        assertEquals(server.baseUrl() + "/page/advert/1", shadowOf(((WebView) open(page).findViewById(
                R.id.fragment_content_web))).getLastLoadedUrl());
        LiveHomeFragment live = child(advert, LiveHomeFragment.class);
        waitUntil(() -> live.tabLayout.getTabCount() == 3 && shownList(live) != null);
        assertEquals(List.of("Follow", "Hot", "New"), texts(live.tabLayout));
        LiveListFragment hot = shownList(live);
        // The hot tab is shown first and holds three rooms.
        waitUntil(() -> hot.adapter.getData().size() == 3);
        // two columns, filled row by row, in a grid that scrolls down with the page
        GridLayoutManager grid = (GridLayoutManager) hot.recyclerView.getLayoutManager();
        assertEquals(RecyclerView.VERTICAL, grid.getOrientation());
        assertEquals(2, grid.getSpanCount());
        // The grid is laid out so that positions 0 to 2 have views to measure.
        WalletTest.layout(hot.recyclerView);
        // Each tile gives its count and then its anchor name, in position order.
        assertEquals(List.of("340", "Anchor Max", "120", "Anchor Lily", "75", "Anchor Nina"), texts(hot.recyclerView));
        View first = grid.findViewByPosition(0);
        assertEquals(first.getTop(), grid.findViewByPosition(1).getTop());
        assertTrue(grid.findViewByPosition(1).getLeft() > first.getLeft());
        // each tile fills its column
        assertEquals(grid.getDecoratedLeft(grid.findViewByPosition(1)), grid.getDecoratedRight(first));
        assertEquals(first.getLeft(), grid.findViewByPosition(2).getLeft());
        assertTrue(grid.findViewByPosition(2).getTop() > first.getTop());

        // The follow tab lists the rooms of followed anchors: none yet, one after a follow and a pull.
        tap(((ViewGroup) ((ViewGroup) live.tabLayout.getChildAt(0)).getChildAt(0)));
        waitUntil(() -> shownList(live) != null && shownList(live).type == 0);
        LiveListFragment follow = shownList(live);
        waitUntil(() -> texts(follow.recyclerView).contains(main.getString(R.string.no_data)));
        assertEquals(List.of(main.getString(R.string.no_data)), texts(follow.recyclerView));
        // Adding a follow on the server changes nothing on screen until the pull below fetches the
        // list again.
        server.state().following(UserManager.getUser().getUid()).add(900002L);
        assertTrue(follow.refreshLayout.autoRefresh());
        waitUntil(() -> follow.adapter.getData().size() > 0);
        assertEquals(List.of("340", "Anchor Max"), texts(follow.recyclerView));
    }
}
