/*
 * Lets Android's media framework read from a seekable stream, tracking the current offset so that
 * sequential reads skip seeking. Size is reported as -1 (unknown), and close leaves the stream
 * open.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final MediaStreamReader.SeekableStream stream;
    public long position;

    public StreamMediaDataSource(MediaStreamReader.SeekableStream stream) {
        this.stream = stream;
    }

    @Override
    public long getSize() throws IOException {
        return -1;
    }

    @Override
    public void close() throws IOException {

    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (size == 0) return 0;
        if (position < 0) return -1;
        try {
            if (this.position != position) {
                // With a known offset, a request at or past that offset plus the available bytes
                // counts as end of data; at offset 100 with 50 available, a read at 150 returns -1
                // but a read at 120 seeks.
                if (this.position >= 0 && position >= this.position + stream.available()) {
                    return -1;
                }
                stream.seek(position);
                this.position = position;
            }
            if (size > stream.available()) {
                size = stream.available();
            }
            int size1 = stream.read(buffer, offset, size);
            if (size1 >= 0) {
                this.position += size1;
                return size1;
            }
        } catch (IOException ignore) {
        }
        // -1 marks the offset as unknown, so the next read always seeks and skips the end-of-data
        // check.
        this.position = -1;
        return -1;
    }
}
