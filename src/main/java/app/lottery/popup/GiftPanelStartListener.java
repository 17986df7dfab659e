/*
 * Marks the gift panel as showing and makes it visible when its animation starts, so the panel is
 * seen for the whole entry animation and not only after it.
 */
package app.lottery.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.live.fox.ui.view.GiftPanelView;

public final class GiftPanelStartListener extends AnimatorListenerAdapter {
        public final GiftPanelView panelview;

        public GiftPanelStartListener(GiftPanelView panelview) {
            this.panelview = panelview;
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            GiftPanelView panelview = this.panelview;
            panelview.isShowing = true;
            panelview.setVisibility(View.VISIBLE);
        }
    }
