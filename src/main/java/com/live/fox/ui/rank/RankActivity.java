/*
 * Shows four ranking sections on one screen, each with its own tab layout, pager and
 * RankPagerAdapter of RankCategory pages. The instance initializer creates every category with
 * RankCategory.newInstance. Within a section the first argument is the same, 1 to 4, and the
 * second argument varies per tab. onCreate pairs each category array with a title array and binds
 * the pagers, and two flags decide whether section 4 is shown. onResume requests rank lists 1 to
 * 4, each with its own callback built on this activity.
 */
package com.live.fox.ui.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.live.dialog.BoolConstants;
import app.rank.RankAllTabsCallback;
import app.rank.RankCategory;
import app.rank.RankSecondTabCallback;
import app.rank.RankThirdTabCallback;
import app.rank.RankTopThreeCallback;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.ui.view.tab.SimpleTabLayout;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;

import app.net.LiveApi;

import config.AppConfig;

import adapter.RankPagerAdapter;

public class RankActivity extends BaseHeadActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * These arrays are parallel to the title arrays in onCreate: category i is added with title i.
     */
    public final RankCategory[] charmCategories;
    public final RankCategory[] contributionCategories;
    public final RankCategory[] pkCategories;
    public final RankCategory[] turnoverCategories;
    public RankPagerAdapter charmRankAdapter;
    public RankPagerAdapter turnoverRankAdapter;

    public final RankCategory todayCategory;
    public final RankCategory yesterdayCategory;
    public final RankCategory weekCategory;
    public final RankCategory monthCategory;
    public final RankCategory todayContributionCategory;
    public final RankCategory weekContributionCategory;
    public final RankCategory totalContributionCategory;
    public final RankCategory todayPkCategory;
    public final RankCategory weekPkCategory;
    public final RankCategory monthPkCategory;
    public final RankCategory todayTurnoverCategory;
    public final RankCategory weekTurnoverCategory;
    public final RankCategory totalTurnoverCategory;
    public RankPagerAdapter contributionRankAdapter;
    public RankPagerAdapter pkRankAdapter;

    {
        // Each section's categories share one first argument: charm 1, contribution 2, pk 3,
        // turnover 4.
        RankCategory[] charmCategories = new RankCategory[4];
        todayCategory = RankCategory.newInstance(1, 1);
        charmCategories[0] = todayCategory;
        // Period 4 sits second here so it lines up with the second charm title.
        yesterdayCategory = RankCategory.newInstance(1, 4);
        charmCategories[1] = yesterdayCategory;
        weekCategory = RankCategory.newInstance(1, 2);
        charmCategories[2] = weekCategory;
        monthCategory = RankCategory.newInstance(1, 3);
        charmCategories[3] = monthCategory;
        this.charmCategories = charmCategories;
        RankCategory[] contributionCategories = new RankCategory[3];
        // The second arguments 1, 2 and 3 line up with the titles today, weekBan and totalBan at
        // the same indices.
        todayContributionCategory = RankCategory.newInstance(2, 1);
        contributionCategories[0] = todayContributionCategory;
        weekContributionCategory = RankCategory.newInstance(2, 2);
        contributionCategories[1] = weekContributionCategory;
        totalContributionCategory = RankCategory.newInstance(2, 3);
        contributionCategories[2] = totalContributionCategory;
        this.contributionCategories = contributionCategories;
        RankCategory[] pkCategories = new RankCategory[3];
        todayPkCategory = RankCategory.newInstance(3, 1);
        pkCategories[0] = todayPkCategory;
        weekPkCategory = RankCategory.newInstance(3, 2);
        pkCategories[1] = weekPkCategory;
        monthPkCategory = RankCategory.newInstance(3, 3);
        pkCategories[2] = monthPkCategory;
        this.pkCategories = pkCategories;
        RankCategory[] turnoverCategories = new RankCategory[3];
        todayTurnoverCategory = RankCategory.newInstance(4, 1);
        turnoverCategories[0] = todayTurnoverCategory;
        weekTurnoverCategory = RankCategory.newInstance(4, 2);
        turnoverCategories[1] = weekTurnoverCategory;
        totalTurnoverCategory = RankCategory.newInstance(4, 3);
        turnoverCategories[2] = totalTurnoverCategory;
        this.turnoverCategories = turnoverCategories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain four tab-layout and pager pairs, plus title_4 for the fourth
        // section's heading.
        setContentView(R.layout.rank_activity);
        ActivityUtil.init(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.rankBan), true);
        SimpleTabLayout tlTab = findViewById(R.id.tabLayout_1);
        ViewPager vp = (findViewById(R.id.viewpaget_1));
        SimpleTabLayout tlTab2 = findViewById(R.id.tabLayout_2);
        ViewPager vp2 = (findViewById(R.id.viewpaget_2));
        SimpleTabLayout tlTab3 = findViewById(R.id.tabLayout_3);
        ViewPager vp3 = (findViewById(R.id.viewpaget_3));
        TextView title4layout = (findViewById(R.id.title_4));
        SimpleTabLayout tlTab4 = findViewById(R.id.tabLayout_4);
        ViewPager vp4 = (findViewById(R.id.viewpaget_4));

        // The array lengths are 4, 3, 3 and 3, matching the category arrays. The loops below use
        // literal bounds, so a change to an array length needs the same change to its loop.
        String[] charmTitles = new String[]{getString(R.string.today), getString(R.string.yesBan), getString(R.string.weekBan), getString(R.string.yueban)};
        String[] contributionTitles = new String[]{getString(R.string.today), getString(R.string.weekBan), getString(R.string.totalBan)};
        String[] pkTitles = new String[]{getString(R.string.today), getString(R.string.weekBan), getString(R.string.yueban)};
        String[] turnoverTitles = new String[]{getString(R.string.today), getString(R.string.weekBan), getString(R.string.yueban)};


        // Each section gets its own adapter, and all four share the activity's FragmentManager.
        charmRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        for (int i = 0; i < 4; i++) {
            charmRankAdapter.addFragment(charmCategories[i], charmTitles[i]);
        }
        vp.setAdapter(charmRankAdapter);
        tlTab.setViewPager(vp);

        contributionRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            contributionRankAdapter.addFragment(contributionCategories[i], contributionTitles[i]);
        }
        vp2.setAdapter(contributionRankAdapter);
        tlTab2.setViewPager(vp2);

        // Section 3 goes into pkRankAdapter and section 4 into turnoverRankAdapter.
        pkRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            pkRankAdapter.addFragment(pkCategories[i], pkTitles[i]);
        }
        vp3.setAdapter(pkRankAdapter);
        tlTab3.setViewPager(vp3);

        turnoverRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            turnoverRankAdapter.addFragment(turnoverCategories[i], turnoverTitles[i]);
        }
        vp4.setAdapter(turnoverRankAdapter);
        tlTab4.setViewPager(vp4);

        // Section 4 is hidden only when ENABLED is true and switchOn is false. ENABLED false shows
        // it, and ENABLED true with switchOn true shows it. GONE also removes the hidden views
        // from layout.
        if (BoolConstants.ENABLED) {
            if (AppConfig.switchOn) {
                title4layout.setVisibility(View.VISIBLE);
                tlTab4.setVisibility(View.VISIBLE);
                vp4.setVisibility(View.VISIBLE);
                // This return ends onCreate early; no code follows the if block.
                return;
            }
            title4layout.setVisibility(View.GONE);
            tlTab4.setVisibility(View.GONE);
            vp4.setVisibility(View.GONE);
        } else {
            title4layout.setVisibility(View.VISIBLE);
            tlTab4.setVisibility(View.VISIBLE);
            vp4.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so all four lists
        // reload whenever the screen returns. The request numbers 1 to 4 are the same numbers used
        // as the first category argument.
        LiveApi.getRankList(1, new RankAllTabsCallback(this));
        LiveApi.getRankList(2, new RankTopThreeCallback(this));
        LiveApi.getRankList(3, new RankSecondTabCallback(this));
        LiveApi.getRankList(4, new RankThirdTabCallback(this));
    }
}
