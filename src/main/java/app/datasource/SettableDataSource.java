/*
 * Concrete data source with no additions; callers drive it through the inherited public setters.
 */
package app.datasource;

public final class SettableDataSource<T> extends AbstractDataSource<T> {
	public SettableDataSource() {}
}
