// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.platforminfo;

/** Reports a library's version for platform info. */
public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /** Reads a version string from a context or similar value. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
