package resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stored resource whose bytes can be read.
 */
public interface ResourceEntry {
    /** Opens a new stream over the resource's bytes, or returns null when it has none. */
    InputStream openStream() throws IOException;
}
