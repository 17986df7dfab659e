/*
 * Keeps the fragment's saved scroll state current while the grid scrolls, but only while a saved
 * state is pending. That is after a tap stored one and before the next list response restores and
 * clears it.
 */
package app.livelist;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveListScrollListener extends RecyclerView.OnScrollListener {

    public final LiveListFragment fragment;

    public LiveListScrollListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LiveListFragment fragment = this.fragment;
        if (fragment.listState != null && fragment.recyclerView.getLayoutManager() != null) {
            fragment.listState = fragment.recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }
}
