/*
 * When the popup is dismissed, clears the outer window's context and holder and the static current
 * reference, so the dismissed window no longer holds the activity.
 */
package app.chat.popup;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ChatPopupWindow.PopupHolder holder;

    public PopupDismissListener(ChatPopupWindow.PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        ChatPopupWindow outer = holder.getOuter();
        if (outer.context != null) {
            outer.context = null;
        }
        if (ChatPopupWindow.current != null) {
            ChatPopupWindow.current = null;
        }
        if (outer.holder != null) {
            outer.holder = null;
        }
    }
}
