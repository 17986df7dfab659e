package app.io;

import java.io.IOException;

import checks.Preconditions;
import memory.BufferInputStream;

public final class StreamUtils {
    /**
     * Skips exactly count bytes or stops at end of stream; count must be non-negative.
     */
    public static void skipFully(BufferInputStream stream, long count) throws IOException {
        Preconditions.checkArgument(count >= 0L);

        long skipped;
        for(long toSkip = count; toSkip > 0L; toSkip -= skipped) {
            skipped = stream.skip(toSkip);
            // Zero or negative skip counts as no progress, so a byte is read instead to avoid
            // looping forever.
            if (skipped <= 0L) {
                // skip made no progress: read a single byte, stopping at end of stream
                if (stream.read() == -1) {
                    break;
                }

                skipped = 1L;
            }
        }

    }
}
