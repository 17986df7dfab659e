/*
 * Holds only the Writer callback type, and the class itself cannot be created. A Writer may throw
 * IOException to whoever owns the sink.
 */
package app.ui.dispatch;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A task that fills a data sink.
 */
public final class StreamTask {
    private StreamTask() {
    }

    /** Writes the task's data into the sink. */
    public interface Writer {
        void writeStream(OutputStream sink) throws IOException;
    }
}
