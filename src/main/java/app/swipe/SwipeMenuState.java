/*
 * Holder for a swipe menu's layout, state value and menu item list. The layout constructor starts
 * with state 0 and an empty list.
 */
package app.swipe;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.io.Serializable;
import java.util.ArrayList;

public final class SwipeMenuState {
  public Object layout;
  public int state;
  public Serializable menuItems;

  public SwipeMenuState() {
  }

  public SwipeMenuState(SwipeMenuLayout layout) {
    this.layout = layout;
    this.state = 0;
    // Initial capacity 2, and the list starts empty.
    this.menuItems = new ArrayList(2);
  }
}
