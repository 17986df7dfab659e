/*
 * Holds one process-wide library loader delegate, set once by init and read under the class lock
 * by loadLibrary and findLibrary. Both lookups throw IllegalStateException until init has run,
 * then cast the delegate to SystemDelegate and return what its p method gives for the name.
 */
package app.nativeload;

public final class NativeLoader {
  public static LibraryLoaderDelegate delegate;

  public static void init(SystemDelegate initializedDelegate) {
    if (isInitialized()) {
      return;
    }
    // A delegate set by another thread between the unlocked check and this lock makes init throw,
    // while a call made after initialization returns at the check above.
    synchronized (NativeLoader.class) {
      if (delegate != null) {
        throw new IllegalStateException("Cannot re-initialize NativeLoader.");
      }
      delegate = initializedDelegate;
    }
  }

  public static boolean isInitialized() {
    synchronized (NativeLoader.class) {
      return delegate != null;
    }
  }

  public static boolean loadLibrary(String name) {
    LibraryLoaderDelegate localDelegate;
    synchronized (NativeLoader.class) {
      localDelegate = delegate;
      if (localDelegate == null) {
        throw new IllegalStateException(
                "NativeLoader has not been initialized.  To use standard native library loading, "
                        + "call NativeLoader.init(new SystemDelegate()).");
      }
    }
    return ((SystemDelegate) localDelegate).p(name);
  }

  public static boolean findLibrary(String name) {
    LibraryLoaderDelegate localDelegate;
    synchronized (NativeLoader.class) {
      localDelegate = delegate;
      if (localDelegate == null) {
        throw new IllegalStateException(
                "NativeLoader has not been initialized.  To use standard native library loading, "
                        + "call NativeLoader.init(new SystemDelegate()).");
      }
    }
    return ((SystemDelegate) localDelegate).p(name);
  }
}
