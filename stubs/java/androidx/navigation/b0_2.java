// Internal lambda of the served Navigation library, under the short name the code calls (the library names it otherwise).
package androidx.navigation;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

/**
 * Step of the walk up the view hierarchy when looking for a NavController: a view's parent, or
 * null once the parent is no longer a View.
 */
public final class b0_2 implements Function1<View, View> {
    public static final b0_2 INSTANCE = new b0_2();

    @Override
    public View invoke(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }
}
