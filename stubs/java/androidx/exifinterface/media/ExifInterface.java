// Stand-in for the refused androidx.exifinterface library: only the members the served Glide calls
// (its EXIF header parser reads a picture's orientation), done by the platform's ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/** Reads the EXIF tags of a picture stream. */
public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    /** The tag's value as an int, or defaultValue when the picture has no such tag. */
    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
