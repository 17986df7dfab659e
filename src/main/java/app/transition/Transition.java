/*
 * Contract for applying a new value to a view adapter and reporting the result.
 */
package app.transition;

public interface Transition<R> {

  boolean transition(R current, ViewAdapter adapter);

  interface ViewAdapter {
  }
}
