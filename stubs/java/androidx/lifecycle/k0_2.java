// Stand-in: a served AndroidX class under the short name the code calls, handing on to the real one.
package androidx.lifecycle;

/**
 * ViewModelProvider under the short names the code calls: k0_2.a(owner).a(modelClass).
 */
public final class k0_2 {

    private final ViewModelProvider provider;

    private k0_2(ViewModelStoreOwner owner) {
        provider = new ViewModelProvider(owner);
    }

    public static k0_2 a(ViewModelStoreOwner owner) {
        return new k0_2(owner);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
