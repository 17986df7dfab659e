/*
 * Runnable posted to the chat list that smoothly scrolls to the last adapter item; the count check
 * avoids scrolling to position -1 when the list is empty.
 */
package app.livelist;

import com.live.fox.ui.honelive.ChatActivity;

public final class ScrollToBottomTask implements Runnable {

    public final ChatActivity activity;

    public ScrollToBottomTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter.getItemCount() > 0) {
            activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
        }
    }
}
