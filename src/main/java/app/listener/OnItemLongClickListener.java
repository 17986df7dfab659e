/*
 * Single-method callback, so a lambda can implement it; false leaves the press unhandled.
 */
package app.listener;

import android.view.View;

/**
 * Told which row of a list was long-pressed; true when the press was handled.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(int position, View view);
}
