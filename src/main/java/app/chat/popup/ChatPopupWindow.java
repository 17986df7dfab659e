/*
 * Holds the chat popup window and the state that its option and dismiss listeners share. Each
 * window owns one PopupHolder. The holder's PopupViews keeps the selected row, the callback, the
 * anchor and the inner PopupWindow, along with sizes converted from dp using the window's context.
 * Listeners reach the outer window through the holder's getOuter.
 */
package app.chat.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.live.fox.ui.honelive.ChatActivity;

import java.util.List;

public final class ChatPopupWindow extends PopupWindow {
    /**
     * Static reference to a shown popup; PopupDismissListener clears it on dismiss.
     */
    public static ChatPopupWindow current;

    public Context context;
    public PopupHolder holder;

    public GradientDrawable backgroundDrawable;
    public StateListDrawable normalBackground;
    public StateListDrawable selectedBackground;
    public StateListDrawable pressedBackground;

    public ColorStateList textColors;
    public int highlightColor;
    public int strokeWidth;

    public ChatPopupWindow(ChatActivity context) {
        super(context);
        this.context = context;
        // This must follow the context assignment, because building the holder creates PopupViews.
        // Its field initializers read context for dp conversion, and its constructor reads it to
        // create the ImageView.
        this.holder = new PopupHolder();
    }

    public static int dpToPx(ChatPopupWindow outer, int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times display density,
        // truncated; 5 dp at density 2.75 gives 13.75 and returns 13.
        return (int) TypedValue.applyDimension(
                1, dp, outer.context.getResources().getDisplayMetrics()
        );
    }

    public final class PopupHolder {
        public final PopupViews views = new PopupViews();
        public PopupHolder() {}

        public ChatPopupWindow getOuter() {
            return ChatPopupWindow.this;
        }
    }

    public static interface PopupCallback {}

    public final class PopupViews {
        public final int backgroundColor = 0xCC000000;
        public final int borderColor = 0xE7777777;

        public final int cornerRadius = dpToPx(ChatPopupWindow.this, 5);
        public final int highlightColorLight = 0x9AFFFFFF;
        public final int borderWidth = dpToPx(ChatPopupWindow.this, 1);

        public final int paddingHorizontal = dpToPx(ChatPopupWindow.this, 16);
        public final int paddingVertical = dpToPx(ChatPopupWindow.this, 6);
        public final int arrowHeight = dpToPx(ChatPopupWindow.this, 24);

        public final int paddingHorizontalSmall = dpToPx(ChatPopupWindow.this, 16);
        public final int paddingVerticalSmall = dpToPx(ChatPopupWindow.this, 6);

        public PopupCallback callback;
        public List<Drawable> drawables;
        public List<String> names;

        public final ImageView imageView;
        /**
         * Inner window that ChatOptionClickListener dismisses and then sets to null after an
         * option is tapped.
         */
        public PopupWindow popupWindow;

        public final boolean dismissOnTouch = true;

        public int startX;
        public int startY;
        public int offsetX;
        public int offsetY;
        /**
         * Row the options act on; ChatOptionClickListener uses it as an index into the letter
         * adapter's data.
         */
        public int selectedIndex;
        public View anchorView;

        public PopupViews() {
            Context context = ChatPopupWindow.this.context;
            float triangleWidth = dpToPx(ChatPopupWindow.this, 18);
            float triangleHeight = dpToPx(ChatPopupWindow.this, 9);
            popupWindow = null;

            imageView = new ImageView(context);
            // The arrow image is an 18 by 9 dp triangle pointing down.
            imageView.setImageDrawable(new TriangleDrawable(triangleWidth, triangleHeight));
        }
    }
}
