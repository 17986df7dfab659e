// Stand-in: a served AndroidX class under the short name the code calls, handing on to the real one.
package androidx.fragment.app;

/**
 * A fragment transaction under the short names the code uses: the animations b (enter),
 * c (exit), d (pop enter), e (pop exit); e(id, fragment, tag) replaces, c(name) adds to the back
 * stack, h() commits.
 */
public final class a_2 {

    private final FragmentTransaction transaction;
    public int b;
    public int c;
    public int d;
    public int e;

    public a_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    public a_2 e(int containerViewId, Object fragment, String tag) {
        transaction.setCustomAnimations(b, c, d, e);
        transaction.replace(containerViewId, (Fragment) fragment, tag);
        return this;
    }

    public a_2 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int h() {
        return transaction.commit();
    }
}
