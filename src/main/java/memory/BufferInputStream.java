package memory;

import java.io.InputStream;

/**
 * An InputStream that reads through an in-memory buffer; subclasses supply the buffering.
 */
public abstract class BufferInputStream extends InputStream {
}
