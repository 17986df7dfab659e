/*
 * Every entry point ends in one set: handleThrowable logs and adds, isObjectCrashing checks
 * membership, and the other methods only forward to those two. A mark is never removed while its
 * object lives, and a marked class stays marked as long as it stays loaded.
 */
package crashguard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps optional code (analytics, SDK glue, reflection helpers) from crashing the app. Callers
 * run such code in a try block and hand any throwable here together with the object or class
 * that threw; from then on that object or class counts as crashing and callers skip it.
 */
public final class SafeGuard {

    private static final String TAG = "SafeGuard";

    /** Objects and classes that have thrown; weakly held, so marked instances can still go. */
    private static final Set<Object> crashing = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private SafeGuard() {
    }

    /** True once the object (an instance or a class) has thrown into this guard. */
    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static boolean isBlocked(Object o) {
        return isObjectCrashing(o);
    }

    public static boolean isDisabled(Object o) {
        return isObjectCrashing(o);
    }

    /** Logs the throwable and marks the object as crashing. */
    public static void handleThrowable(Object o, Throwable e) {
        Log.w(TAG, "Disabled " + o + " after a failure", e);
        crashing.add(o);
    }

    public static void handle(Object o, Throwable e) {
        handleThrowable(o, e);
    }

    public static void report(Object o, Throwable e) {
        handleThrowable(o, e);
    }
}
