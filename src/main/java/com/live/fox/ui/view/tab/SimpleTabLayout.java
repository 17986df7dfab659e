/*
 * Keeps the tab strip and a ViewPager in step. setViewPager registers the strip as the pager's
 * page listener and builds the tabs, and a tap on a tab sets the pager's page. onPageSelected then
 * restyles the tabs, redraws the underline and scrolls the chosen tab to the middle. currentTab is
 * the one index shared by styling, drawing and getCurrentTab. notifyDataSetChanged must run again
 * when the adapter's pages change, and needs a pager already set.
 */
package com.live.fox.ui.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable strip of text tabs bound to a ViewPager: one tab per page title, the selected tab
 * drawn bold with an underline, a tap on a tab moving the pager to that page.
 */
public class SimpleTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    /**
     * The scroll view's only child; holds one TextView per page.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tabs stretch to the strip's width when they would not fill it.
        setFillViewport(true);
        // Without this the ViewGroup skips onDraw and the underline is not drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FF6B3F"));
    }

    /** Builds one tab per page of the pager's adapter and follows the pager's page changes. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            // Fails at once rather than building tabs from nothing.
            throw new IllegalStateException("ViewPager or its adapter is null");
        }
        if (viewPager != null) {
            // Detaches from the previous pager so its page changes stop moving these tabs.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title gives an empty tab, so each page still has its tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = dp(12);
            tab.setPadding(padding, 0, padding, 0);
            // Copied so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Takes the pager's page as it is, so the first styling matches a pager already moved.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        // The tabs change only when the pager reports the new page to onPageSelected.
        viewPager.setCurrentItem(position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            // Fake bold draws the selected title heavier without a bold font.
            tab.getPaint().setFakeBoldText(selected);
        }
        // Redraws the strip so the underline moves with the selection.
        invalidate();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12 dp at density 2.75 is 33 + 0.5 = 33.5, truncated to 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // No tabs, e.g. from an adapter with no pages, means no underline.
        if (tab == null) {
            return;
        }
        int width = dp(16);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        int bottom = getHeight() - getPaddingBottom();
        // A bar 16 dp wide and 3 dp high, centred under the selected tab and resting on the bottom
        // padding.
        canvas.drawRect(center - width / 2f, bottom - dp(3), center + width / 2f, bottom, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: in a 1080 px strip, a 200 px tab at left 900 scrolls to 900 - 440 =
            // 460; smoothScrollTo clamps values beyond the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
