/*
 * Supplies data sources that have already failed, so any subscriber gets onFailure with the same
 * no-request exception right after subscribing.
 */
package app.datasource;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import util.guard.Supplier;

public final class FailedDataSourceSupplier implements Supplier {
	public final Throwable failure;

	{
		// Fresco keeps AbstractDraweeControllerBuilder's no-request exception private; this is the same failure.
		failure = new NullPointerException("No image request was specified!");
	}

	@Override
	public final Object get() {
		// Each call builds a fresh source; only the exception object is shared.
		final AbstractDataSource dataSource = new SettableDataSource();
		final Throwable failure = this.failure;
		failure.getClass();
		dataSource.setFailure(failure, null);
		return dataSource;
	}
}
