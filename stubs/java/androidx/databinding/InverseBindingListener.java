// Stand-in for the refused data binding runtime (androidx.databinding): only the members this app calls.
package androidx.databinding;

/** Told when a two-way bound view's value changed, so the binding can copy it back. */
public interface InverseBindingListener {
    void onChange();
}
