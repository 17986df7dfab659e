// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.inject;

/** Supplies a value. */
public interface Provider<T> {
    T get();
}
