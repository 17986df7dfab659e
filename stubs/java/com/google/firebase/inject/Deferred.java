// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.inject;

/** A value that may become available later. */
public interface Deferred<T> {

    /** Told once the value is available. */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
