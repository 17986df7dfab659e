/*
 * Single-method callback, so a lambda can implement it.
 */
package app.listener;

import android.view.View;

/**
 * Told which row of a list was tapped: its position in the list and the row's view.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
