// Stand-in for the refused Google data transport library, not rebuilt: only the members this app calls.
package com.google.android.datatransport;

/** Turns a value into the form it is sent in. */
public interface Transformer<T, U> {
    U apply(T input);
}
