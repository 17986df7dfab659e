/*
 * Keeps a live room's unread-message tip in step with chat scrolling. When the first visible item
 * is position 0 the unread count resets and the tip hides. Otherwise the count can only shrink,
 * down to the first visible position, and the tip text is rebuilt from it.
 */
package app.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;

public final class NewMessageScrollListener extends RecyclerView.OnScrollListener {

    public final LiveRoomFragment fragment;
    public final LinearLayoutManager layoutManager;

    public NewMessageScrollListener(LiveRoomFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        if (firstVisible == 0) {
            fragment.newMessageCount = 0;
            fragment.newMessageTip.setVisibility(View.GONE);
        } else if (firstVisible < fragment.newMessageCount) {
            fragment.newMessageCount = firstVisible;
            String text = fragment.newMessageCount + fragment.getString(R.string.numberNewMessage);
            fragment.newMessageTip.setText(text);
        }
    }
}
