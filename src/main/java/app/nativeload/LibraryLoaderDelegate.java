package app.nativeload;

/**
 * The loader NativeLoader hands its library loads to once init() has set it; the one in use is
 * SystemDelegate, whose p(name) does the load.
 */
public interface LibraryLoaderDelegate {
}
