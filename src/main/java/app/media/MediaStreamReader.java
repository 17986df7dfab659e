/*
 * Holds the seekable input stream type used to read media by position.
 */
package app.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Media read from a stream that can jump to a position, as StreamMediaDataSource serves it to
 * MediaPlayer.
 */
public final class MediaStreamReader {

    /**
     * No instances: the class only groups the nested type.
     */
    private MediaStreamReader() {
    }

    /**
     * An input stream that can seek: after seek(position) the next read starts at that byte, and
     * available() counts the bytes from there to the end.
     */
    public abstract static class SeekableStream extends InputStream {
        /**
         * Moves the read position to position, counted in bytes from the start of the stream.
         */
        public abstract void seek(long position) throws IOException;
    }
}
