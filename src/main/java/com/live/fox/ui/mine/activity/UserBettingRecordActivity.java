/*
 * Shows a user's betting records as tabbed pages, one BettingRecordFragments per tab, each built
 * from the uid, lotteryName and type extras in the intent. Four pages are made by default, and a
 * fifth with index 4 is added when lotteryName is "sd". Fragments and tab titles are paired by
 * array position into the pager adapter. The tab layout is bound only after the pager has its
 * adapter.
 */
package com.live.fox.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.ui.view.tab.SimpleTabLayout;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;

import adapter.RankPagerAdapter;
import app.base.BaseFragment;
import fragments.BettingRecordFragments;

public class UserBettingRecordActivity extends BaseHeadActivity {

    public long userId;
    public int type;
    public String lotteryName;

    /**
     * Sized for four pages; replaced by a five-slot array for the sd lottery.
     */
    public BaseFragment[] fragments = new BaseFragment[4];
    public RankPagerAdapter<BaseFragment> pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_view_pager);
        Intent intent = getIntent();
        if (intent != null) {
            // With missing extras, uid and type become 0 and lotteryName stays null, and they are
            // passed on to every fragment unchanged.
            userId = intent.getLongExtra("uid", 0);
            lotteryName = intent.getStringExtra("lotteryName");
            type = intent.getIntExtra("type", 0);
        }
        ActivityUtil.addActivity(this);
        StatusBarUtils.setStatusBar(this, false);

        setHeadTitle(getString(R.string.tzjl), true);


        SimpleTabLayout slidingTabLayout =  findViewById(R.id.simple_tab_Layout);
        ViewPager viewPager =  findViewById(R.id.view_pager_content);
        if ("sd".equals(lotteryName)) {
            // The array is swapped before slots 0 to 3 are filled, so filling slot 4 first loses
            // nothing.
            fragments = new BaseFragment[5];
            fragments[4] = BettingRecordFragments.newInstance(4, userId, lotteryName,type);
        }
        fragments[0] = BettingRecordFragments.newInstance(0, userId, lotteryName,type);
        fragments[1] = BettingRecordFragments.newInstance(1, userId, lotteryName,type);
        fragments[2] = BettingRecordFragments.newInstance(2, userId, lotteryName,type);
        fragments[3] = BettingRecordFragments.newInstance(3, userId, lotteryName,type);

        pagerAdapter = new RankPagerAdapter<>(getSupportFragmentManager());
        // Five titles exist; the loop reads only as many as there are fragments, so the last title
        // appears only on the sd five-page layout.
        String[] tabs = {getString(R.string.transaction_income_all),
                getString(R.string.weikaijiang),getString(R.string.shibai),
                getString(R.string.zhongjiang), getString(R.string.heju)};
        for (int i = 0;i < fragments.length;i++) {
            pagerAdapter.addFragment(fragments[i], tabs[i]);
        }
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild fragments.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);

    }
}
