// Stand-in for the refused data binding runtime (androidx.databinding): only the members this app calls.
package androidx.databinding.library;

/** The data binding runtime's own resource: the view tag key that holds a root view's binding. */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        /** Outside the 0x7f package of the app's resources, so it clashes with no app id. */
        public static final int dataBinding = 0x7e010001;
    }
}
