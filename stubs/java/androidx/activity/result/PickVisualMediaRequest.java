// Stand-in for PickVisualMediaRequest of androidx.activity 1.7, which the activity 1.2.4 on the
// class path lacks: only the members this app calls.
package androidx.activity.result;

import a.d_2;

/** What the photo picker shows: for this app, images. */
public final class PickVisualMediaRequest {

    public d_2.VisualMediaType mediaType = d_2.c_2.a;

    public d_2.VisualMediaType getMediaType() {
        return mediaType;
    }

    public static final class Builder {
        /**
         * Defaults to images only here; the androidx builder defaults to images and video.
         */
        public d_2.VisualMediaType mediaType = d_2.c_2.a;

        public Builder setMediaType(d_2.VisualMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PickVisualMediaRequest build() {
            PickVisualMediaRequest request = new PickVisualMediaRequest();
            request.mediaType = mediaType;
            return request;
        }
    }
}
