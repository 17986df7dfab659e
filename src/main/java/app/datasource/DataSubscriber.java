/*
 * Callbacks a data source invokes on a subscriber; all but cancellation receive the source.
 */
package app.datasource;

public interface DataSubscriber<T> {
	void onCancellation();

	void onNewResult(AbstractDataSource dataSource);
	void onFailure(AbstractDataSource dataSource);
	void onProgressUpdate(AbstractDataSource dataSource);
}
