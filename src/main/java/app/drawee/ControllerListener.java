/*
 * Listener contract for the stages of an image request: submit, retry, intermediate and final
 * image, failure and release. Every callback except onRelease has an empty default, so an
 * implementer must supply only onRelease. Extras bundles the caller context and option, extra,
 * image and request maps that travel with some callbacks.
 */
package app.drawee;

import java.util.Map;

public interface ControllerListener<INFO> {
    default void onSubmit(Object callerContext, String id) {
    }

    default void onRetry(String id, Extras extras) {
    }


    default void onFinalImageSet(String id, Object imageInfo, Extras extras) {
    }


    void onRelease(String id);


    default void onFailure(String id, Throwable throwable, Extras extras) {
    }


    default void onIntermediateImageSet(String id, INFO imageInfo, Extras extras) {
    }

    public static final class Extras {

        public Object callerContext;


        public Map<String, Object> options;

        public Map<String, Object> extras;


        public Map<String, Object> imageInfo;

        public Map<String, Object> requestInfo;
    }
}
