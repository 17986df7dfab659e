/*
 * Only stores the Writer; callers call writer.write with an open input and sink, and handle any
 * IOException it throws.
 */
package fetch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches resources into sinks; its writer copies a resource's stream into a sink.
 */
public final class StreamFetcher {
    public final Writer writer;

    public StreamFetcher(Writer writer) {
        this.writer = writer;
    }

    /** Copies everything the input holds into the sink. */
    public interface Writer {
        void write(InputStream input, OutputStream sink) throws IOException;
    }
}
