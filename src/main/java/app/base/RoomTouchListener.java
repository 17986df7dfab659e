/*
 * Touch listener that returns false in every case, so the views still handle their events. Tag 0
 * treats the target as the lottery fragment and, on a tap, hides the gift panel, the keyboard and
 * open panels. Any other tag treats the target as a ChatActivity and hides its keyboard on every
 * event.
 */
package app.base;

import android.view.MotionEvent;
import android.view.View;

import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.ui.view.GiftPanelView;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;

/**
 * 房间内各种触摸监听
 */
public final class RoomTouchListener implements View.OnTouchListener {

    public final int tag;
    public final Object targetClass;

    public RoomTouchListener(Object targetClass, int tag) {
        this.tag = tag;
        this.targetClass = targetClass;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (tag) {
            default:
                ChatActivity act = (ChatActivity) targetClass;
                if (KeyboardUtils.isKeyboardShowing(act)) {
                    LogUtils.debug("onTouch ");
                    KeyboardUtils.hideKeyboard(act);
                }
                return false;

            case 0:
                LotteryConstants fragment = (LotteryConstants) targetClass;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Stores the press position on the fragment so the release can measure how far
                    // the finger moved.
                    fragment.touchDownX = event.getX();
                    fragment.touchDownY = event.getY();

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Views with id 0 are ignored on release.
                    if (view.getId() == 0) return false;
                    // A release within 5 pixels of the press on both axes counts as a tap; e.g. a
                    // press at (100, 200) and release at (103, 198) qualifies, while a 6-pixel
                    // move does not.
                    if (Math.abs(fragment.touchDownX - event.getX()) <= 5.0F
                            && Math.abs(fragment.touchDownY - event.getY()) <= 5.0F) {

                        GiftPanelView giftPanel = fragment.giftPanel;
                        if (giftPanel != null && giftPanel.isShowing) {
                            giftPanel.hide();
                        }
                        if (KeyboardUtils.isKeyboardShowing(fragment.requireActivity())) {
                            KeyboardUtils.hideKeyboard(fragment.requireActivity());
                        }
                        fragment.dismissPanels();
                    }
                }
                return false;
        }
    }
}
