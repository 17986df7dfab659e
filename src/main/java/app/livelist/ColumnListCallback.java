/*
 * Builds the home page's column tabs from the column-list response. A list in the response is
 * saved as JSON under "livecolumn". A null response falls back to the last saved list, or to an
 * empty list when nothing is saved. Each column becomes a tab tagged with its LiveColumn, and the
 * ViewPager gets a ColumnPagerAdapter over the same list.
 */
package app.livelist;

import app.base.HttpCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.fox.data.entity.LiveColumn;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.column.ColumnPagerAdapter;

public final class ColumnListCallback extends HttpCallback<List<LiveColumn>> {

    public final LiveHomeFragment host;

    public ColumnListCallback(LiveHomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onResult(int i, String str, List<LiveColumn> obj) {
        List cacheColumns = (List) obj;
        LiveHomeFragment liveFragment = host;
        // The response can arrive after the fragment has left its activity. When the fragment is
        // not added, all tab and pager work is skipped, because getChildFragmentManager throws
        // then.
        if (liveFragment.isAdded()) {
            // Fall back to the cached columns when the request gave none, otherwise refresh the cache
            if (cacheColumns == null) {
                String json = SpUtils.getSp("livecolumn").getString("data", "");
                // With no saved JSON the fallback is an empty list, which gives zero tabs and no
                // selection.
                if (StringUtils.isEmpty(json)) {
                    cacheColumns = new ArrayList();
                } else {
                    cacheColumns = ClickUtils.parseList(LiveColumn[].class, json);
                }
            } else {
                // An empty but non-null response is also saved, so it replaces an earlier
                // non-empty cache.
                SpUtils.getSp("livecolumn").putString("data", new Gson().toJson(cacheColumns));
            }
            for (int i2 = 0; i2 < cacheColumns.size(); i2++) {
                LiveColumn liveColumn = (LiveColumn) cacheColumns.get(i2);
                TabLayout.Tab tabAt = liveFragment.tabLayout.newTab();
                tabAt.setText(liveColumn.getName());
                tabAt.setTag(liveColumn);
                liveFragment.tabLayout.addTab(tabAt);
            }
            liveFragment.tabLayout.setupWithViewPager(liveFragment.viewPager);
            liveFragment.viewPager.setAdapter(new ColumnPagerAdapter(liveFragment.getChildFragmentManager(), cacheColumns));
            // Examples: with three columns, the tab at index 1 is selected. With one column, index
            // 0 is selected. With none, nothing is selected.
            if (liveFragment.tabLayout.getTabCount() > 1) {
                TabLayout tabLayout = liveFragment.tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(1));
            } else if (liveFragment.tabLayout.getTabCount() > 0) {
                TabLayout tabLayout2 = liveFragment.tabLayout;
                tabLayout2.selectTab(tabLayout2.getTabAt(0));
            }
        }
    }
}
