/*
 * Transition that does nothing and returns false, with a shared instance and a factory that always
 * returns it.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public final class NoTransition<R> implements Transition<R> {

  public static final NoTransition<?> instance = new NoTransition<>();

  public static final NoTransitionFactory factory = new NoTransitionFactory<>();

  @Override
  public final boolean transition(R model, ViewAdapter adapter) {
    return false;
  }

  public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    public final Transition build(DataSource dataSource) {
      return NoTransition.instance;
    }
  }
}
