/*
 * Shows the ranking screen in steps. onCreate sets up the header and finds the tab strip and the
 * pager. loadConfigs then fetches the list of rankings, and on success showConfigs builds one
 * RankListFragment page per ranking and binds the tabs to the pager. Each fragment gets its whole
 * RankConfigBean under the "data" argument key, and the tab title is the config's cnName.
 */
package com.live.fox.ui.rank.rank2;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.RankConfigBean;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.view.tab.SimpleTabLayout;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;

import java.util.List;

import adapter.RankPagerAdapter;
import app.base.BaseFragment;
import app.base.HttpCallback;
import app.rank2.RankListFragment;
import api.ApiConfig;

/**
 * Ranking screen opened from the home page: one tab per ranking the server configures (charm,
 * contribution, ...), each a RankListFragment with that ranking's period titles.
 */
public class Rank2Activity extends BaseHeadActivity {
    /**
     * Replaced by a new adapter each time showConfigs runs.
     */
    public RankPagerAdapter<BaseFragment> pagerAdapter;
    public SimpleTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_view_pager);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.rankBan), true);
        tabLayout = findViewById(R.id.simple_tab_Layout);
        viewPager = findViewById(R.id.view_pager_content);
        // showConfigs later uses tabLayout and viewPager, so both are looked up before the request
        // starts.
        loadConfigs();
    }

    public final void loadConfigs() {
        showLoadingDialog();
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/fuse-client/rank/config/list");
        ApiConfig.request("", url, ApiConfig.newParams(), new HttpCallback<List<RankConfigBean>>() {
            @Override
            public void onResult(int code, String msg, List<RankConfigBean> configs) {
                hideLoading();
                // A non-zero code or a missing list only shows the server's message and leaves the
                // pager without pages; the loading dialog is hidden in both cases.
                if (code != 0 || configs == null) {
                    ToastUtils.show(msg);
                    return;
                }
                showConfigs(configs);
            }
        });
    }

    public final void showConfigs(List<RankConfigBean> configs) {
        pagerAdapter = new RankPagerAdapter<>(getSupportFragmentManager());
        for (RankConfigBean config : configs) {
            RankListFragment fragment = new RankListFragment();
            Bundle args = new Bundle();
            args.putSerializable("data", config);
            fragment.setArguments(args);
            pagerAdapter.addFragment(fragment, config.getCnName());
        }
        // Keeps every ranking page alive so switching tabs does not rebuild them: 3 rankings give
        // a limit of 3, and an empty list still gives 1, the pager's smallest limit.
        viewPager.setOffscreenPageLimit(Math.max(1, configs.size()));
        viewPager.setAdapter(pagerAdapter);
        // The adapter must be set first, because setViewPager throws when the pager has none.
        tabLayout.setViewPager(viewPager);
    }
}
