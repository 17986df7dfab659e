/*
 * Builds the home tabs from the column request. Fresh data is used directly and is handed to
 * ColumnCacheTask on a new thread. With no data, it falls back to the list parsed from the "data"
 * entry of the homecolumn store, or to an empty list. It then fills a new pager adapter on the
 * fragment and attaches it to the view pager and tab layout.
 */
package home.ui;

import adapter.RankPagerAdapter;

import app.base.BaseFragment;
import app.base.HttpCallback;

import android.os.Bundle;

import com.live.fox.data.entity.HomeColumn;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;

import app.user.UserManager;
import web.WebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目回调,接口无数据时读取本地缓存
 */
public final class HomeColumnCallback extends HttpCallback<List<HomeColumn>> {
    public final HomeFragment fragment;

    public HomeColumnCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int msgCode, String msg, List<HomeColumn> data) {
        List<HomeColumn> homeColumns;
        if (data == null) {
            String databaseLocal = SpUtils.getInstance("homecolumn").getString("data", "");
            if (StringUtils.isEmpty(databaseLocal)) {
                homeColumns = new ArrayList<>();
            } else {
                homeColumns = ClickUtils.parseList(HomeColumn[].class, databaseLocal);
            }
        } else {
            homeColumns = data;
            // The task runs on its own thread, so building the tabs below does not wait for it.
            new Thread(new ColumnCacheTask(homeColumns, 0)).start();
        }

        // getChildFragmentManager needs an attached fragment, so a response that arrives after
        // detach builds no tabs.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.pagerAdapter = new RankPagerAdapter<BaseFragment>(fragment.getChildFragmentManager());
        // Index 0 is always the advert tab, and index 1 is the game tab when games are shown;
        // every other column becomes a web page of its jump URL. With three columns and games
        // shown this gives Advert, Game, Web; without games it gives Advert, Web, Web.
        for (int i = 0; i < homeColumns.size(); i++) {
            HomeColumn column = homeColumns.get(i);
            if (i == 0) {
                fragment.pagerAdapter.addFragment(new AdvertFragment(), column.getName().trim());
            } else if (UserManager.getInstance().isShowGame() && i == 1) {
                fragment.gameFragment = new GameFragment();
                fragment.pagerAdapter.addFragment(fragment.gameFragment, column.getName().trim());
            } else {
                WebFragment webFragment = new WebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", column.getJumpUrl());
                bundle.putBoolean("isShowTitle", false);
                webFragment.setArguments(bundle);
                fragment.pagerAdapter.addFragment(webFragment, column.getName().trim());
            }
        }
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        fragment.tabLayout.setViewPager(fragment.viewPager);
    }
}
