/*
 * Output stream over a file that counts the bytes written through it.
 */
package util.guard;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * 写入流
 */

public final class StreamWriter extends FilterOutputStream {
    public long count = 0;

    public StreamWriter(FileOutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Passes the whole range in one call instead of FilterOutputStream's byte-by-byte default;
        // the count rises only after the write returns.
        out.write(b, off, len);
        count += len;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        count++;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
