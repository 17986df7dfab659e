/*
 * Routes data source callbacks to the owning image controller and closes the source once it has
 * finished or failed. It needs this object to be an ImageController.ResultSubscriber, whose
 * controller, id and wasImmediate fields it reads.
 */
package app.datasource;

import app.controller.ImageController;

public abstract class BaseDataSubscriber<T> implements DataSubscriber<T> {
	@Override
	public final void onNewResult(AbstractDataSource dataSource) {
		// Read before the handler runs, so the finally block still closes a finished source if the
		// handler throws.
		final boolean isFinished = dataSource.isFinished();
		try {
			final ImageController.ResultSubscriber subscriber = (ImageController.ResultSubscriber) this;
			final boolean finished = dataSource.isFinished();
			final float progress = dataSource.getProgress();
			final Object result = dataSource.getResult();
			if (result != null) {
				subscriber.controller.handleNewResult(subscriber.id, dataSource, result, progress, finished, subscriber.wasImmediate, false);
			} else if (finished) {
				// A finished data source without a result counts as a failure.
				subscriber.controller.handleFailure(subscriber.id, dataSource, new NullPointerException(), true);
			}
		} finally {
			if (isFinished) {
				dataSource.close();
			}
		}
	}

	@Override
	public final void onFailure(AbstractDataSource dataSource) {
		try {
			final ImageController.ResultSubscriber subscriber = (ImageController.ResultSubscriber) this;
			final Throwable failure = dataSource.getFailure();
			subscriber.controller.handleFailure(subscriber.id, dataSource, failure, true);
		} finally {
			// A failure always ends the source, while a new result closes it only when finished.
			dataSource.close();
		}
	}

	@Override
	public final void onCancellation() {
	}
}
