/*
 * Contract that builds a Transition for a given data source.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
  Transition build(DataSource dataSource);
}
