// Stand-in for ActivityResultContracts.PickVisualMedia of androidx.activity 1.7 (under the short
// name the app calls it by), which the activity 1.2.4 on the class path lacks: only the media
// type this app asks for.
package a;

public final class d_2 {

    /** A kind of media the picker may offer, as a MIME type. */
    public interface VisualMediaType {
        String mimeType();
    }

    /** Images only. */
    public static final class c_2 implements VisualMediaType {
        public static final c_2 a = new c_2();

        @Override
        public String mimeType() {
            return "image/*";
        }
    }
}
