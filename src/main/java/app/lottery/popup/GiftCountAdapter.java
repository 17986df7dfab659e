/*
 * Binds a list of count labels to item_live_gift_count rows, writing each item into the row's
 * R.id.tv_ text view.
 */
package app.lottery.popup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;

import java.util.List;

public final class GiftCountAdapter extends BaseQuickAdapter {

        public GiftCountAdapter(List data) {
            super(R.layout.item_live_gift_count, data);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item) {
            // Each item must be a String; any other type throws ClassCastException here.
            holder.setText(R.id.tv_, (String) item);
            return;
        }
    }
