/*
 * Holds the single view that a load draws into; the view is fixed at construction and cannot be
 * swapped.
 */
package app.target;

import android.view.View;

/**
 * A load target bound to one view; transitions draw the loaded resource into that view.
 */
public class ViewTarget<T extends View> {
  public final T view;

  public ViewTarget(T view) {
    this.view = view;
  }
}
