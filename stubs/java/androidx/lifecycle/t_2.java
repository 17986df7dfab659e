// Stand-in: a served AndroidX class under the short name the code calls, handing on to the real one.
package androidx.lifecycle;

/**
 * Observer under the short name the code implements: d receives each value.
 */
public interface t_2<T> extends Observer<T> {

    void d(T value);

    @Override
    default void onChanged(T value) {
        d(value);
    }
}
