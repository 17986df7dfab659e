// Stand-in for the refused Google Play services tasks library, not rebuilt: only the members this app calls.
package com.google.android.gms.tasks;

/** Work run on a finished task, producing the next result. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
