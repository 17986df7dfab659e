// Internal lambda of the served Navigation library, under the short name the code calls (the library names it otherwise).
package androidx.navigation;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * The NavController set on a view under the tag R.id.nav_controller_view_tag (directly or through
 * a WeakReference), or null.
 */
public final class c0_2 implements Function1<View, NavController> {
    public static final c0_2 INSTANCE = new c0_2();

    @Override
    public NavController invoke(View view) {
        Object tag = view.getTag(androidx.navigation.R.id.nav_controller_view_tag);
        if (tag instanceof WeakReference) {
            Object controller = ((WeakReference<?>) tag).get();
            return controller instanceof NavController ? (NavController) controller : null;
        }
        return tag instanceof NavController ? (NavController) tag : null;
    }
}
