/*
 * Task posted to a subscriber's executor that delivers one completion callback. It chooses the
 * callback by flags fixed when the task was created, not by the source's state when it runs.
 */
package app.datasource;

public final class ResultNotifier implements Runnable {
	public final AbstractDataSource dataSource;
	public final boolean isFailure;
	public final DataSubscriber subscriber;
	public final boolean isCancelled;

	public ResultNotifier(AbstractDataSource dataSource, boolean isFailure, DataSubscriber subscriber, boolean isCancelled) {
		this.dataSource = dataSource;
		this.isFailure = isFailure;
		this.subscriber = subscriber;
		this.isCancelled = isCancelled;
	}

	@Override
	public final void run() {
		// Failure outranks cancellation, which outranks a new result.
		if (isFailure) {
			subscriber.onFailure(dataSource);
		}
		else if (isCancelled) {
			subscriber.onCancellation();
		}
		else {
			subscriber.onNewResult(dataSource);
		}
	}
}
