/*
 * Watches a view's layout changes and posts a scroll-to-last-message task on the chat list
 * whenever the view's bottom edge moves up.
 */
package app.livelist;

import android.view.View;

import com.live.fox.ui.honelive.ChatActivity;

public final class ChatLayoutListener implements View.OnLayoutChangeListener {

    public final ChatActivity activity;

    public ChatLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a smaller bottom triggers the scroll. For example, a bottom of 1800 after 2400
        // qualifies, while a growing or unchanged bottom does nothing.
        if (bottom < oldBottom) {
            activity.recyclerView.post(new ScrollToBottomTask(activity));
        }
    }
}
