/*
 * Contract for a closable result source that subscribers watch through an executor.
 */
package app.datasource;

import java.util.Map;
import java.util.concurrent.Executor;

public interface DataSource<T> {
	boolean hasResult();
	boolean close();

	void subscribe(DataSubscriber<T> subscriber, Executor executor);
	Map<String, Object> getExtras();

	T getResult();
}
