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

/**
 * Ranking screen with four sections, each a tab strip plus pager of RankCategory pages.
 */
public class RankActivity extends BaseHeadActivity {
    public static final int DEFAULT_INDEX = 0;
    public final RankCategory[] dailyCategories;
    public final RankCategory[] totalCategories;
    public final RankCategory[] monthlyCategories;
    public final RankCategory[] yearlyCategories;
    public RankPagerAdapter dailyRankAdapter;
    public RankPagerAdapter monthlyRankAdapter;

    public final RankCategory todayCategory;
    public final RankCategory yesterdayCategory;
    public final RankCategory weekCategory;
    public final RankCategory monthCategory;
    public final RankCategory todayTotalCategory;
    public final RankCategory weekTotalCategory;
    public final RankCategory totalCategory;
    public final RankCategory todayMonthlyCategory;
    public final RankCategory weekMonthlyCategory;
    public final RankCategory monthlyCategory;
    public final RankCategory todayYearlyCategory;
    public final RankCategory weekYearlyCategory;
    public final RankCategory totalYearlyCategory;
    public RankPagerAdapter totalRankAdapter;
    public RankPagerAdapter weeklyRankAdapter;

    {
        // The first newInstance argument picks the section (1 to 4); the second picks the period,
        // and the arrays hold them in display order, not argument order.
        RankCategory[] dailyCategories = new RankCategory[4];
        todayCategory = RankCategory.newInstance(1, 1);
        dailyCategories[0] = todayCategory;
        // Period 4 sits second here so it lines up with the second daily title.
        yesterdayCategory = RankCategory.newInstance(1, 4);
        dailyCategories[1] = yesterdayCategory;
        weekCategory = RankCategory.newInstance(1, 2);
        dailyCategories[2] = weekCategory;
        monthCategory = RankCategory.newInstance(1, 3);
        dailyCategories[3] = monthCategory;
        this.dailyCategories = dailyCategories;
        RankCategory[] totalCategories = new RankCategory[3];
        todayTotalCategory = RankCategory.newInstance(2, 1);
        totalCategories[0] = todayTotalCategory;
        weekTotalCategory = RankCategory.newInstance(2, 2);
        totalCategories[1] = weekTotalCategory;
        totalCategory = RankCategory.newInstance(2, 3);
        totalCategories[2] = totalCategory;
        this.totalCategories = totalCategories;
        RankCategory[] monthlyCategories = new RankCategory[3];
        todayMonthlyCategory = RankCategory.newInstance(3, 1);
        monthlyCategories[0] = todayMonthlyCategory;
        weekMonthlyCategory = RankCategory.newInstance(3, 2);
        monthlyCategories[1] = weekMonthlyCategory;
        monthlyCategory = RankCategory.newInstance(3, 3);
        monthlyCategories[2] = monthlyCategory;
        this.monthlyCategories = monthlyCategories;
        RankCategory[] yearlyCategories = new RankCategory[3];
        todayYearlyCategory = RankCategory.newInstance(4, 1);
        yearlyCategories[0] = todayYearlyCategory;
        weekYearlyCategory = RankCategory.newInstance(4, 2);
        yearlyCategories[1] = weekYearlyCategory;
        totalYearlyCategory = RankCategory.newInstance(4, 3);
        yearlyCategories[2] = totalYearlyCategory;
        this.yearlyCategories = yearlyCategories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // Each titles array must match its category array in length and order; the loops below
        // index both.
        String[] dailyTitles = new String[]{getString(R.string.today), getString(R.string.yesBan), getString(R.string.weekBan), getString(R.string.yueban)};
        String[] totalTitles = new String[]{getString(R.string.today), getString(R.string.weekBan), getString(R.string.totalBan)};
        String[] monthlyTitles = new String[]{getString(R.string.today), getString(R.string.weekBan), getString(R.string.yueban)};
        // The fourth section reuses the same three labels as the third.
        String[] yeayTitles = new String[]{getString(R.string.today), getString(R.string.weekBan), getString(R.string.yueban)};


        dailyRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        // Loop bounds are fixed at 4 and 3; resizing a category array needs the matching bound
        // changed too.
        for (int i = 0; i < 4; i++) {
            dailyRankAdapter.addFragment(dailyCategories[i], dailyTitles[i]);
        }
        vp.setAdapter(dailyRankAdapter);
        tlTab.setViewPager(vp);

        totalRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            totalRankAdapter.addFragment(totalCategories[i], totalTitles[i]);
        }
        vp2.setAdapter(totalRankAdapter);
        tlTab2.setViewPager(vp2);

        // Section 3 goes into weeklyRankAdapter and section 4 into monthlyRankAdapter; the names
        // do not follow the sections.
        weeklyRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            weeklyRankAdapter.addFragment(monthlyCategories[i], monthlyTitles[i]);
        }
        vp3.setAdapter(weeklyRankAdapter);
        tlTab3.setViewPager(vp3);

        monthlyRankAdapter = new RankPagerAdapter<RankCategory>(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            monthlyRankAdapter.addFragment(yearlyCategories[i], yeayTitles[i]);
        }
        vp4.setAdapter(monthlyRankAdapter);
        tlTab4.setViewPager(vp4);

        // The fourth section is hidden only when BoolConstants.ENABLED is true and
        // AppConfig.switchOn is false; in every other case it is shown.
        if (BoolConstants.ENABLED) {
            if (AppConfig.switchOn) {
                title4layout.setVisibility(View.VISIBLE);
                tlTab4.setVisibility(View.VISIBLE);
                vp4.setVisibility(View.VISIBLE);
                // Returning here is only an early exit; nothing follows the branch.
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
        // All four lists are fetched on every resume, so returning to the screen refreshes each
        // section.
        LiveApi.getRankList(1, new RankAllTabsCallback(this));
        LiveApi.getRankList(2, new RankTopThreeCallback(this));
        LiveApi.getRankList(3, new RankSecondTabCallback(this));
        LiveApi.getRankList(4, new RankThirdTabCallback(this));
    }
}
