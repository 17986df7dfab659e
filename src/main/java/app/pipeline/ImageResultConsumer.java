/*
 * Adapts an image pipeline producer to a data source whose results are CloseableReference objects.
 * getResult clones the stored reference, or returns null when there is none, so each caller owns
 * and must close what it gets; closeResult closes a reference the adapter releases.
 */
package app.pipeline;

import com.facebook.imagepipeline.datasource.AbstractProducerToDataSourceAdapter;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.SettableProducerContext;

import com.facebook.common.references.CloseableReference;

public final class ImageResultConsumer<T> extends AbstractProducerToDataSourceAdapter {
    public ImageResultConsumer(Producer producer, SettableProducerContext producerContext, RequestListener2 requestListener) {
        super(producer, producerContext, requestListener);
    }

    @Override
    public final void closeResult(Object newResult) {
        CloseableReference.closeSafely((CloseableReference) newResult);
    }

    @Override
    public final Object getResult() {

        return CloseableReference.cloneOrNull((CloseableReference) super.getResult());
    }
}
