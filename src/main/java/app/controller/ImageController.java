/*
 * Tracks which data source is current. submitRequest records the id and the source and subscribes
 * a ResultSubscriber that carries both back into handleNewResult and handleFailure, where
 * isExpected compares them with the current pair. A result that passes is shown through
 * onNewImage, and the image it replaces is then released.
 */
package app.controller;

import app.datasource.AbstractDataSource;
import app.datasource.BaseDataSubscriber;

/**
 * Controller of one image request: it keeps the data source of its current request and takes in
 * the results and failures that source delivers. Deliveries for another request id or another data
 * source are stale: their result is released and their source closed.
 */
public abstract class ImageController {
    public String id;
    public AbstractDataSource dataSource;
    public Object image;

    /** Starts a new request; results of earlier requests become stale. */
    public void submitRequest(String id, AbstractDataSource dataSource, boolean wasImmediate) {
        // A different earlier source is closed at once; passing the same source again keeps it
        // open.
        if (this.dataSource != null && this.dataSource != dataSource) {
            this.dataSource.close();
        }
        this.id = id;
        this.dataSource = dataSource;
        // Using Runnable::run as the executor makes the source call the subscriber directly on
        // whatever thread delivers, with no hop to another thread.
        dataSource.subscribe(new ResultSubscriber(this, id, wasImmediate), Runnable::run);
    }

    private boolean isExpected(String id, AbstractDataSource dataSource) {
        // A null id never matches. A request that has finished no longer matches either, because
        // its source has been cleared.
        return dataSource == this.dataSource && id != null && id.equals(this.id);
    }

    public void handleNewResult(String id, AbstractDataSource dataSource, Object result,
            float progress, boolean isFinished, boolean wasImmediate, boolean deliveredFromCache) {
        if (!isExpected(id, dataSource)) {
            releaseImage(result);
            dataSource.close();
            return;
        }
        Object previous = this.image;
        this.image = result;
        if (isFinished) {
            // Clearing the source on the final result makes any later delivery from it count as
            // stale.
            this.dataSource = null;
        }
        // Counts as immediate when the request asked for it or the result came from cache.
        onNewImage(result, isFinished, progress, wasImmediate || deliveredFromCache);
        // The old image is freed only after the new one is shown, and not at all when the same
        // object arrives again.
        if (previous != null && previous != result) {
            releaseImage(previous);
        }
    }

    public void handleFailure(String id, AbstractDataSource dataSource, Throwable throwable,
            boolean isFinished) {
        if (!isExpected(id, dataSource)) {
            dataSource.close();
            return;
        }
        // On failure, image keeps the image shown last.
        if (isFinished) {
            this.dataSource = null;
        }
        onImageFailure(throwable, isFinished);
    }

    /** Shows image; isFinished is false for an intermediate result. */
    protected abstract void onNewImage(Object image, boolean isFinished, float progress,
            boolean immediate);

    protected abstract void onImageFailure(Throwable throwable, boolean isFinished);

    /** Frees an image that is no longer shown. */
    protected void releaseImage(Object image) {
    }

    /** Subscriber of one request of a controller. */
    public static final class ResultSubscriber extends BaseDataSubscriber {
        public final ImageController controller;
        public final String id;
        public final boolean wasImmediate;

        public ResultSubscriber(ImageController controller, String id, boolean wasImmediate) {
            this.controller = controller;
            this.id = id;
            this.wasImmediate = wasImmediate;
        }

        @Override
        public void onProgressUpdate(AbstractDataSource dataSource) {
        }
    }
}
