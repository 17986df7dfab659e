/*
 * Sets a long-click listener on each row as it attaches and clears it as it detaches; rows
 * attached before this is registered get none.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the long-press of each row of a list, while the row is attached, to listener with the
 * row's adapter position; a row without one is not handled.
 */
public final class RowLongClickListener implements RecyclerView.OnChildAttachStateChangeListener {
    private final RecyclerView list;
    private final OnItemLongClickListener listener;

    public RowLongClickListener(RecyclerView list, OnItemLongClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnLongClickListener(v -> {
            // The position is looked up at press time, so it stays right after rows move;
            // NO_POSITION, as for a row being removed, returns false.
            int position = list.getChildAdapterPosition(v);
            return position != RecyclerView.NO_POSITION && listener.onItemLongClick(position, v);
        });
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnLongClickListener(null);
    }
}
