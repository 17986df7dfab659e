/*
 * Binds tab items as a radio button with its title and the item's odds below it. The button
 * mirrors item.check and ignores taps, and clicks are reported for the llItem row. A
 * TextFitListener is attached to the title view on every bind. The nested decoration spaces grid
 * cells.
 */
package com.live.fox.ui.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.response.MinuteTabItem;

import listener.TextFitListener;

public class OneMinuteAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {

    public OneMinuteAdapter() {
        super(R.layout.itme_radio_button_text);
    }

    @Override
    public final void convert(BaseViewHolder helper, MinuteTabItem item) {
        helper.setText(R.id.tvGameFont, item.getTitle());
        View view = helper.getView(R.id.tvGameFont);
        ViewTreeObserver vto = view.getViewTreeObserver();
        // A new listener is created and added to the view tree observer each time the row is
        // bound.
        TextFitListener layoutListener = new TextFitListener(view);
        vto.addOnGlobalLayoutListener(layoutListener);
        helper.setText(R.id.tvGameRatio, String.valueOf(item.getOdds()));
        RadioButton radioButton = helper.getView(R.id.tvGameFont);
        // Keeps the button from toggling itself, so its state always comes from item.check.
        radioButton.setClickable(false);
        radioButton.setChecked(item.check);
        helper.addOnClickListener(R.id.llItem);
    }

    /**
     * Adds the spacing on the left and right of each cell and a bottom gap of spacing divided by
     * the span count, with no top gap. For example, spacing 12 with 4 spans gives 12, 0, 12 and 3.
     */
    public static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // When the layout manager is not a GridLayoutManager, no offsets are set.
            if (parent.getLayoutManager() != null && parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                outRect.set(this.spacing, 0, this.spacing, this.spacing / spanCount);
            }
        }
    }
}
