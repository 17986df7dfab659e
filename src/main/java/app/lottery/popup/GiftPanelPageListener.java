/*
 * When a gift tab is selected, reloads that tab's page on the shared GiftPanelView. It reads the
 * inner pager's current page, looks up the tab's gifts by its type and redraws them. Setting
 * currentItem before updateGiftPage matters, because the call is passed that value. The selected
 * tab is recorded last.
 */
package app.lottery.popup;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.data.entity.Gift;
import com.live.fox.ui.view.GiftPanelView;

import java.util.List;

public final class GiftPanelPageListener extends ViewPager.SimpleOnPageChangeListener {
        public final GiftPanelView giftPanelView;

        public GiftPanelPageListener(GiftPanelView giftPanelView) {
            this.giftPanelView = giftPanelView;
        }

        @Override
        public final void onPageSelected(int position) {
            GiftPanelView giftPanelView = this.giftPanelView;
            giftPanelView.currentItem = giftPanelView.viewPagers.get(position).getCurrentItem();
            List<Gift> gifts = giftPanelView.giftsByType.get(giftPanelView.giftTypes.get(position));
            giftPanelView.updateGiftPage(giftPanelView.currentItem, gifts);
            giftPanelView.selectedTab = position;
        }
    }
