/*
 * Holds one asynchronous result or failure, plus a progress value, and pushes changes to
 * subscribers on the executor each one registered with. setResult, setFailure and setProgress
 * change fields under the object's lock, then post ResultNotifier or ProgressNotifier tasks
 * outside it. close ends the source, releases any held result and sends cancellation to
 * subscribers still waiting. State leaves IN_PROGRESS at most once, and after close no setter
 * changes anything.
 */
package app.datasource;

import android.util.Pair;

import com.facebook.common.references.CloseableReference;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class AbstractDataSource<T> implements DataSource<T> {
	public
	DataSourceState state;

	public
	T result;
	public
	Throwable failure;
	public
	Map<String, Object> extras;

	/**
	 * Never lowered: setProgress rejects smaller values, and a last result sets it to 1.0.
	 */
	public
	float progress;
	public
	boolean isClosed;

	/**
	 * A concurrent queue lets the notification loops iterate it without the lock while subscribe
	 * adds to it.
	 */
	public final ConcurrentLinkedQueue<Pair<DataSubscriber<T>, Executor>> subscribers;

	public AbstractDataSource() {
		this.state = DataSourceState.IN_PROGRESS;
		this.result = null;
		this.failure = null;
		this.progress = 0;
		this.isClosed = false;
		this.subscribers = new ConcurrentLinkedQueue<>();
	}

	@Override
	public synchronized boolean hasResult() {
		return result != null;
	}

	public final synchronized boolean isClosedState() {
		return this.isClosed;
	}

	public void releaseResult(T result) {
	}

	/**
	 * Returns false on a repeated call. The result is taken under the lock but released outside
	 * it, so releaseResult, a no-op here, runs without the monitor held.
	 */
	@Override
	public boolean close() {
		Object prevResult;
		synchronized (this) {
			if (this.isClosed) {
				return false;
			}
			this.isClosed = true;
			prevResult = this.result;
			this.result = null;
		}
		if (prevResult != null) {
			this.releaseResult((T) prevResult);
		}
		// A source closed before finishing counts as cancelled, so each queued subscriber gets
		// onCancellation; a finished source notifies nobody here.
		if (!this.isFinished()) {
			this.notifySubscribers();
		}
		synchronized (this) {
			this.subscribers.clear();
			return true;
		}
	}

	@Override
	public final Map<String, Object> getExtras() {
		return this.extras;
	}

	public final synchronized boolean isFinished() {
		return this.state != DataSourceState.IN_PROGRESS;
	}

	public final synchronized boolean isCancelled() {
		return this.isClosedState() && !this.isFinished();
	}

	public final synchronized boolean isFailure() {
		return this.state == DataSourceState.FAILURE;
	}

	@Override
	public synchronized T getResult() {
		return this.result;
	}
	public final synchronized float getProgress() {
		return this.progress;
	}

	public final synchronized Throwable getFailure() {
		return this.failure;
	}

	public enum DataSourceState {
		IN_PROGRESS,
		SUCCESS,
		FAILURE,
	}

	public final void notifySubscribers() {
		// Both flags are read once, so every subscriber in this pass takes the same branch even if
		// the state changes meanwhile.
		final boolean isFailure = isFailure();
		final boolean isCancelled = isCancelled();
		for (final Pair<DataSubscriber<T>, Executor> pair : this.subscribers) {
			final DataSubscriber<T> consumer = pair.first;
			final Executor executor = pair.second;
			executor.execute(new ResultNotifier(this, isFailure, consumer, isCancelled));
		}
	}

	/**
	 * Only the first completion wins: once the source is closed or finished, the throwable is
	 * dropped and false is returned.
	 */
	public final boolean setFailure(Throwable throwable, Map<String, Object> extras) {
		boolean result = false;
		synchronized (this) {
			if (!this.isClosed && this.state == DataSourceState.IN_PROGRESS) {
				this.state = DataSourceState.FAILURE;
				this.failure = throwable;
				this.extras = extras;
				result = true;
			}
		}
		if (result) {
			this.notifySubscribers();
		}
		return result;
	}

	public final boolean setResult(CloseableReference closeableRef, boolean isLast, Map map) {
		this.extras = map;
		Object previous = null;
		boolean result;
		try {
			synchronized (this) {
				if (!this.isClosed && this.state == DataSourceState.IN_PROGRESS) {
					// A non-last result keeps the source in progress, so later calls may replace
					// it; each replaced value is released.
					if (isLast) {
						this.state = DataSourceState.SUCCESS;
						this.progress = 1.0F;
					}
					previous = this.result;
					// Setting the same reference again must not release the value that is still
					// held, so previous is cleared.
					if (previous != (Object) closeableRef) {
						this.result = (T) closeableRef;
					}
					else {
						previous = null;
					}
					result = true;
				}
				else {
					// The data source is closed or finished: the new value is released instead.
					previous = closeableRef;
					result = false;
				}
			}
		} finally {
			// In a finally block, so a replaced or rejected reference is released even if the
			// block throws.
			if (previous != null) this.releaseResult((T) previous);
		}
		if (result) {
			this.notifySubscribers();
		}
		return result;
	}

	public final boolean setProgress(float progress) {
		boolean result = false;
		synchronized (this) {
			// Equal values are accepted, so 0.5 after 0.5 notifies again, while 0.3 after 0.5 is
			// rejected.
			if (!this.isClosed
			&&  this.state == DataSourceState.IN_PROGRESS
			&& !(progress < this.progress)) {
				this.progress = progress;
				result = true;
			}
		}
		if (result) {
			for (Pair<DataSubscriber<T>, Executor> pair : this.subscribers) {
				DataSubscriber<T> consumer = pair.first;
				Executor executor = pair.second;
				executor.execute(new ProgressNotifier(this, consumer));
			}
		}
		return result;
	}

	@Override
	public final void subscribe(DataSubscriber<T> subscriber, Executor executor) {
		// Throws NullPointerException for a null executor before any state is touched.
		executor.getClass();
		boolean resultReady;
		synchronized (this) {
			if (this.isClosed) {
				return;
			}
			// A finished source does not queue the subscriber, since no later notification will
			// come, but it still gets the single one below.
			if (this.state == DataSourceState.IN_PROGRESS) {
				this.subscribers.add( Pair.create(subscriber, executor) );
			}
			// For example, subscribing to a source already in FAILURE skips the queue, then runs
			// onFailure once on the given executor.
			resultReady = this.hasResult() || this.isFinished() || this.isCancelled();
		}
		if (resultReady) {
			final boolean isFailure = isFailure();
			final boolean isCancelled = isCancelled();
			executor.execute(new ResultNotifier(this, isFailure, subscriber, isCancelled));
		}
	}
}
