/*
 * Mutable record of one controller's caller context, id, image, load status and extras map. reset
 * returns every field to its starting state: nulls, UNKNOWN status and an empty map. snapshot
 * passes these values, extras included, to a new ControllerSnapshot.
 */
package app.drawee;

import com.facebook.fresco.ui.common.ImageLoadStatus;
import com.facebook.fresco.ui.common.VisibilityState;

import java.util.HashMap;

public final class ControllerState {
  public Object callerContext;
  public Object id;
  public Object image;
  public ImageLoadStatus loadStatus;
  /**
   * Final, so reset empties this same map in place rather than replacing it.
   */
  public final HashMap extras;

  public ControllerState() {
    this.loadStatus = ImageLoadStatus.UNKNOWN;
    VisibilityState visibilityState = VisibilityState.UNKNOWN;
    this.extras = new HashMap();
  }

  public final void reset() {
    this.id = null;
    this.callerContext = null;
    this.image = null;
    this.loadStatus = ImageLoadStatus.UNKNOWN;
    VisibilityState visibilityState = VisibilityState.UNKNOWN;
    this.extras.clear();
  }

  public final ControllerSnapshot snapshot() {
    return new ControllerSnapshot(this.callerContext, this.id, this.image, this.extras);
  }
}
