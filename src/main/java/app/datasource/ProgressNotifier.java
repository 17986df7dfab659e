/*
 * Task that setProgress posts to each subscriber's executor to deliver one onProgressUpdate call
 * for the given source.
 */
package app.datasource;

public final class ProgressNotifier implements Runnable {
	public final AbstractDataSource dataSource;
	public final DataSubscriber subscriber;

	public ProgressNotifier(AbstractDataSource dataSource, DataSubscriber subscriber) {
		this.dataSource = dataSource;
		this.subscriber = subscriber;
	}

	@Override
	public final void run() {
		subscriber.onProgressUpdate(dataSource);
	}
}
