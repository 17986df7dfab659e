/*
 * Closes a Closeable without throwing: null is skipped and an IOException from close is swallowed,
 * so callers need no try block.
 */
package util.guard;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    private Closeables() {
    }

    /**
     * Closes closeable, ignoring a null argument and any IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
