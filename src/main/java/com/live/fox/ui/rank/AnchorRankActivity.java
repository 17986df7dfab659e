/*
 * Shows an anchor ranking in two tabs, each an AnchorRankFragment. The instance initializer
 * creates the fragments with pageType 1 and 2. onCreate puts them in the pager and then sends one
 * request for the rank list. The request carries the anchorId from the launching Intent, and its
 * result goes to an AnchorRankCallback built on this activity.
 */
package com.live.fox.ui.rank;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.rank.AnchorRankCallback;
import app.rank.AnchorRankFragment;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.view.tab.SimpleTabLayout;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;

import java.util.HashMap;

import api.ApiConfig;

import adapter.RankPagerAdapter;

public class AnchorRankActivity extends BaseHeadActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled in onCreate: index 0 holds the pageType 1 fragment and index 1 the pageType 2
     * fragment, matching the order of the titles.
     */
    public final BaseFragment[] fragments = new BaseFragment[2];
    public final AnchorRankFragment dailyFragment;
    public final AnchorRankFragment monthlyFragment;
    public RankPagerAdapter<BaseFragment> pagerAdapter;
    public long anchorId;

    {
        AnchorRankFragment dailyFragment = new AnchorRankFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("pageType", 1);
        dailyFragment.setArguments(arguments);
        this.dailyFragment = dailyFragment;
        AnchorRankFragment monthlyFragment = new AnchorRankFragment();
        Bundle arguments2 = new Bundle();
        arguments2.putInt("pageType", 2);
        monthlyFragment.setArguments(arguments2);
        this.monthlyFragment = monthlyFragment;
        this.anchorId = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anchorrank_activity);
        // With no "anchorId" extra the value is 0, and that 0 is still sent in the request below.
        anchorId = getIntent().getLongExtra("anchorId", 0L);
        ActivityUtil.init(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.anchorBan), true);

        SimpleTabLayout tlTab = findViewById(R.id.tabLayout_);
        ViewPager vp = (findViewById(R.id.viewpager_));
        fragments[0] = dailyFragment;
        fragments[1] = monthlyFragment;
        pagerAdapter = new RankPagerAdapter<>(getSupportFragmentManager());
        // The loop indexes fragments and titles together, so both must have the same length, two
        // here.
        String titles[] = new String[]{getString(R.string.today), getString(R.string.yueban)};
        for (int i = 0; i < fragments.length; i++) {
            pagerAdapter.addFragment(fragments[i], titles[i]);
        }


        vp.setAdapter(pagerAdapter);
        tlTab.setViewPager(vp);
        AnchorRankCallback callback = new AnchorRankCallback(this);
        String anchorRankBan = UrlBuilder.buildUrl(new StringBuilder(), "/fuse-client/rank/anchor/list");
        HashMap params = ApiConfig.newParams();
        // anchorId is stored as a boxed Long in the request parameters.
        params.put("anchorId", anchorId);
        // The request is sent once per onCreate and is not repeated when the screen resumes.
        ApiConfig.request("", anchorRankBan, params, callback);

    }
}
