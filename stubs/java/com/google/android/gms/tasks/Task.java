// Stand-in for the refused Google Play services tasks library, not rebuilt: only the members this app calls.
package com.google.android.gms.tasks;

/** The result of an asynchronous operation. */
public abstract class Task<TResult> {
    /** Whether the operation finished without failing. */
    public abstract boolean isSuccessful();
}
