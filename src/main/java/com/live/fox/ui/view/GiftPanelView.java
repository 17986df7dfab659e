/*
 * Holds the gift panel's state for the live room: which type tab and page are shown, how many
 * gifts a send gives, and the pagers and gift lists by type. updateGiftPage adds the page dots as
 * the panel's last child the first time it runs and rebuilds them on every call. hide only clears
 * isShowing and takes the panel out of layout.
 */
package com.live.fox.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.data.entity.Gift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import display.DensityUtils;

/**
 * The live room's gift panel: one pager of gift pages for each gift type (giftTypes in tab order,
 * giftsByType holding each type's gifts), a row of page dots under them, and the number of gifts
 * a send gives (sendNumber, shown in tvSendNumber and picked from the list in mPopupWindow).
 */
public class GiftPanelView extends LinearLayout {

    /** Gifts on one page of a type's pager. */
    public static final int PAGE_SIZE = 8;

    /**
     * Cleared by hide.
     */
    public boolean isShowing;
    /** The page shown in the selected tab's pager. */
    public int currentItem;
    /** The selected gift type tab. */
    public int selectedTab;
    /**
     * Starts at one gift per send.
     */
    public int sendNumber = 1;
    public final List<ViewPager> viewPagers = new ArrayList<>();
    public final List<Integer> giftTypes = new ArrayList<>();
    public final Map<Integer, List<Gift>> giftsByType = new HashMap<>();
    public TextView tvSendNumber;
    public PopupWindow mPopupWindow;
    /** The page dots, added under the pagers the first time a page is shown. */
    public LinearLayout pageDots;

    public GiftPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the dots added later stack under the pagers.
        setOrientation(VERTICAL);
    }

    /** Closes the panel. */
    public void hide() {
        isShowing = false;
        setVisibility(View.GONE);
    }

    /** Shows one dot for each page of gifts, the dot of page highlighted; one page shows none. */
    public void updateGiftPage(int page, List<Gift> gifts) {
        if (pageDots == null) {
            pageDots = new LinearLayout(getContext());
            pageDots.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(pageDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        pageDots.removeAllViews();
        // Pages round up: 17 gifts give (17 + 7) / 8 = 3 pages, 8 gifts give 1, and a null list
        // gives none.
        int pages = gifts == null ? 0 : (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int size = DensityUtils.dp(getContext(), 6f);
        for (int i = 0; i < pages; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page is opaque white; the others are white with partial alpha (0x66).
            dot.setColor(i == page ? Color.WHITE : 0x66FFFFFF);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of space on each side and a full dot above and below.
            params.setMargins(size / 2, size, size / 2, size);
            pageDots.addView(dotView, params);
        }
        // With one page or none the row is hidden, since a single dot tells nothing.
        pageDots.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
    }
}
