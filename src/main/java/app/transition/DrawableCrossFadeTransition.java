/*
 * Fades from the image view's current drawable to the new one. It wraps both in a
 * TransitionDrawable, starts the fade for the set duration and installs that drawable on the view
 * at once.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import app.target.ImageViewTarget;
import app.target.ViewTarget;

public final class DrawableCrossFadeTransition implements Transition {
  public final int duration;
  public final boolean crossFadeEnabled;

  public DrawableCrossFadeTransition(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public final boolean transition(Object model, ViewAdapter adapter) {
    // The adapter must be an ImageViewTarget whose view is an ImageView, or the casts throw
    // ClassCastException.
    ViewTarget target = (ImageViewTarget) adapter;
    Drawable current = ((ImageView) target.view).getDrawable();
    if (current == null) {
      // With nothing shown yet, the fade starts from transparent, so the new image simply fades
      // in.
      current = new ColorDrawable(Color.TRANSPARENT);
    }

    // Layer 0 is the old drawable and layer 1 the new one, and startTransition moves from layer 0
    // to layer 1.
    TransitionDrawable result = new TransitionDrawable(new Drawable[]{current, (Drawable) model});
    result.setCrossFadeEnabled(crossFadeEnabled);
    result.startTransition(duration);
    ((ImageView) target.view).setImageDrawable(result);

    // Returns true to report that the transition placed the drawable itself.
    return true;
  }
}
