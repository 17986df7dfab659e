/*
 * Fixed record of a controller's caller context, id and image, built from a ControllerState by its
 * snapshot method.
 */
package app.drawee;

import java.util.HashMap;

public final class ControllerSnapshot {
  public final Object callerContext;
  public final Object id;
  public final Object image;

  public ControllerSnapshot(Object callerContext, Object id, Object image, HashMap extras) {
    this.callerContext = callerContext;
    this.id = id;
    this.image = image;
    new HashMap(extras);
  }
}
