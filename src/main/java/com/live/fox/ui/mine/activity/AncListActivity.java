/*
 * Shows two tabbed pages for one user id, an AnchorFragment and a RecordFragment, each given the
 * uid from the intent, held in a pager adapter and bound to a SimpleTabLayout. dispatchTouchEvent
 * also hides the soft keyboard when a press lands outside the focused text field.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import adapter.RankPagerAdapter;
import app.base.BaseFragment;
import app.live.records.AnchorFragment;
import app.live.records.RecordFragment;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.ui.view.tab.SimpleTabLayout;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;

public class AncListActivity extends BaseHeadActivity {

    public long uid;
    public final BaseFragment[] fragments = new BaseFragment[2];
    public RankPagerAdapter<BaseFragment> pagerAdapter;
    public static final int INIT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_view_pager);
        if (getIntent() != null) {
            // uid stays 0 when the extra is absent or there is no intent, and that 0 is what both
            // fragments receive.
            uid = getIntent().getLongExtra("uid", 0);
        }
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.anchorDetails), true);
        SimpleTabLayout tabLayout = findViewById(R.id.simple_tab_Layout);
        ViewPager viewPager = findViewById(R.id.view_pager_content);
        AnchorFragment anchorFragment = new AnchorFragment();
        Bundle anchorArgs = new Bundle();
        anchorArgs.putLong("uid", uid);
        anchorFragment.setArguments(anchorArgs);
        fragments[0] = anchorFragment;
        RecordFragment recordFragment = new RecordFragment();
        Bundle recordArgs = new Bundle();
        recordArgs.putLong("uid", uid);
        recordFragment.setArguments(recordArgs);
        fragments[1] = recordFragment;
        // titles[i] labels fragments[i] in the loop below, so both arrays must keep the same order
        // and length.
        String[] titles = new String[]{getString(R.string.anchor_list),  getString(R.string.liveRecord)};
        pagerAdapter = new RankPagerAdapter<>(getSupportFragmentManager());
        for (int i = 0; i < fragments.length; i++) {
            pagerAdapter.addFragment(fragments[i], titles[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ParamIsEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Non-down events skip the keyboard check and go straight to the window, then to
        // onTouchEvent, which is the path Activity's own dispatch takes for them.
        boolean b = getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        return b;
    }

    // 焦点为输入框且触摸点在其外部时返回 true
    private boolean ParamIsEditText(View v, MotionEvent event) {
        // Returns false whenever the focus is not an EditText. Bounds are exclusive: for a field
        // at left 40, top 100, size 200x50, a touch at (300, 120) is outside and returns true, and
        // a touch exactly on x = 40 also counts as outside.
        boolean ret = false;
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }
}
