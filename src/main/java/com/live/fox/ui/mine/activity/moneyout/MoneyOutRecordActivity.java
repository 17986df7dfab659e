/*
 * Shows withdrawal history and gold swap history as two tabs in a ViewPager. onCreate creates both
 * fragments and gives only the swap fragment a pageType argument of 3. It then adds both fragments
 * to the pager adapter with matching titles and links the tab layout to the pager.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.wallet.ExchangeFragment;
import app.wallet.WithdrawRecordFragment;

import com.live.fox.common.BaseHeadActivity;
import com.live.fox.ui.view.tab.SimpleTabLayout;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ActivityUtil;

import adapter.RankPagerAdapter;

public class MoneyOutRecordActivity extends BaseHeadActivity {
    public RankPagerAdapter<BaseFragment> pagerAdapter;
    /**
     * The fixed size of 2 matches the titles array and the loop bound below, and index 0 is the
     * withdrawal tab.
     */
    public final BaseFragment[] fragments = new BaseFragment[2];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.live.fox.R.layout.moneyoutrecord_activity);
        ActivityUtil.init(this);
        StatusBarUtils.setDarkMode(this, false);
        this.setHeadTitle(getString(com.live.fox.R.string.souyijixian),true);
        this.setHeadRightTitle(getString(com.live.fox.R.string.withdrawals_record));
        SimpleTabLayout tabLayout = findViewById(com.live.fox.R.id.tabLayout_);
        ViewPager viewPager = findViewById(com.live.fox.R.id.viewpager_);
        WithdrawRecordFragment withdrawRecordFragment = new WithdrawRecordFragment();
        fragments[0] = withdrawRecordFragment;
        ExchangeFragment SwapRecordFragment = new ExchangeFragment();
        Bundle bundle = new Bundle();
        // The swap fragment reads pageType from arguments; the withdraw fragment takes none.
        bundle.putInt("pageType", 3);
        SwapRecordFragment.setArguments(bundle);
        fragments[1] = SwapRecordFragment;
        pagerAdapter = new RankPagerAdapter<>(getSupportFragmentManager());
        String[] titles = new String[]{getString(com.live.fox.R.string.xianjintixiazn), getString(com.live.fox.R.string.gold_swap)};
        // Adding in index order decides the tab order, and the fragments and titles are paired by
        // the same index.
        for (int i = 0; i < 2; i++) {
            pagerAdapter.addFragment(fragments[i], titles[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        // The tab layout is linked only after the pager has its adapter, so the tabs can be built
        // from the pages already added.
        tabLayout.setViewPager(viewPager);
    }

}
