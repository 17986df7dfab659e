package app.pipeline;

import com.facebook.imagepipeline.producers.b1_2;
import com.facebook.imagepipeline.producers.d0_2;
import com.facebook.imagepipeline.producers.j1_2;

import references.ManagedReference;

/**
 * Forwarding consumer that releases intermediate results and hands out copies of the final one.
 */
public final class ImageResultConsumer<T> extends ForwardingConsumer {
    public ImageResultConsumer(b1_2 consumer, j1_2 listener, d0_2 requestListener) {
        super(consumer, listener, requestListener);
    }

    @Override
    public final void onNewResult(Object newResult) {
        // Each new result reference is released here, so it must not be used after this call.
        ManagedReference.release((ManagedReference) newResult);
    }

    @Override
    public final Object getResult() {

        // Returns a copy, so the caller owns and must release it; null stays null.
        return ManagedReference.copyOrNull((ManagedReference) super.getResult());
    }
}
