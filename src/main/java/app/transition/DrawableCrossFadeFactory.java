/*
 * Picks the transition for a loaded drawable based on its data source. Memory-cache hits get the
 * shared no-op transition, and every other source gets one cross-fade instance of the given
 * duration, created on first use.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public final class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
  public final int duration;

  public DrawableCrossFadeTransition transition;

  public DrawableCrossFadeFactory(int duration) {
    this.duration = duration;
  }

  @Override
  public final Transition build(DataSource dataSource) {
    // Images from the memory cache appear at once with no fade.
    if (dataSource == DataSource.MEMORY_CACHE) {
      return NoTransition.instance;
    }
    // Built lazily and then reused for every later non-memory load, so all those loads share one
    // transition object.
    if (transition == null) {
      transition = new DrawableCrossFadeTransition(duration, false /* isCrossFadeEnabled */);
    }
    return transition;
  }
}
