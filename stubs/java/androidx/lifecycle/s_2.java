// Stand-in: a served AndroidX class under the short name the code calls, handing on to the real one.
package androidx.lifecycle;

/**
 * MutableLiveData under the short names the code calls: j sets the value, d reads it, e observes
 * it for an owner.
 */
public class s_2<T> extends MutableLiveData<T> {

    public void j(T value) {
        setValue(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
