/*
 * Loads a native library by name through System.loadLibrary and reports the outcome as a boolean.
 */
package app.nativeload;

/**
 * The native-library loader that NativeLoader hands its loads to (p): the system's own
 * System.loadLibrary.
 */
public final class SystemDelegate implements LibraryLoaderDelegate {

    /** Loads the native library of that name; false where it can't be loaded. */
    public boolean p(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
