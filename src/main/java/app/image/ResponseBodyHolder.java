/*
 * Implementations report the received byte count and hand out fresh streams over those bytes.
 */
package app.image;

import java.io.InputStream;

/**
 * Bytes received so far for one image; each getInputStream() call reads them from the start.
 */
public interface ResponseBodyHolder {
    int getSize();

    InputStream getInputStream();
}
