/*
 * Binds a load target to an ImageView so that a cross-fade transition can reach the view through
 * Transition.ViewAdapter.
 */
package app.target;

import android.widget.ImageView;

import app.transition.Transition;

/**
 * A target whose view is an ImageView; it is the adapter DrawableCrossFadeTransition sets the
 * faded drawable through.
 */
public class ImageViewTarget extends ViewTarget<ImageView> implements Transition.ViewAdapter {

  public ImageViewTarget(ImageView view) {
    super(view);
  }
}
